/*
 * A SimpleLock whose lock and unlock do nothing, so code using it gets no mutual exclusion; the
 * private constructor makes INSTANCE the only instance.
 */
package reflect.storage;

import kotlin.reflect.jvm.internal.impl.storage.SimpleLock;

public final class NoOpLock implements SimpleLock {

    public static final NoOpLock INSTANCE = new NoOpLock();

    private NoOpLock() {
    }

    @Override
    public void lock() {
    }

    @Override
    public void unlock() {
    }
}
