package com.example.google.ads.sdk.newAds.nativead

import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

data class LoadedAdModel(
    val ad: NativeAd?,
    val floor: Int,
    val adId: String,
    val eventType: String
)
