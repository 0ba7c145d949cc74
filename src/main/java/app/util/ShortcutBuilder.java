/*
 * Returns a new ShortcutInfo.Builder for a context and shortcut id; create is an alias, and
 * callers add the fields and build.
 */
package app.util;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilder {
    public static ShortcutInfo.Builder createShortcutBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }

    public static ShortcutInfo.Builder create(Context context, String id) {
        return createShortcutBuilder(context, id);
    }
}
