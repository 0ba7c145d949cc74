package com.example.google.ads.sdk.newAds.reward

import rewarded.RewardAdInstance

/**
 * A single rewarded ad unit; ad stays null until an instance is assigned.
 */
data class RewardedAdModel(
    var adId: String, var eventName: String, var floor: Int, var ad: RewardAdInstance? = null
)
