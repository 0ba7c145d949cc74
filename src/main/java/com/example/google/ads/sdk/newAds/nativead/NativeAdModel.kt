package com.example.google.ads.sdk.newAds.nativead

/**
 * Each field is a var, so one model can be edited in place after it is built.
 */
data class NativeAdModel(

    /** AdMob Ad Unit ID */
    var adUnitId: String,

    /** Event name built from the placement */
    var adName: String,

    /** 1-based position of the ad ID in its list */
    var floor: Int
)
