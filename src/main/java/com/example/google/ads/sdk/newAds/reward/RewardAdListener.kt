package com.example.google.ads.sdk.newAds.reward

/**
 * What a rewarded placement reports back. Every method has an empty default, so a caller overrides
 * only what it waits on.
 */
interface RewardAdListener {
    fun onAdReady() {}

    fun onAdUnavailable() {}

    fun onOtherAdOpen() {}

    fun onAdShowedFullScreenContent() {}

    fun onUserEarnedReward() {}

    fun onAdDismissed() {}

    fun onAdFailedToShowFullScreenContent() {}
}
