/*
 * Receives the rewarded ad's full-screen events from the ads SDK and forwards them to the owning
 * RewardAd. Most handlers run on RewardAd's scope through launchOnMain, and clicks go to a
 * separate closure. Showing sets the shared ad-open flag and tells adCallback. Dismissal and
 * failure to show both log an event, clear the ad object, reset the flag, and run fallbackCallback
 * before notifying adCallback. Paid events are reported straight away on the calling thread with
 * revenue, currency, source and precision.
 */
package com.example.google.ads.sdk.newAds.reward

import android.util.Log
import app.flags.AdOpenState
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import com.example.google.ads.sdk.newAds.util.launchOnMain
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAdEventCallback

/**
 * The ad supplies the tag, activity, scope and callbacks, while adModel supplies the event name,
 * the loaded ad and the ad id used in reports.
 */
class RewardAdCreateFullScreenCallbackClosure internal constructor(
    private val ad: RewardAd,
    private val adModel: RewardedAdModel
) : RewardedAdEventCallback {

    override fun onAdClicked() {
        launchOnMain(ad.scope, RewardAdCreateFullScreenCallbackOnAdClickedClosure1x1(ad, adModel))
    }

    /**
     * Leaves isAdLoadingRunning false once the ad is on screen, so the loading state ends at show
     * time.
     */
    override fun onAdShowedFullScreenContent() {
        launchOnMain(ad.scope) {
            Log.e(ad.tag, "${adModel.eventName} onAdShowedFullScreenContent")
            AdOpenState.setAnyAdOpen(true)
            ad.adCallback?.onAdShowedFullScreenContent()
            ad.updateStatusModel("onAdShowed", isAdLoadingRunning = false)
        }
    }

    /**
     * The log is written before launching, so it appears on the calling thread even if the
     * launched block runs later.
     */
    override fun onAdDismissedFullScreenContent() {
        Log.e(
            ad.tag,
            "${adModel.eventName} onAdDismissedFullScreenContent"
        )
        launchOnMain(ad.scope) {
            AdEventReporter.logFirebaseAdEvent(ad.activity,adModel.eventName,adModel.ad, AdEventAction.CLOSE)
            // The object is cleared and the open flag reset before fallbackCallback and adCallback
            // run, so those callbacks run with no ad marked open.
            ad.clearAdObject()
            AdOpenState.setAnyAdOpen(false)
            ad.fallbackCallback.invoke()
            ad.adCallback?.onAdDismissed()
        }
    }

    /**
     * Mirrors the dismiss order, but reports the SDK error instead of the ad and tells adCallback
     * that the show failed.
     */
    override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
        launchOnMain(ad.scope) {
            Log.e(
                ad.tag,
                "${adModel.eventName} onAdFailedToShowFullScreenContent: $fullScreenContentError"
            )
            AdEventReporter.logFirebaseAdEvent( ad.activity,adModel.eventName,fullScreenContentError,
                AdEventAction.FTS)
            ad.clearAdObject()
            AdOpenState.setAnyAdOpen(false)
            ad.fallbackCallback.invoke()
            ad.adCallback?.onAdFailedToShowFullScreenContent()
        }
    }

    override fun onAdImpression() {
        launchOnMain(ad.scope) {
            Log.e(ad.tag, "${adModel.eventName} onAdImpression")
            AdEventReporter.logFirebaseAdEvent(ad.activity,adModel.eventName,adModel.ad, AdEventAction.SHOW)
            // An impression marks the shown ad as counted, so clearAdObject releases it later;
            // onAdShowedFullScreenContent reaches adCallback from both the show event and here.
            ad.updateStatusModel("Event-impressionClearObject", useShowingPlacementKey = true, isImpressionCounted = true)
            ad.adCallback?.onAdShowedFullScreenContent()
        }
    }
    override fun onAdPaid(value: AdValue) {
        super.onAdPaid(value)
        // valueMicros is in millionths of currencyCode, for example 1500000 for 1.5, and it is
        // passed to the report unscaled.
        val pricing = value.valueMicros
        val currency = value.currencyCode

       val eventName =  adModel.eventName

        val loadedAd = adModel.ad

        val responseInfo = loadedAd?.responseInfo
        // Falls back to Unknown when the ad, its response info or the loaded source name is
        // missing.
        val adSource =
            responseInfo?.loadedAdSourceResponseInfo?.name ?: "Unknown"
        val precision = value.precisionType
        val adID=adModel.adId

        AdEventReporter.logFacebookAdEvent(ad.activity, "reward", eventName, currency, pricing, adSource, adID, precision)
    }
}
