package helper;

import android.content.Context;

import store.SavedDeviceStore;

/**
 * When the Android TV client service may be started on its own (on a Wi-Fi change): only once a
 * TV has been chosen, since the service connects to the saved TV.
 */
public final class ServiceConditions {
    private ServiceConditions() {
    }

    public static boolean canStart(Context context) {
        return SavedDeviceStore.getSavedDevice(context) != null;
    }
}
