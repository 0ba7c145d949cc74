@file:JvmName("ViewExtensions")

package extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/** Show, hide and remove views, under the names the screens use. */
fun View.visible() { visibility = View.VISIBLE }
fun View.show() { visibility = View.VISIBLE }
fun View.makeVisible() { visibility = View.VISIBLE }
fun View.gone() { visibility = View.GONE }
fun View.hide() { visibility = View.GONE }
fun View.makeGone() { visibility = View.GONE }
fun View.invisible() { visibility = View.INVISIBLE }
fun View.makeInvisible() { visibility = View.INVISIBLE }

/** Visible when the condition holds, else gone. */
fun View.beVisibleIf(visible: Boolean) { visibility = if (visible) View.VISIBLE else View.GONE }
fun View.setVisibleIf(visible: Boolean) = beVisibleIf(visible)

fun TextView.setTextSizeRes(@DimenRes size: Int) {
    setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(size))
}

fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

/** Tags the screen's root view with its name (read by analytics and tests). */
fun View.applyScreenName(name: String) {
    if (name.isNotEmpty()) contentDescription = name
}

/** The same for Java callers and the ad code (ViewUtils.show(view), ViewUtils.hide(view)). */
object ViewUtils {
    @JvmStatic fun show(view: View?) { view?.visibility = View.VISIBLE }
    @JvmStatic fun hide(view: View?) { view?.visibility = View.GONE }
    @JvmStatic fun invisible(view: View?) { view?.visibility = View.INVISIBLE }

    @JvmStatic fun getDensity(context: Context): Float = context.resources.displayMetrics.density
    @JvmStatic fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    /** Empties a container and hides it. */
    @JvmStatic fun clearView(view: View?) {
        (view as? android.view.ViewGroup)?.removeAllViews()
        view?.visibility = View.GONE
    }
}
