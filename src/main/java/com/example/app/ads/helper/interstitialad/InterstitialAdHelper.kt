package com.example.app.ads.helper.interstitialad

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.ads3.InterstitialManager
import com.example.google.ads.sdk.newAds.nativead.NativeAdCallback
import java.util.Locale

/**
 * The helper library's interstitial between two steps, over the app's shared interstitial
 * placement ("inter_all"): [loadAd] keeps one ready, showAd shows it (or loads one first) and then
 * lets the caller go on, also when no ad could be shown.
 */
object InterstitialAdHelper {
    private const val PLACEMENT = "inter_all"

    private fun manager(activity: Activity, showDialog: Boolean) =
        InterstitialManager(activity, PLACEMENT, showDialog = showDialog, language = Locale.getDefault().language)

    /** Loads the interstitial into the cache when [isAdsEnabled]; [onLoaded] runs once the load has ended. */
    fun loadAd(activity: Activity, isAdsEnabled: Boolean, onLoaded: () -> Unit) {
        val manager = manager(activity, showDialog = false)
        manager.setAdCallback(object : NativeAdCallback {
            override fun onAdLoaded() = onLoaded()

            override fun onAdFailed() = onLoaded()
        })
        manager.loadInterAd(isAdsEnabled, preload = true)
    }

    /**
     * Shows the interstitial when [isAdsEnabled]; [onAdClosed] then gets whether an ad was shown,
     * and whether it was dismissed by the user.
     */
    fun Activity.showAd(isAdsEnabled: Boolean = true, onAdClosed: (isAdShowed: Boolean, isDismissed: Boolean) -> Unit) {
        var isShown = false
        manager(this, showDialog = true).loadInterAd(isAdsEnabled, fOnShowAd = { isShown = true }) {
            onAdClosed(isShown, isShown)
        }
    }

    /** The same, for a caller that only wants to know whether an ad was shown. */
    fun FragmentActivity.showAd(onAdClosed: (isAdShowed: Boolean) -> Unit) {
        (this as Activity).showAd(true) { isAdShowed, _ -> onAdClosed(isAdShowed) }
    }
}
