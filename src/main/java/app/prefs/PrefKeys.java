/*
 * Collects the preference key strings used across the app and wraps one SharedPreferences file,
 * "remote_control_shared_prefs", in static read and write helpers. Every helper goes through
 * getPrefs, so they all share that one file, and the many aliases near the end only forward to a
 * few core getters and setters. Reads hand back a fixed default when a key is absent (false, 0, ""
 * or 0L). Writes use commit, so each one has reached the file before it returns and blocks the
 * calling thread until then.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Abstract with only static members, so it is never instantiated and serves only as a holder of
 * keys and helpers.
 */
public abstract class PrefKeys {
    /**
     * These key fields are public static but not final, so any caller can reassign one, and every
     * later read or write through that field then uses the new string instead.
     */
    public static String tvKeyOne = "asdwdghqwjgjkhkbg";
    public static String remoteName = "Remotename";
    /**
     * Holds the same string as remoteName, so both fields address one entry as long as neither has
     * been reassigned.
     */
    public static String remoteNameDefault = "Remotename";
    public static String stbKeyOne = "asdsgfgsjgjkhkbg";
    public static String fenriVioName = "AcRemotename";
    public static String tvKeyTwo = "tvdsgfgsjhjngjkhkbg";
    public static String fanRemoteName = "FANRemotename";
    public static String fanKeyValue = "fanqwertypoppoq";
    public static String wifiRemoteName = "WIFIRemotename";
    public static String wifiKeyValue = "wifiqwertypopqee";
    /**
     * Same string as the final KEY_FIRST_TIME_CONNECTED below; the two stay interchangeable only
     * while this field keeps its initial value.
     */
    public static String isFirstTimeConnected = "IsFirstTimeConnected";
    public static String tvRemoteName = "TVRemotename";
    /**
     * One key per remote type; the strings all differ, so each type's JSON is saved as its own
     * entry.
     */
    public static String tvRemoteJson = "fragment_tv_remote_json";
    public static String fanRemoteJson = "fragment_fan_remote_json";
    public static String stbRemoteJson = "fragment_stb_remote_json";
    public static String fenriVioJson = "fragment_ac_remote_json";
    public static String wifiRemoteJson = "fragment_wifi_remote_json";
    /**
     * The guide keys differ only in their suffix, giving each remote type a separate entry.
     */
    public static String stbGuideKey = "tvguide_STB";
    public static String tvGuideKey = "tvguide_TV";
    public static String acGuideKey = "tvguide_AC";

