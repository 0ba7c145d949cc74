/*
 * Runnable that hands a loaded NativeAd to the callback, wrapped in a LoadedAdModel that carries
 * the model's floor, ad unit ID and event name.
 */
package com.example.google.ads.sdk.newAds.nativead

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

class AdModelCallbackTask(
    private val callback: (LoadedAdModel) -> Unit,
    private val ad: NativeAd,
    private val model: NativeAdModel
) : Runnable {

    override fun run() {
        callback(
            LoadedAdModel(
                nativeAd = ad,
                floor = model.floor,
                adUnitId = model.adUnitId,
                adName = model.adName
            )
        )
    }
}
