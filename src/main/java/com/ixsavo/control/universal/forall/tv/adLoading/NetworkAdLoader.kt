package com.ixsavo.control.universal.forall.tv.adLoading

import android.app.Activity
import app.ads3.InterstitialManager
import java.util.Locale

/**
 * Interstitials between screens: shows the placement's interstitial (with its loading dialog) when
 * [showAd] is on, and runs [onDone] when it closes, or at once when none can be shown (offline, no
 * ad, ads off).
 */
object NetworkAdLoader {

    fun interface OnAdDone {
        fun onDone()
    }

    @JvmStatic
    fun showInterstitialIfOnline(activity: Activity, adId: String, showAd: Boolean, onDone: OnAdDone) {
        InterstitialManager(activity, adId, language = Locale.getDefault().language)
            .loadInterAd(showAd) { onDone.onDone() }
    }
}
