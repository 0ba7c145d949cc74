/*
 * Wraps an AdLoadCallback and forwards every event to it unchanged, logging load success and
 * failure under the helper's tag. PriorityLoadCallback uses it for the retry with the normal ad
 * unit.
 */
package com.ads.admob.helper.adnative

import android.util.Log
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import listener.AdLoadCallback
import model.NativeAd

class NormalLoadCallback(
    private val callback: AdLoadCallback,
    private val helper: NativeAdHelper
) : AdLoadCallback {

    override fun onAdLoaded(data: NativeAd) {
        Log.d(helper.tag, "requestAdsAlternate onAdLoaded: Normal")
        callback.onAdLoaded(data)
    }

    /**
     * No retry happens here, so this failure reaches the caller directly.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d(helper.tag, "requestAdsAlternate: onAdFailedToLoad Normal " + loadAdError.message)
        callback.onAdFailedToLoad(loadAdError)
    }

    override fun onAdClicked() {
        callback.onAdClicked()
       
    }
    override fun onAdFailedToShow(adError: AdError) {
        callback.onAdFailedToShow(adError)
    }

    override fun onAdImpression() {
        callback.onAdImpression()
    }
}
