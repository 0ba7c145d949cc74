package app.prefs;

import android.content.Context;

/** The app's preferences (PrefKeys) under the name some callers give them. */
public class PrefsManager extends SharedPrefs {
    public PrefsManager(Context context) {
        super(context);
    }
}
