/*
 * A read-only iterator whose subclass supplies elements one at a time. computeNext must call
 * setNext with the next element or markDone, and hasNext or next call it only when no element is
 * waiting. Each next hands out the waiting element and resets the state to 0, so computeNext runs
 * once per element. For example, from state 0, hasNext sets 3, computeNext calls setNext("a")
 * giving 1, and next returns "a" and sets 0.
 */
package util.collections;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

public abstract class AbstractLookaheadIterator implements Iterator, KMappedMarker {

    // 0 = not computed, 1 = element ready, 2 = done, 3 = computeNext set nothing (failed)
    private int state;
    private Object next;

    /**
     * State 3 is set first so a computeNext that calls neither setNext nor markDone stays in it
     * and makes this return false.
     */
    private final boolean advance() {
        this.state = 3;
        this.computeNext();
        return this.state == 1;
    }

    protected final void markDone() {
        this.state = 2;
    }

    protected final void setNext(Object element) {
        this.next = element;
        this.state = 1;
    }

    @Override
    public boolean hasNext() {
        switch (this.state) {
            case 0:
                return this.advance();
            case 1:
                return true;
            case 2:
                return false;
            default:
                // next in this state does not throw; it calls computeNext again, because it only
                // refuses when the state is 2.
                throw new IllegalArgumentException("hasNext called when the iterator is in the FAILED state.");
        }
    }

    @Override
    public Object next() {
        if (this.state == 1) {
            this.state = 0;
            return this.next;
        } else if (this.state != 2 && this.advance()) {
            this.state = 0;
            return this.next;
        } else {
            throw new NoSuchElementException();
        }
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    protected abstract void computeNext();

}
