/*
 * Listener that registers two kinds of observer objects and inherits the error callback from
 * ErrorListener.
 */
package listeners;

public interface ObserverListener extends ErrorListener {
    void addMetadataObserver(com.microsoft.clarity.models.observers.c_2 metadata);

    void addUploadObserver(com.microsoft.clarity.models.observers.d_2 upload);
}
