/*
 * Declares factories that wrap compute functions, either Function0 or BooleanCallback, into the
 * function and lazy types of this package, plus getExceptionHandling, which returns a
 * StorageMarker.
 */
package reflect.storage;

import kotlin.jvm.functions.Function0;
import functions.BooleanCallback;

public interface StorageManager {
    MemoizingStorage createMemoizer();

    FilterFunction createMemoizedFunction(BooleanCallback compute);

    ValueFunction createReentrantFunction(BooleanCallback compute);

    CheckableThunk createNullableLazy(Function0 compute, Object fallbackValue);

    CheckableThunk createLazy(Function0 compute);

    /**
     * Unlike createLazy, this returns a plain Object rather than a CheckableThunk.
     */
    Object createLazyValue(Function0 compute);

    NoArgThunk createLazyCallable(Function0 compute);

    /**
     * Takes one Function0 and two BooleanCallbacks and combines them into a single CheckableThunk.
     */
    CheckableThunk createRecursionSafeFunction(Function0 onFirstTime, BooleanCallback onAfterTime, BooleanCallback onNestedCall);

    StorageMarker getExceptionHandling();
}
