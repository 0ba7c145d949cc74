/*
 * A set base whose final size calls getSize each time; subclasses supply getSize and an iterator,
 * and AbstractSet derives equals and hashCode from them.
 */
package util.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractSizedSet extends AbstractSet implements Set, KMappedMarker {
    protected AbstractSizedSet() {
    }

    @Override
    public final int size() {
        return this.getSize();
    }

    public abstract int getSize();
}
