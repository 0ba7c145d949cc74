package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PrefKeys {
    public static String tvKeyOne = "asdwdghqwjgjkhkbg";
    public static String remoteName = "Remotename";
    public static String remoteNameDefault = "Remotename";
    public static String stbKeyOne = "asdsgfgsjgjkhkbg";
    public static String fenriVioName = "AcRemotename";
    public static String tvKeyTwo = "tvdsgfgsjhjngjkhkbg";
    public static String fanRemoteName = "FANRemotename";
    public static String fanKeyValue = "fanqwertypoppoq";
    public static String wifiRemoteName = "WIFIRemotename";
    public static String wifiKeyValue = "wifiqwertypopqee";
    public static String isFirstTimeConnected = "IsFirstTimeConnected";
    public static String tvRemoteName = "TVRemotename";
    public static String tvRemoteJson = "fragment_tv_remote_json";
    public static String fanRemoteJson = "fragment_fan_remote_json";
    public static String stbRemoteJson = "fragment_stb_remote_json";
    public static String fenriVioJson = "fragment_ac_remote_json";
    public static String wifiRemoteJson = "fragment_wifi_remote_json";
    public static String stbGuideKey = "tvguide_STB";
    public static String tvGuideKey = "tvguide_TV";
    public static String acGuideKey = "tvguide_AC";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("remote_control_shared_prefs", Context.MODE_MULTI_PROCESS);
    }

    public static boolean hasKey(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static int getIntOrDefault(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void setString(Context context, String key, String value) {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    public static void setFlag(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }
}
