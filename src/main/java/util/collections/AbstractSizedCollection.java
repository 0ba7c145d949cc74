/*
 * A collection base where subclasses supply computeSize and an iterator; size is final and calls
 * computeSize on every call, and AbstractCollection builds isEmpty, contains and toArray on these.
 */
package util.collections;

import java.util.AbstractCollection;
import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractSizedCollection extends AbstractCollection implements Collection, KMappedMarker {
    protected AbstractSizedCollection() {
    }

    @Override
    public final int size() {
        return this.computeSize();
    }

    public abstract int computeSize();
}
