// Stand-in for the Android TV remote client (not available): the TV the remote last chose, kept
// in shared preferences, and this phone's client id, which the TV remembers once paired.
package store;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

import devices.SavedDevice;

public final class SavedDeviceStore {
    /** Whether the client service keeps running after its screen lets it go. */
    public static boolean keepServiceAlive = false;

    private static final String PREFS = "android_tv_remote";

    private SavedDeviceStore() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static SavedDevice getSavedDevice(Context context) {
        SharedPreferences prefs = prefs(context);
        String host = prefs.getString("host", null);
        return host == null ? null : new SavedDevice(prefs.getString("name", host), host);
    }

    public static void saveDevice(Context context, SavedDevice device) {
        prefs(context).edit().putString("name", device.getName()).putString("host", device.getHost()).apply();
    }

    public static String getClientId(Context context) {
        SharedPreferences prefs = prefs(context);
        String id = prefs.getString("client_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("client_id", id).apply();
        }
        return id;
    }
}
