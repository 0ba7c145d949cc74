/*
 * Runnable that reports a request with no ad: the callback gets a LoadedAdModel whose nativeAd is
 * null, plus the model's floor, unit ID and name.
 */
package com.example.google.ads.sdk.newAds.nativead

class ModelCallbackTask(
    private val callback: (LoadedAdModel) -> Unit,
    private val model: NativeAdModel
) : Runnable {

    override fun run() {
        callback(
            LoadedAdModel(
                nativeAd = null,
                floor = model.floor,
                adUnitId = model.adUnitId,
                adName = model.adName
            )
        )
    }
}
