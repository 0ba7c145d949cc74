/*
 * Coordinates a single interstitial ad for the app, and keeps its loaded and showing state in this
 * object alongside the BaseActivity flags. AdsManager reports load results through the Listener
 * methods, which store the ad or reset that state. isShowInterstitialAd records a close callback
 * and then shows the loaded ad, falls back to a full-screen dialog, or reports closure at once.
 * The close paths run that callback, which clears state, runs the caller's action and requests the
 * next ad, so loading follows each show.
 */
package com.ixsavo.control.universal.forall.tv.adshelper

import android.util.Log
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.v.a
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.BaseActivity
import com.ixsavo.control.universal.forall.tv.aaKhichdi.unknown.AdAvailability

object InterstitialHelper: AdsManager.Listener {

    private var adLoaded = false
    /**
     * Stops a second show while one is on screen; it is set from each show attempt's outcome and
     * cleared on close.
     */
    private var adShowing = false
    private var onAdClosedCallback: OnAdClosedCallback? = null
    private var interstitialAd: a? = null

    fun getOnAdClosedCallback(): OnAdClosedCallback? {
        return onAdClosedCallback
    }

    fun setAdShowing(showing: Boolean) {
        adShowing = showing
    }

    override fun onAdFailedToLoad() {
        adLoaded = false
        BaseActivity.isInterstitialShowing = false
    }

    override fun onAdClosed() {
        Log.e("InterstitialHelper", "onAdClosed: ")
        BaseActivity.isInterstitialShowing = false
        adLoaded = false
        adShowing = false
        interstitialAd?.b(null)
        interstitialAd = null
        onAdClosedCallback?.onAdClosed()
    }

    override fun onAdLoaded(interstitialAd: a) {
        BaseActivity.isInterstitialLoading = false
        adLoaded = true
        InterstitialHelper.interstitialAd = interstitialAd
    }


    fun isShowInterstitialAd(activity: FragmentActivity, onAdClosed: () -> Unit) {

        try {
            Log.e("InterstitialHelper", "Adapter onClick:  isShowInterstitialAd: ")

            // This is replaced on every call, so only the latest caller's action runs when an ad
            // closes.
            onAdClosedCallback = AdCloseCallback(onAdClosed,activity)
            val isShown = if (BaseActivity.canShowAds(activity) && !adShowing) {
                val ad: a? = interstitialAd
                when {
                    adLoaded && ad != null -> {
                        ad.d(activity)
                        BaseActivity.isInterstitialLoading = false
                        BaseActivity.isInterstitialShowing = true
                        true
                    }
                    // No interstitial loaded: fall back to the full-screen ad dialog
                    CustomAdConfig.getInstance() != null && AdAvailability.isAvailable(activity) -> {
                        FullScreenAdDialog.show(activity.e0()) {
                            adShowing = false
                            BaseActivity.isInterstitialShowing = false
                            (onAdClosedCallback)?.onAdClosed()
                        }
                        true
                    }

                    else -> {
                        false
                    }
                }
            } else {
                false
            }

            // When nothing is shown, the callback runs immediately, so the caller's action still
            // proceeds and a new load is requested.
            adShowing = isShown
            if (!isShown)
                onAdClosedCallback?.onAdClosed()

        } catch (e: Exception) {
            Log.e("InterstitialHelper", "Adapter onClick:intent -=.  $e")
        }

    }

    /**
     * Holds the activity so that the next ad can be loaded from it once the current one closes.
     */
    private class AdCloseCallback(private val onClose: () -> Unit,private val activity: FragmentActivity) :
        OnAdClosedCallback {
        override fun onAdClosed() {
            Log.e("InterstitialHelper", "onAdClosed: onClick")
            adShowing = false
            onClose()
            BaseActivity.isInterstitialShowing = false
            loadInterstitialAd(activity)
        }
    }


    fun loadInterstitialAd(fContext: FragmentActivity) {
        // Load results come back through this object's Listener methods.
        AdsManager.get()!!.load(fContext,this)
    }





}