    // Keys under the names the callers of every version give them; names that mean the same
    // setting share one key, so a value saved under one is read under the others.
    public static final String ACCOUNT_ID = "account_id";
    public static final String API_KEY = "api_key";
    public static final String APP_KEY = "app_key";
    public static final String APP_TOKEN = "app_token";
    public static final String AUTH_TOKEN = "auth_token";
    public static final String BBC_REGION_KEY = "bbc_region";
    public static final String CITY = "city";
    public static final String COUNTRY_CODE = "country_code";
    public static final String COUNTRY_KEY = "country";
    public static final String CURRENT_REMOTE = "current_remote";
    public static final String DEVICE_ID = "device_id";
    public static final String DEVICE_ID_KEY = "device_id";
    public static final String IR_CODES = "ir_codes";
    public static final String IS_FAV = "is_fav";
    public static final String ITV_REGION_KEY = "itv_region";
    public static final String KEY_AC_REMOTES = "ac_remotes";
    public static final String KEY_AC_REMOTE_INDEX = "ac_remote_index";
    public static final String KEY_AUTH_TOKEN = "auth_token";
    public static final String KEY_BBC_REGION = "bbc_region";
    public static final String KEY_CONFIG_JSON = "config_json";
    public static final String KEY_COUNTRY_CODE = "country_code";
    public static final String KEY_COUNTRY_ID = "country_id";
    public static final String KEY_DEVICE_ID = "device_id";
    public static final String KEY_FAN_REMOTES = "fan_remotes";
    public static final String KEY_FAVOURITE_ID = "favourite_id";
    public static final String KEY_ID = "provider_id"; // the guides route home once a provider is saved (PROVIDER_ID)
    public static final String KEY_IR_CODES = "ir_codes";
    public static final String KEY_ITV_REGION = "itv_region";
    public static final String KEY_LANGUAGE_CODE = "language_code";
    public static final String KEY_LOCATION = "location";
    public static final String KEY_OPERATOR_NAME = "operator_name";
    public static final String KEY_PROFILE_ID = "profile_id";
    public static final String KEY_PROVIDER = "provider";
    public static final String KEY_PROVIDERS_LOADED = "providers_loaded";
    public static final String KEY_PROVIDER_ID = "provider_id";
    public static final String KEY_REGION_ID = "region_id";
    public static final String KEY_REMOTE_CACHE = "remote_cache";
    public static final String KEY_REMOTE_DATA = "remote_data";
    public static final String KEY_REMOTE_EXTRA = "remote_extra";
    public static final String KEY_REMOTE_INDEX = "remote_index";
    public static final String KEY_REMOTE_JSON = "remote_json";
    public static final String KEY_REMOTE_NAME = "remote_name";
    public static final String KEY_REMOTE_POSITION = "remote_position";
    public static final String KEY_REMOTE_TOTAL = "remote_total";
    public static final String KEY_SAVED_STATE = "saved_state";
    public static final String KEY_SEARCH_DIALOG_SHOWN = "search_dialog_shown";
    public static final String KEY_SELECTED = "selected";
    public static final String KEY_SELECTED_REMOTE = "selected_remote";
    public static final String KEY_SETTINGS_JSON = "settings_json";
    public static final String KEY_SPLIT_REMOTE = "split_remote";
    public static final String KEY_STB_NAME = "stb_name";
    /**
     * The string here differs from STB_REMOTE_NAME2, so these two similarly named constants
     * address two separate entries.
     */
    public static final String KEY_STB_NAME2 = "stb_name2";
    public static final String KEY_STB_REMOTES = "stb_remotes";
    public static final String KEY_STB_REMOTE_INDEX = "stb_remote_index";
    public static final String KEY_TV_REMOTES = "tv_remotes";
    public static final String KEY_TV_REMOTE_INDEX = "tv_remote_index";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_WIFI_REMOTES = "wifi_remotes";
    public static final String LANGUAGE_KEY = "language";
    public static final String LATITUDE = "latitude";
    public static final String LOCATION = "location";
    public static final String LONGITUDE = "longitude";
    public static final String PERMISSIONS_DONE = "permissions_done";
    public static final String PROVIDER = "provider";
    public static final String PROVIDER_ID = "provider_id";
    public static final String PROVIDER_ID_KEY = "provider_id";
    /**
     * Not the same string as PROVIDER_ID, so a saved position and a saved provider id are kept
     * apart.
     */
    public static final String PROVIDER_POSITION = "provider_position";
    public static final String RATE_COUNT = "rate_count";
    public static final String RATING = "rating";
    public static final String RATING_STATE = "rating_state";
    public static final String REGION_ID = "region_id";
    public static final String REGION_ID_KEY = "region_id";
    public static final String REGION_KEY = "region";
    public static final String REMOTE_ID = "remote_id";
    public static final String REMOTE_INDEX = "remote_index";
    public static final String REMOTE_JSON = "remote_json";
    public static final String REMOTE_LIST = "remote_list";
    public static final String REMOTE_NAME = "remote_name";
    public static final String SELECTED_PROVIDER = "selected_provider";
    public static final String SELECTED_REMOTE = "selected_remote";
    public static final String SETTINGS_JSON = "settings_json";
    public static final String SHOW_CONFIG_KEY = "show_config";
    public static final String STB_REMOTE = "stb_remote";
    public static final String STB_REMOTE_FILE = "stb_remote_file";
    public static final String STB_REMOTE_INDEX = "stb_remote_index";
    public static final String STB_REMOTE_NAME = "stb_remote_name";
    public static final String STB_REMOTE_NAME2 = "stb_remote_name2";
    /**
     * Same string as STB_REMOTE_NAME2 on the line above, so either spelling reads and writes one
     * entry.
     */
    public static final String STB_REMOTE_NAME_2 = "stb_remote_name2";
    public static final String STB_REMOTE_TOTAL_INDEX = "stb_remote_total_index";
    public static final String STB_SETTINGS_JSON = "stb_settings_json";
    public static final String TV_REMOTE_INDEX = "tv_remote_index";
    public static final String TV_REMOTE_LIST = "tv_remote_list";
    public static final String USER_ID = "user_id";
    public static final String USER_ID_KEY = "user_id";
    public static final String USER_KEY = "user_key";
    /**
     * Unlike the fields at the top of the class, these lower-case names are final and cannot be
     * reassigned.
     */
    public static final String keyRemoteIndex = "remote_index";
    public static final String keyRemoteJson = "remote_json";
    public static final String keyRemoteJsonArray = "remote_json_array";
    public static final String keyRemoteName = "remote_name";
    public static final String providerIdKey = "provider_id";
    public static final String providerPosKey = "provider_position";
    public static final String remoteDataKey = "remote_data";
    public static final String remoteIndexKey = "remote_index";
    public static final String remoteListKey = "remote_list";
    public static final String remoteNameKey = "remote_name";
    public static final String userIdKey = "user_id";
    public static final String KEY_FIRST_TIME_CONNECTED = "IsFirstTimeConnected";
    /**
     * A final copy of stbKeyOne's initial string; if stbKeyOne is reassigned, the two no longer
     * match.
     */
    public static final String STB_KEY_ONE = "asdsgfgsjgjkhkbg";

