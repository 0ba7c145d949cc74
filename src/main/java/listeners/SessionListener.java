/*
 * Callback contract with methods for session start, single and batched events, disconnection,
 * registering a session observer and sending an outgoing payload, plus the error callback
 * inherited from ErrorListener.
 */
package listeners;

import ag.OutgoingPayload;

import com.microsoft.clarity.models.ingest.h_2;
import com.microsoft.clarity.models.ingest.i_2;

import ng.SessionInfo;

public interface SessionListener extends ErrorListener {
    void onSessionStarted(SessionInfo newSession);

    void onEventReceived(h_2 newEvent);

    void onEventsBatch(i_2 events);

    void onDisconnected();

    void addSessionObserver(com.microsoft.clarity.models.observers.a_2 session);

    void sendPayload(OutgoingPayload payload);
}
