/*
 * Listener notified of state changes, with the error callback inherited from ErrorListener.
 */
package listeners;

public interface StateListener extends ErrorListener {
    void onStateChanged(com.microsoft.clarity.models.observers.g_2 state);
}