    /**
     * Called on every read and write; Context.getSharedPreferences returns the same instance for
     * the same name within a process, so repeated calls do not reload the file.
     */
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("remote_control_shared_prefs", Context.MODE_MULTI_PROCESS);
    }

    /**
     * True whenever any value is stored under the key, whatever its type, so a true result does
     * not mean a later getInt or getBoolean on that key will succeed.
     */
    public static boolean hasKey(Context context, String key) {
        return getPrefs(context).contains(key);
    }

    /**
     * Returns false when the key is absent; SharedPreferences throws ClassCastException if the key
     * holds a value of another type.
     */
    public static boolean getBoolean(Context context, String key) {
        return getPrefs(context).getBoolean(key, false);
    }

    public static boolean getBooleanOrDefault(Context context, String key, boolean defaultValue) {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    /**
     * An absent key and a stored 0 both give 0, so use hasKey to tell them apart; a value saved
     * with putLong makes this throw ClassCastException, so read such keys with getLong.
     */
    public static int getInt(Context context, String key) {
        return getPrefs(context).getInt(key, 0);
    }

    public static int getIntOrDefault(Context context, String key, int defaultValue) {
        return getPrefs(context).getInt(key, defaultValue);
    }

    /**
     * Absent keys give "", so an empty result cannot tell a missing entry from a saved empty
     * string.
     */
    public static String getString(Context context, String key) {
        return getPrefs(context).getString(key, "");
    }

    /**
     * The default is returned only when the key is absent; a stored "" comes back as "", not as
     * defaultValue.
     */
    public static String getStringOrDefault(Context context, String key, String defaultValue) {
        return getPrefs(context).getString(key, defaultValue);
    }

    /**
     * commit writes synchronously, but its boolean result is dropped here, so a failed write goes
     * unreported to the caller.
     */
    public static void setInt(Context context, String key, int value) {
        getPrefs(context).edit().putInt(key, value).commit();
    }

    public static void setString(Context context, String key, String value) {
        // Passing a null value makes SharedPreferences remove the key, after which getString
        // returns "".
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static void setBoolean(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * Does exactly what setBoolean does; both names write the same boolean entry.
     */
    public static void setFlag(Context context, String key, boolean value) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }
    // The same reads and writes under the names and forms the callers use.
    public static String getString(Context context, String key, String defaultValue) { return getStringOrDefault(context, key, defaultValue); }
    /**
     * These one-key forms all forward to getString and so share its "" default for absent keys.
     */
    public static String getString2(Context context, String key) { return getString(context, key); }
    public static String getStringValue(Context context, String key) { return getString(context, key); }
    public static String getValue(Context context, String key) { return getString(context, key); }
    public static String getPrefString(Context context, String key) { return getString(context, key); }
    public static String d(Context context, String key) { return getString(context, key); }
    public static String loadString(Context context, String key, String defaultValue) { return getStringOrDefault(context, key, defaultValue); }
    /**
     * The three-argument overloads pass the caller's default through instead of false or 0.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) { return getBooleanOrDefault(context, key, defaultValue); }
    public static boolean getBoolean2(Context context, String key) { return getBoolean(context, key); }
    public static int getInt(Context context, String key, int defaultValue) { return getIntOrDefault(context, key, defaultValue); }
    public static int getInt2(Context context, String key) { return getInt(context, key); }

    /** A number saved as int or long, read as long (0 when absent). */
    public static long getLong(Context context, String key) {
        // getAll is read instead of getInt or getLong so that an Integer or a Long both work: an
        // int 42 saved with setInt gives 42L, a Float 3.7 is truncated to 3, and a String "42" is
        // not a Number and gives 0L.
        Object value = getPrefs(context).getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }
    /**
     * Both aliases share getLong's behaviour, including the 0L result for absent or non-numeric
     * values.
     */
    public static long getPref(Context context, String key) { return getLong(context, key); }
    public static long getPrefLong(Context context, String key) { return getLong(context, key); }

    public static void putString(Context context, String key, String value) { setString(context, key, value); }
    public static void saveString(Context context, String key, String value) { setString(context, key, value); }
    public static void saveValue(Context context, String key, String value) { setString(context, key, value); }
    public static void b(Context context, String key, String value) { setString(context, key, value); }
    public static void save(Context context, String key, String value) { setString(context, key, value); }
    public static void putInt(Context context, String key, int value) { setInt(context, key, value); }
    public static void saveInt(Context context, String key, int value) { setInt(context, key, value); }
    /**
     * The save overloads are picked by the value's type: save(ctx, k, 5) goes to setInt, save(ctx,
     * k, true) to setBoolean, and save(ctx, k, "5") to setString.
     */
    public static void save(Context context, String key, int value) { setInt(context, key, value); }
    /**
     * Stores a Long, so this key must be read back with getLong; getInt on it throws
     * ClassCastException.
     */
    public static void putLong(Context context, String key, long value) { getPrefs(context).edit().putLong(key, value).commit(); }
    public static void putBoolean(Context context, String key, boolean value) { setBoolean(context, key, value); }
    public static void savePref(Context context, String key, boolean value) { setBoolean(context, key, value); }
    public static void save(Context context, String key, boolean value) { setBoolean(context, key, value); }
    /**
     * Every contains variant forwards to hasKey and reports presence only, not the stored type.
     */
    public static boolean contains(Context context, String key) { return hasKey(context, key); }
    public static boolean contain(Context context, String key) { return hasKey(context, key); }
    public static boolean containsKey(Context context, String key) { return hasKey(context, key); }
}
