package app.prefs;

import android.content.Context;

/** The app's preferences (PrefKeys) under the name some callers give them; the older screens also
 *  hold one as an object. */
public class SharedPrefs extends PrefKeys {
    private final Context context;

    public SharedPrefs(Context context) {
        this.context = context;
    }

    public String getString(String key, String defaultValue) {
        return getStringOrDefault(context, key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return getBooleanOrDefault(context, key, defaultValue);
    }
}
