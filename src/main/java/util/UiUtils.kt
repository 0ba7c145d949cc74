package util

import android.app.Activity
import android.content.res.ColorStateList
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import com.ixsavo.control.universal.forall.tv.R

object UiUtils {

    fun ProgressBar.setIndicatorColor(
        color: Int = ContextCompat.getColor(context, R.color.app_color)
    ) {
        indeterminateTintList = ColorStateList.valueOf(color)
    }

    fun Activity.setStatusBarColorCompat(color: Int) {
        val window = window
        // Without this flag statusBarColor has no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = color
    }



    fun Activity.setLightStatusBar(isLightIcons: Boolean) {
        val decorView = window.decorView
        var flags = decorView.systemUiVisibility
        if (isLightIcons) {
            flags = flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            // Clearing the flag gives light status bar icons, and setting it gives dark icons for
            // light backgrounds, despite the name isLightIcons.
            flags = flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
        decorView.systemUiVisibility = flags
    }
}
