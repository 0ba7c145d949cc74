package app.prefs;

import android.content.Context;

/** The app's preferences (PrefKeys) under the name some callers give them; the save screen also
 *  holds one as an object. */
public class PrefsHelper extends PrefKeys {
    private Context context;

    public PrefsHelper() {
    }

    public PrefsHelper(Context context) {
        this.context = context;
    }

    public void putBoolean(String key, boolean value) {
        putBoolean(context, key, value);
    }
}
