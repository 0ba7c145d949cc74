/*
 * Listener for session updates that also inherits the error callback from ErrorListener.
 */
package listeners;

import ng.SessionInfo;

public interface EventListener extends ErrorListener {
    void onSessionUpdated(SessionInfo event);
}
