/*
 * Handles a click on a shown rewarded ad by logging a click event for the ad's event name and
 * raising the global open and clicked flags in AdOpenState.
 */
package com.example.google.ads.sdk.newAds.reward

import app.flags.AdOpenState
import android.util.Log
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter

internal class RewardAdCreateFullScreenCallbackOnAdClickedClosure1x1(
    private val rewardAd: RewardAd,
    private val adModel: RewardedAdModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        Log.e(rewardAd.TAG, "${adModel.eventName} onAdClicked")
        AdEventReporter.logFirebaseAdEvent(
            rewardAd.activityValue,
            adModel.eventName,
            adModel.ad,
            AdEventAction.CLICK
        )
        // While the open flag is set, populateRewardAd in any RewardAd instance refuses to show
        // another ad.
        AdOpenState.setAnyAdOpen(true)
        AdOpenState.setAnyAdClicked(true)
    }
}
