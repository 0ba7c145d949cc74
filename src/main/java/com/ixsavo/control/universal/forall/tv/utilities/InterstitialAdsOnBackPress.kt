/*
 * Runs onBack on each call, either at once or after an interstitial ad. The ad is tried only when
 * a stored counter reaches AppController.interstitialAdInterval, ads are enabled and the active
 * network is validated.
 */
package com.ixsavo.control.universal.forall.tv.utilities

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.example.app.ads.helper.interstitialad.InterstitialAdHelper
import com.example.app.ads.helper.purchase.PremiumChecker
import com.ixsavo.control.universal.forall.tv.AppController

// Counts clicks and shows an interstitial ad once the count reaches the configured interval.
fun Activity.onClickAds(onBack: () -> Unit) {

    // Example: with an interval of 5 and a stored count of 4, newCount is 5, so the count resets
    // to 0 and the ad path runs. A stored count of 3 is simply saved as 4.
    val newCount = appPreferences().getValue("AdCountInter", 0) + 1
    if (newCount != AppController.interstitialAdInterval) {
        appPreferences().putValue("AdCountInter", appPreferences().getValue("AdCountInter", 0) + 1)
        onBack.invoke()
    } else {
        appPreferences().putValue("AdCountInter", 0)

        if (PremiumChecker(this).shouldShowAds()) {
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            // With no active network the capabilities are null, which counts as unavailable.
            val isNetworkAvailable =
                networkCapabilities?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    ?: false

            if (isNetworkAvailable) {

                InterstitialAdHelper.loadAd(this, true) {
                }

                with(InterstitialAdHelper) {
                    // onBack runs from the showAd callback, whose two arguments are ignored.
                    showAd(isAdsEnabled = PremiumChecker(this@onClickAds).shouldShowAds()) { _, _ ->
                        onBack.invoke()
                    }
                }
            } else {
                onBack.invoke()
            }
        } else {
            onBack.invoke()
        }

    }
}
