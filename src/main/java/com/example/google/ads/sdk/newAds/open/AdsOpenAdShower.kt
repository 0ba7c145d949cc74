package com.example.google.ads.sdk.newAds.open

import android.app.Activity
import android.view.View
import androidx.core.content.ContextCompat
import com.example.google.ads.sdk.newAds.nativead.showFullScreenNative

/**
 * Shows the ad of an app-open placement when the app comes back to the foreground: a full-screen
 * native when [openAdType] is 2, an app-open ad otherwise. [onDone] runs once the ad is closed, or
 * at once when none can be shown.
 */
class AdsOpenAdShower(
    private val activity: Activity,
    private val appOpenCurrentPosition: String,
    private val openAdType: Int,
    private val isWholeScreenVisible: Boolean,
    private val placementKey: String,
) {
    private val adPlacement: String get() = placementKey.ifEmpty { appOpenCurrentPosition }

    fun showAd(currentActivity: Activity = activity, onDone: () -> Unit) {
        if (openAdType == FULL_SCREEN_NATIVE_TYPE) {
            showFullScreenNative(currentActivity, adPlacement, fOnAdDismissed = { onDone() })
            return
        }
        OpenAdManager(currentActivity, adPlacement, showDialog = isWholeScreenVisible)
            .loadOpenAd(currentActivity, fOnAdDismissed = onDone)
    }

    companion object {
        private const val FULL_SCREEN_NATIVE_TYPE = 2

        /** Colours the status bar; [isLight] asks for dark icons on a light bar. */
        fun setStatusBarColor(activity: Activity, colorRes: Int, isLight: Boolean) {
            val window = activity.window ?: return
            window.statusBarColor = ContextCompat.getColor(activity, colorRes)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = if (isLight) {
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
        }
    }
}
