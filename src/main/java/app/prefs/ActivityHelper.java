package app.prefs;

import android.content.Context;

/** The saved-remotes store (RemoteModelStore) under the name some callers give it. */
public class ActivityHelper extends RemoteModelStore {
    public ActivityHelper(Context context) {
        super(context);
    }
}
