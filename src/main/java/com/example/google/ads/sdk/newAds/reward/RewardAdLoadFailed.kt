/*
 * Handles a failed load by logging and reporting a FAIL event. It then passes a copy of the model
 * with no ad to the same onAdLoaded callback that the success path uses.
 */
package com.example.google.ads.sdk.newAds.reward

import android.util.Log
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError

internal class RewardAdLoadAdOnAdFailedToLoadClosure3x1(
    private val ad: RewardAd,
    private val adModel: RewardedAdModel,
    private val adError: LoadAdError,
    private val onAdLoaded: (RewardedAdModel) -> Unit
) : suspend () -> Unit {

    override suspend fun invoke() {
        Log.e(ad.tag,"onAdFailedToLoad: ${adModel.eventName}\nError: $adError")
        AdEventReporter.logFirebaseAdEvent(ad.activity,adModel.eventName,adError, AdEventAction.FAIL)

        // A null ad is what sets this result apart from RewardAdLoadAdOnAdLoadedClosure3x1, which
        // passes the loaded ad.
        val adModel = adModel.copy(ad = null)
        onAdLoaded(adModel)
    }
}
