/*
 * Declares getOrCompute, which takes a key and a Function0 for the value;
 * StorageManager.createMemoizer returns it.
 */
package reflect.storage;

import kotlin.jvm.functions.Function0;

public interface MemoizingStorage {
    Object getOrCompute(Object key, Function0 compute);
}
