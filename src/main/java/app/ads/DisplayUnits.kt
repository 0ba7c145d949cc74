/*
 * Converts between pixels and dp using the context's display metrics, and reads an activity's
 * content view position and size in dp. Pixel-to-dp conversions round to the nearest integer while
 * dpToPx truncates, so converting back and forth can drift by one.
 */
package app.ads

import ads_mobile_sdk.fp0
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.Display
import android.view.View
import android.view.WindowManager
import kotlin.math.roundToInt

object DisplayUnits {
    /**
     * applyDimension multiplies by density and toInt truncates: 10 dp at density 2.625 is 26.25,
     * returned as 26.
     */
    fun dpToPx(context: Context, dp: Int): Int =
        TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            getDisplayMetrics(context)
        ).toInt()

    /**
     * All four edges use the same density and round ties upward: a left of 45 px at density 2.0 is
     * 22.5, returned as 23.
     */
    fun rectToDp(context: Context, rect: Rect): Rect {
        val displayMetrics = getDisplayMetrics(context)
        return Rect(
            (rect.left / displayMetrics.density).roundToInt(),
            (rect.top / context.resources.displayMetrics.density).roundToInt(),
            (rect.right / context.resources.displayMetrics.density).roundToInt(),
            (rect.bottom / context.resources.displayMetrics.density).roundToInt()
        )
    }

    fun getDisplayMetrics(context: Context): DisplayMetrics =
        context.resources.displayMetrics

    fun getContentTopBottomDp(activity: Activity): Pair<Int, Int> {
        // With no window or content view, top and bottom stay 0; the values are offsets within the
        // parent view.
        val findViewById = activity.window?.findViewById<View>(android.R.id.content)
        val view = findViewById ?: null
        var top = 0
        var bottom = 0
        view?.let {
            top = it.top
            bottom = it.bottom
        }
        val density = activity.resources.displayMetrics.density
        return Pair(
            (top / density).roundToInt(),
            (bottom / density).roundToInt()
        )
    }

    /**
     * 26 px at density 2.625 is 9.90 and rounds to 10.
     */
    fun pxToDp(context: Context, px: Int): Int =
        (px / getDisplayMetrics(context).density).roundToInt()

    fun getDefaultDisplay(context: Context): Display? {
        // From API 30 the context's own display is tried first; if that throws, the message goes
        // to fp0.a and the WindowManager default display is used, or null without that service.
        if (Build.VERSION.SDK_INT >= 30) {
            try {
                return context.display
            } catch (e: Exception) {
                fp0.a("Unable to get display: " + e.message)
            }
        }
        val wm = context.getSystemService(WindowManager::class.java)
        return wm?.defaultDisplay
    }

    fun getContentSizeDp(activity: Activity): Pair<Int, Int> {
        // A missing or not yet laid out content view gives (0, 0).
        val findViewById = activity.window?.findViewById<View>(android.R.id.content)
        val view = findViewById ?: null
        var width = 0
        var height = 0
        view?.let {
            width = it.width
            height = it.height
        }
        val density = activity.resources.displayMetrics.density
        return Pair(
            (width / density).roundToInt(),
            (height / density).roundToInt()
        )
    }
}
