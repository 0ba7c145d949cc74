/*
 * Stores the chosen remote's settings as strings in the SharedPreferences file "TVRApplication",
 * opened through AppController's context on every call. Each setter writes one key with a
 * synchronous commit, and each getter reads one key with "" as its default. The alias methods at
 * the end forward to these, so several names share one stored value.
 */
package app.util;

import android.content.SharedPreferences;

import com.ixsavo.control.universal.forall.tv.AppController;

public abstract class RemoteConfig {

    /**
     * Mode 0 is MODE_PRIVATE; AppController.getAppContext must return a context before any method
     * here runs.
     */
    private static SharedPreferences getPrefs() {
        return AppController.getAppContext().getSharedPreferences("TVRApplication", 0);
    }

    public static void setRemoteName(String value) {
        // commit blocks until the write finishes, and its boolean result is not read.
        getPrefs().edit().putString("remote_name", value).commit();
    }

    public static void setRemoteNameDefault(String value) {
        getPrefs().edit().putString("remotenamedefault", value).commit();
    }

    public static String getRemoteName() {
        return getPrefs().getString("remote_name", "");
    }

    public static void setRemoteId(String value) {
        getPrefs().edit().putString("remote_id", value).commit();
    }

    public static void setRemoteNameAppOpen(String value) {
        getPrefs().edit().putString("remote_name_appopen", value).commit();
    }

    public static String getRemoteNameAppOpen() {
        return getPrefs().getString("remote_name_appopen", "");
    }

    public static void setMainName(String value) {
        getPrefs().edit().putString("Main_name", value).commit();
    }

    public static void setCompanyName(String value) {
        getPrefs().edit().putString("company_name", value).commit();
    }

    public static void setFileName(String value) {
        getPrefs().edit().putString("filename", value).commit();
    }

    public static void setIndex(String value) {
        getPrefs().edit().putString("index", value).commit();
    }

    public static void setCategoryName(String value) {
        getPrefs().edit().putString("catagory_name", value).commit();
    }

    // The same settings under the names the remote screens give them: the screen a remote was
    // last opened from, and the file name.
    public static void logScreen(String value) { setRemoteNameAppOpen(value); }
    public static void trackScreen(String value) { setRemoteNameAppOpen(value); }
    public static void logEvent(String value) { setRemoteNameAppOpen(value); }
    /**
     * getLaunchSource, getOpenedFrom, getSplashName and getLaunchScreen all read
     * remote_name_appopen, so a value set by logScreen, trackScreen or logEvent comes back from
     * any of them.
     */
    public static String getLaunchSource() { return getRemoteNameAppOpen(); }
    public static String getOpenedFrom() { return getRemoteNameAppOpen(); }
    public static String getSplashName() { return getRemoteNameAppOpen(); }
    public static String getLaunchScreen() { return getRemoteNameAppOpen(); }
    /**
     * Writes remote_name, the key that getRemoteName reads.
     */
    public static void setCurrentScreen(String value) { setRemoteName(value); }
    public static void setFilename(String value) { setFileName(value); }
}
