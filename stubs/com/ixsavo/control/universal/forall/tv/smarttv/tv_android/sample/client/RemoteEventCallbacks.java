// Stand-in for the Android TV remote client (not available): what a remote screen answers about
// its session.
package com.ixsavo.control.universal.forall.tv.smarttv.tv_android.sample.client;

public interface RemoteEventCallbacks {
    /** Drops the text-field state the screen holds for the TV. */
    void clearImeState();

    /** The screen's connection status code. */
    int getStatus();
}
