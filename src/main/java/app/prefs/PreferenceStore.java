package app.prefs;

import android.content.Context;

/** The app's preferences (PrefKeys) under the name some callers give them. */
public class PreferenceStore extends SharedPrefs {
    public PreferenceStore(Context context) {
        super(context);
    }
}
