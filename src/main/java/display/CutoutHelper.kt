package display

import android.os.Build
import android.view.WindowManager

/** Lets a full-screen window draw into the display cutout (API 28 and up). */
object CutoutHelper {
    fun setDisplayCutoutMode(layoutParams: WindowManager.LayoutParams, mode: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            layoutParams.layoutInDisplayCutoutMode = mode
        }
    }
}
