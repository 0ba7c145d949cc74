/*
 * Binds an ImageTarget to a given View in one call.
 */
package app.view.callback;

import android.view.View;

public interface ViewBinder {
    void bind(ImageTarget imageTarget, View view);
}
