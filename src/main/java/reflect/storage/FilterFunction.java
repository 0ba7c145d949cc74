/*
 * A BooleanCallback that adds accepts, a yes-or-no test on one object;
 * StorageManager.createMemoizedFunction returns it.
 */
package reflect.storage;

import functions.BooleanCallback;

public interface FilterFunction extends BooleanCallback {
    boolean accepts(Object obj);
}
