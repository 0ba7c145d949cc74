/*
 * Wraps an AtomicInteger so threads can share one int; increment and decrement return the updated
 * value, not the previous one.
 */
package counter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Atomic 32-bit int wrapper.
 */
public final class Counter {
    private final AtomicInteger count;

    public Counter(int value) {
        this.count = new AtomicInteger(value);
    }

    public final int decrement() {
        return this.count.decrementAndGet();
    }

    public final int current() {
        return this.count.get();
    }

    public final int increment() {
        return this.count.incrementAndGet();
    }
}
