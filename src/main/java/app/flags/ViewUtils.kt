package app.flags

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** Visibility and size helpers for the ad containers. */
object ViewUtils {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    fun hide(view: View) {
        view.visibility = View.GONE
    }

    /** Empties a container and hides it. */
    fun clearView(view: View) {
        (view as? ViewGroup)?.removeAllViews()
        view.visibility = View.GONE
    }

    fun getDensity(context: Context): Float = context.resources.displayMetrics.density

    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels
}
