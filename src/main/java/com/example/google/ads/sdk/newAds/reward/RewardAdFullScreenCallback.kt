package com.example.google.ads.sdk.newAds.reward

import android.util.Log
import helpers.AdOpenState
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import com.example.google.ads.sdk.newAds.util.launchOnMain
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.h_2
import ra.e_2

/**
 * Routes the SDK's full-screen ad events for one rewarded model to the owning RewardAd; every
 * handler except d and g hops onto ad.scope through launchOnMain.
 */
class RewardAdCreateFullScreenCallbackClosure internal constructor(
    private val ad: RewardAd,
    private val adModel: RewardedAdModel
) : e_2 {

    override fun onAdClicked() {
        launchOnMain(ad.scope, RewardAdCreateFullScreenCallbackOnAdClickedClosure1x1(ad, adModel))
    }

    override fun c() {
        launchOnMain(ad.scope) {
            Log.e(ad.tag, "${adModel.eventName} onAdShowedFullScreenContent")
            AdOpenState.setAdShowing(true)
            ad.adCallback?.onAdShowedFullScreenContent()
            ad.clearLoadingFlags()
        }
    }

    override fun e() {
        Log.e(
            ad.tag,
            "${adModel.eventName} onAdDismissedFullScreenContent"
        )
        // Clearing the ad object and dropping the showing flag happen before fallbackCallback and
        // onAdDismissed, so those callbacks see no ad marked as showing.
        launchOnMain(ad.scope) {
            AdEventReporter.logFirebaseAdEvent(ad.activity,adModel.eventName,adModel.ad, AdEventAction.CLOSE)
            ad.runClearAdObject()
            AdOpenState.setAdShowing(false)
            ad.fallbackCallback.invoke()
            ad.adCallback?.onAdDismissed()
        }
    }

    override fun g() {
        super.g()
    }

    /**
     * Mirrors the dismiss path: a failed show releases the ad, clears the showing flag and runs
     * fallbackCallback, and it is logged as FTS.
     */
    override fun h(fullScreenContentError: FullScreenContentError) {
        launchOnMain(ad.scope) {
            Log.e(
                ad.tag,
                "${adModel.eventName} onAdFailedToShowFullScreenContent: $fullScreenContentError"
            )
            AdEventReporter.logFirebaseAdEvent( ad.activity,adModel.eventName,fullScreenContentError,
                AdEventAction.FTS)
            ad.runClearAdObject()
            AdOpenState.setAdShowing(false)
            ad.fallbackCallback.invoke()
            ad.adCallback?.onAdFailedToShowFullScreenContent()
        }
    }

    override fun a() {
        launchOnMain(ad.scope) {
            Log.e(ad.tag, "${adModel.eventName} onAdImpression")
            AdEventReporter.logFirebaseAdEvent(ad.activity,adModel.eventName,adModel.ad, AdEventAction.SHOW)
            // An impression also resets state with clearReward and checkOnShowCount set, so
            // onAdShowedFullScreenContent can reach adCallback from both c and here.
            ad.resetAdState(callFrom = "Event-impressionClearObject", clearReward = true, checkOnShowCount = true)
            ad.adCallback?.onAdShowedFullScreenContent()
        }
    }
    /**
     * Revenue goes to the Facebook logger on the calling thread; a missing response source is
     * reported as "Unknown", and the currency is passed in the responseInfo slot.
     */
    override fun d(value: h_2) {
        super.d(value)
        val pricing = value.c()
        val currency = value.a()

       val eventName =  adModel.eventName

        val loadedAd = adModel.ad

        val responseInfo = loadedAd?.responseInfo
        val adSource =
            responseInfo?.b() ?: "Unknown"
        val precision = value.b()
        val adID=adModel.adId

        AdEventReporter.logFacebookAdEvent(ad = ad.activity, adType = "reward", adEventName = eventName, responseInfo = currency, pricing =pricing ,ad_source = adSource , precision= precision, ad_unit_name = adID)
    }
}
