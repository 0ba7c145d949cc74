/*
 * Extension helpers that tint a ProgressBar's indeterminate drawable and set the status-bar color
 * and icon style. Plain-argument forms and the StatusBarHelper object forward to these helpers.
 */
package util

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.ixsavo.control.universal.forall.tv.R

object UiUtils {

    /**
     * Without a color argument, the app_color resource from the bar's own context is used.
     */
    @JvmStatic
    fun ProgressBar.setIndicatorColor(
        color: Int = ContextCompat.getColor(context, R.color.app_color)
    ) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }

    @JvmStatic
    fun Activity.setStatusBarColorCompat(color: Int) {
        val window = window
        // The bar-background flag has to be set for the window to draw statusBarColor.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }



    @JvmStatic
    fun Activity.setLightStatusBar(isLightIcons: Boolean) {
        val decorView = window.decorView
        var flags = decorView.systemUiVisibility
        // true adds SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, which makes the icons dark for a light bar.
        // false clears only that bit and keeps the other visibility flags.
        if (isLightIcons) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }

    // The same for callers that pass the view or activity (Java callers reach the ones above).
    @JvmName("setIndicatorColorOf")
    fun setIndicatorColor(progressBar: ProgressBar) = progressBar.setIndicatorColor()

    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) = activity.setStatusBarColorCompat(color)

    /**
     * The JvmName keeps this from sharing the extension's JVM signature of Activity and int;
     * setLightStatusBarOf below exists for the same reason.
     */
    @JvmName("setStatusBarColorCompatOf")
    fun setStatusBarColorCompat(activity: Activity, color: Int) = activity.setStatusBarColorCompat(color)

    @JvmName("setLightStatusBarOf")
    fun setLightStatusBar(activity: Activity, isLightIcons: Boolean) = activity.setLightStatusBar(isLightIcons)
}

/** The status-bar helpers (UiUtils) under the name some callers give them. */
object StatusBarHelper {
    /**
     * Every alias here forwards to UiUtils, so changing UiUtils changes all of them.
     */
    @JvmStatic fun setStatusBarColor(activity: Activity, color: Int) = UiUtils.setStatusBarColor(activity, color)
    @JvmStatic fun setColor(activity: Activity, color: Int) = UiUtils.setStatusBarColor(activity, color)
    @JvmStatic fun setLightStatusBar(activity: Activity, isLightIcons: Boolean) = UiUtils.setLightStatusBar(activity, isLightIcons)
    @JvmStatic fun setLightIcons(activity: Activity, isLightIcons: Boolean) = UiUtils.setLightStatusBar(activity, isLightIcons)
    @JvmStatic fun setLightStatus(activity: Activity, isLightIcons: Boolean) = UiUtils.setLightStatusBar(activity, isLightIcons)
}
