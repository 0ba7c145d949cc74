/*
 * A BooleanCallback subtype that adds no members; StorageManager.createReentrantFunction returns
 * it.
 */
package reflect.storage;

import functions.BooleanCallback;

public interface ValueFunction extends BooleanCallback {

}
