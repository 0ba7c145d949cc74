package com.example.google.ads.sdk.newAds.nativead

/**
 * What a native placement reports back. Every method has an empty default, so a caller overrides
 * only what it waits on; a failure reaches both onAdFailed and onAdFailedToLoad.
 */
interface NativeAdCallback {
    fun onAdLoaded() {}

    fun onAdFailed() {
        onAdFailedToLoad()
    }

    fun onAdFailedToLoad() {}

    fun onAdShown() {}

    fun onAdImpression() {}

    fun onAdClicked() {}

    fun onAdClosed() {}
}
