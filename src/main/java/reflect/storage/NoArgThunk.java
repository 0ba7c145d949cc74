/*
 * A Function0 subtype that adds no members; StorageManager.createLazyCallable returns it.
 */
package reflect.storage;

import kotlin.jvm.functions.Function0;

public interface NoArgThunk extends Function0 {
}
