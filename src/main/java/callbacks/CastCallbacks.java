package callbacks;

import com.ixsavo.control.universal.forall.tv.cast.ui.listener.CastControlListener;

/**
 * The cast hub's host (ChromeActivity) as its screens see it: they hand it the media to cast
 * (checkAndShowConnectableDevice) and a device picked in the device list (ConnectDevice), and ask
 * it to open YouTube or to expand its app bar.
 */
public interface CastCallbacks extends CastControlListener {
    void expandAppBar();

    void openYoutube();

    @Override
    default void onSearchStarted() {
    }

    @Override
    default void onSearchFinished() {
    }
}
