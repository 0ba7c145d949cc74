/*
 * Every DataStore corruption becomes a failure. handleCorruption never produces replacement data;
 * it rethrows the received CorruptionException itself through sneakyThrow.
 */
package app.datastore;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.CorruptionHandler;

import kotlin.coroutines.Continuation;

public final class RethrowingCorruptionHandler implements CorruptionHandler {
    @Override
    public Object handleCorruption(CorruptionException corruptionException, Continuation continuation) {
        // sneakyThrow always throws, so this outer throw only gives the compiler a terminating
        // statement and never runs.
        throw RethrowingCorruptionHandler.<RuntimeException>sneakyThrow(corruptionException);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
