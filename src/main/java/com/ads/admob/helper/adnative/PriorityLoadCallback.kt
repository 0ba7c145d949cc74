/*
 * Wraps an AdLoadCallback for a first, priority load attempt. Success, clicks, show failures and
 * impressions pass straight through to the wrapped callback. A load failure instead starts one
 * more native ad request for adUnitId, and the result of that request is reported through
 * NormalLoadCallback.
 */
package com.ads.admob.helper.adnative

import android.content.Context
import android.util.Log
import com.ads.admob.admob.AdRequester
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import listener.AdLoadCallback
import model.NativeAd

class PriorityLoadCallback (
    private val callback: AdLoadCallback,
    private val helper: NativeAdHelper,
    private val context: Context,
    private val adUnitId: String
) : AdLoadCallback {

    override fun onAdLoaded(data: NativeAd) {
        Log.d(helper.tag, "requestAdsAlternate onAdLoaded: Priority")
        callback.onAdLoaded(data)
    }

    /**
     * The priority error is only logged and never forwarded, so the caller receives a single load
     * outcome: the result of the fallback.
     */
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        Log.d(helper.tag, "requestAdsAlternate: onAdFailedToLoad Priority " + loadAdError.message)
        // Retry with the normal ad unit; its result goes to the original callback
        AdRequester.getInstance().getNativeAd(
            context, adUnitId, helper.config.getRequestOptions(), NormalLoadCallback(callback, helper)
        )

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
