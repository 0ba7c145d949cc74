/*
 * Watches the system's close-system-dialogs broadcast and turns its "reason" extra into calls on
 * an ActionCallback: "homekey" goes to onHomeKeyPressed and "recentapps" goes to
 * onRecentAppsPressed. setListener or setCallback must run first, because it creates the receiver.
 * After that, start, startWatch, attach, enable and startWatching register it with the context,
 * and stop, release, stopWatch, detach, disable and stopWatching unregister it. Other reasons, a
 * missing reason and a missing listener are all ignored.
 */
package app.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

public class BackPressHandler {
    private final Context context;
    private final IntentFilter closeDialogFilter;
    private ActionCallback listener;
    private CloseDialogReceiver receiver;

    public BackPressHandler(Context context) {
        this.context = context;
        closeDialogFilter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    }

    /**
     * Each call builds a new receiver; until the first call, register and unregister do nothing
     * because receiver is null.
     */
    public void setListener(ActionCallback listener) {
        this.listener = listener;
        receiver = new CloseDialogReceiver();
    }

    public void setCallback(ActionCallback listener) {
        setListener(listener);
    }

    public void start() {
        register();
    }

    public void startWatch() {
        register();
    }

    public void stop() {
        unregister();
    }

    public void release() {
        stop();
    }

    public void stopWatch() {
        unregister();
    }

    public void attach() {
        register();
    }

    public void enable() {
        register();
    }

    public void startWatching() {
        register();
    }

    public void detach() {
        unregister();
    }

    public void disable() {
        unregister();
    }

    public void stopWatching() {
        unregister();
    }

    public void register() {
        if (receiver != null) {
            // From API 34 the three-argument overload is used with RECEIVER_EXPORTED, so
            // broadcasts sent from outside the app can reach the receiver; older versions take the
            // two-argument form.
            if (Build.VERSION.SDK_INT >= 34) {
                context.registerReceiver(receiver, closeDialogFilter, Context.RECEIVER_EXPORTED);
                return;
            }
            context.registerReceiver(receiver, closeDialogFilter);
        }
    }

    public void unregister() {
        if (receiver != null) {
            // The context throws IllegalArgumentException for a receiver it does not hold, so
            // calling stop twice, or stop before start, has no effect.
            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                // receiver was not registered
            }
        }
    }

    /**
     * An inner class, so every broadcast reads the enclosing handler's current listener field.
     */
    class CloseDialogReceiver extends BroadcastReceiver {
        final String reasonKey = "reason";
        final String globalActionsValue = "globalactions";
        final String recentAppsValue = "recentapps";
        final String homeKeyValue = "homekey";

        CloseDialogReceiver() {
        }

        @Override  // android.content.BroadcastReceiver
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action.equals("android.intent.action.CLOSE_SYSTEM_DIALOGS")) {
                String reason = intent.getStringExtra("reason");
                if (reason != null) {
                    Log.e("hg", "action:" + action + "," + "reason:" + reason);
                    if (BackPressHandler.this.listener != null) {
                        // homekey returns right after its callback, and recentapps is the only
                        // other reason that triggers a call.
                        if (reason.equals("homekey")) {
                            BackPressHandler.this.listener.onHomeKeyPressed();
                            return;
                        }
                        if (reason.equals("recentapps")) {
                            BackPressHandler.this.listener.onRecentAppsPressed();
                        }
                    }
                }
            }
        }
    }
}
