/*
 * An empty marker interface; StorageManager.getExceptionHandling returns it.
 */
package reflect.storage;

public interface StorageMarker {
}
