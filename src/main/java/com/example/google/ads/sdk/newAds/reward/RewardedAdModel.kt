/*
 * Holds one rewarded ad unit's id, event name, floor value and loaded ad.
 */
package com.example.google.ads.sdk.newAds.reward

import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

data class RewardedAdModel(
    var adId: String, var eventName: String, var floor: Int, var ad: RewardedAd? = null
)
