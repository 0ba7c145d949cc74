package util.collections;

import java.util.AbstractSet;
import java.util.Set;

import events2.SetMarker;

public abstract class AbstractSizedSet extends AbstractSet implements Set, SetMarker {
    protected AbstractSizedSet() {
    }

    /**
     * Final, so subclasses supply the count only through getSize.
     */
    @Override
    public final int size() {
        return this.getSize();
    }

    public abstract int getSize();
}
