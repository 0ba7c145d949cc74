/*
 * A Function0 that adds isCompleted; StorageManager's createLazy, createNullableLazy and
 * createRecursionSafeFunction return it.
 */
package reflect.storage;

import kotlin.jvm.functions.Function0;

public interface CheckableThunk extends Function0 {

    boolean isCompleted();

}
