package com.ixsavo.control.universal.forall.tv.ads

import android.app.Activity
import app.ads3.InterstitialManager
import java.util.Locale

/**
 * Shows the shared interstitial ("inter_all") between two steps when [isShowAd], with its loading
 * dialog; [onDone] runs when the ad closes, or at once when none can be shown (ads off, offline, no
 * fill), so the next step always follows.
 */
fun Activity.showFullScreenAd(isShowAd: Boolean, onDone: () -> Unit) {
    InterstitialManager(this, "inter_all", language = Locale.getDefault().language)
        .loadInterAd(isShowAd) { onDone() }
}

fun Activity.showInterstitialAd(onDone: () -> Unit) = showFullScreenAd(true, onDone)
