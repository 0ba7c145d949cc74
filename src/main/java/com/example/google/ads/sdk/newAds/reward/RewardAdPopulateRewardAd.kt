/*
 * Shows a loaded rewarded ad. It attaches the full-screen event callback built by RewardAd, then
 * shows the ad on the activity with a listener that sends the earned reward to onUserEarnedReward.
 */
package com.example.google.ads.sdk.newAds.reward

import android.util.Log
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import com.google.android.libraries.ads.mobile.sdk.rewarded.OnUserEarnedRewardListener
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardItem

internal class RewardAdPopulateRewardAdClosure(
    private val adModel: RewardedAdModel,
    private val ad: RewardAd
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The callback is attached before show so no show or impression event is missed, and when
        // adModel.ad is null both calls are skipped and nothing is shown.
        adModel.ad?.setAdEventCallback(ad.createFullScreenCallback(adModel))
        val userEarnedRewardListener: OnUserEarnedRewardListener = OnUserEarnedRewardListener { rewardItem: RewardItem ->
            onUserEarnedReward(ad, adModel, rewardItem)
        }
        adModel.ad?.show(ad.activity, userEarnedRewardListener)

    }
}

/**
 * The reward is delivered to adCallback before the loading state is cleared, and it is logged
 * after that as RWRD.
 */
private fun onUserEarnedReward(ad: RewardAd, adModel: RewardedAdModel,
                               rewardItem: RewardItem) {
    Log.e(ad.tag, "onUserEarnedReward: Amount=${rewardItem.amount}, Type=${rewardItem.type}")
    ad.adCallback?.onUserEarnedReward()
    // Ends the loading state here as well as in onAdShowedFullScreenContent, so either event
    // clears it.
    ad.updateStatusModel("showRewardAd", isAdLoadingRunning = false)

    AdEventReporter.logFirebaseAdEvent( ad.activity,adModel.eventName,adModel.ad, AdEventAction.RWRD)
}
