package com.ads.admob.admob

import android.content.Context
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdOptions
import listener.AdLoadCallback
import model.NativeAd

/** Sends the ad helpers' loads to the Google Mobile Ads SDK and reports how each one ends. */
class AdRequester private constructor() {

    companion object {
        private val instance = AdRequester()

        @JvmStatic
        fun getInstance(): AdRequester = instance
    }

    /** Loads one native ad of [adUnitId]; [callback] hears of the ad or of the failure. */
    fun getNativeAd(context: Context, adUnitId: String, options: NativeAdOptions, callback: AdLoadCallback) {
        AdLoader.Builder(context, adUnitId)
            .forNativeAd { ad -> callback.onAdLoaded(NativeAd(adUnitId, ad)) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(loadAdError: LoadAdError) = callback.onAdFailedToLoad(loadAdError)

                override fun onAdClicked() = callback.onAdClicked()

                override fun onAdImpression() = callback.onAdImpression()
            })
            .withNativeAdOptions(options)
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
