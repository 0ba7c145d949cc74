/*
 * Handles a successful load by logging it and passing onAdLoaded a copy of the model that carries
 * the loaded RewardedAd.
 */
package com.example.google.ads.sdk.newAds.reward

import android.util.Log
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

internal class RewardAdLoadAdOnAdLoadedClosure3x1(
    private val ad: RewardAd,
    private val adModel: RewardedAdModel,
    private val loadedAd: RewardedAd,
    private val onAdLoaded: (RewardedAdModel) -> Unit
) : suspend () -> Unit {

    override suspend fun invoke() {
        Log.e(ad.tag,"onAdLoaded: ${adModel.eventName}")
        val loadedModel = adModel.copy(ad = loadedAd)
        onAdLoaded(loadedModel)
    }
}
