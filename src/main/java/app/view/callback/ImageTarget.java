/*
 * Declares a renderable image holder that can load, show, hide, clear and recycle a drawable and
 * expose its backing View.
 */
package app.view.callback;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.render.Renderable;

import java.lang.ref.WeakReference;

public interface ImageTarget extends Renderable {
    void clear();

    void setDrawable(Drawable drawable);

    void setVisible(boolean visible);

    void recycle();

    void load(Object obj, WeakReference weakReference, boolean isHero);

    View getView();
}
