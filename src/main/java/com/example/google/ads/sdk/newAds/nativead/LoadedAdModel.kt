/*
 * Holds a possibly null loaded NativeAd with its floor, ad unit id and name.
 */
package com.example.google.ads.sdk.newAds.nativead

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

data class LoadedAdModel(
    val nativeAd: NativeAd?,
    val floor: Int,
    val adUnitId: String,
    val adName: String
)
