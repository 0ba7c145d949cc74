package com.ixsavo.control.universal.forall.tv.utilities

import android.app.Activity
import android.content.pm.ActivityInfo

/** Screen set-up shared by the remote screens. */
object ActivityUtils {

    /** Holds the screen in portrait, as every remote keypad is laid out for it. */
    @JvmStatic
    fun configure(activity: Activity) {
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
