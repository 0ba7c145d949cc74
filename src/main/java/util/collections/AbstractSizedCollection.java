package util.collections;

import java.util.AbstractCollection;
import java.util.Collection;

import events2.CollectionMarker;

public abstract class AbstractSizedCollection extends AbstractCollection implements Collection, CollectionMarker {
    protected AbstractSizedCollection() {
    }

    /**
     * Final, so subclasses supply the count only through computeSize.
     */
    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();
}
