package app.prefs;

import android.content.Context;

/** The saved-remotes store (RemoteModelStore) under the name some callers give it. */
public class TinyDB extends RemoteModelStore {
    public TinyDB(Context context) {
        super(context);
    }
}
