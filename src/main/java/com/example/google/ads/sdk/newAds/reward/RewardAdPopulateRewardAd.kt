package com.example.google.ads.sdk.newAds.reward

import android.util.Log
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import ra.b_2
import ra.c_2

internal class RewardAdPopulateRewardAdClosure(
    private val adModel: RewardedAdModel,
    private val ad: RewardAd
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The event callback is attached before show, so the first show events are not missed.
        adModel.ad?.setAdEventCallback(ad.createFullScreenCallback(adModel))
        val userEarnedRewardListener: b_2 = b_2 { rewardItem: c_2 ->
            onUserEarnedReward(ad, adModel, rewardItem)
        }
        adModel.ad?.show(ad.activity, userEarnedRewardListener)

    }
}

/**
 * The reward is delivered to adCallback before resetAdState passes rewardCallback on, and it is
 * logged after that as RWRD.
 */
private fun onUserEarnedReward(ad: RewardAd, adModel: RewardedAdModel,
                               rewardItem: c_2) {
    Log.e(ad.tag, "onUserEarnedReward: Amount=${rewardItem.amount}, Type=${rewardItem.type}")
    ad.adCallback?.onUserEarnedReward()
    ad.resetAdState(callFrom = "showRewardAd", rewardCallback = ad.rewardCallback)

    AdEventReporter.logFirebaseAdEvent( ad.activity,adModel.eventName,adModel.ad, AdEventAction.RWRD)
}
