/*
 * Decorates a RewardCallback for rewarded interstitial ads. It mirrors RewardAdListener, with a
 * few differences. The ad unit ID is read on every event from adRef cast to
 * Companion.Loaded.Reward. Both the ad type and the name sent to AdAnalytics are
 * "reward_interstitial", and adName is used only for impression tracking. The paid-event listener
 * fills mediationRef and revenueRef. Later show-failure and reward events read them, along with
 * elapsed time since startTime.
 */
package com.ads.admob.admob

import c3.AdAnalytics
import c3.AdImpressionTracker
import c3.RevenueTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import java.util.concurrent.atomic.AtomicReference
import p3.RewardCallback
import z2.Companion

internal class RewardInterstitialAdListener(

    private val delegate: RewardCallback,
    private val adRef: Companion,

    private val mediationRef: AtomicReference<String?>,

    private val revenueRef: AtomicReference<Double?>,

    private val startTime: Long,
    private val adName: String,
    private val impl: AdmobFactoryImpl

) : RewardCallback {

    /**
     * A non-Reward load result throws ClassCastException before the delegate is told.
     */
    override fun onAdLoaded(data: Companion) {

        onRewardInterstitialLoaded(data as Companion.Loaded.Reward)

    }

    /**
     * The delegate is notified first. If adRef is not a Companion.Loaded.Reward, the analytics
     * call then throws ClassCastException. The same holds for every analytics call in this class.
     */
    override fun onAdLoadFailed(loadAdError: LoadAdError) {

        delegate.onAdLoadFailed(loadAdError)
        AdAnalytics.get()
            .trackLoad(

                (adRef as Companion.Loaded.Reward).ad().adUnitId, "ADMOD",

                mediationRef.get(), "reward_interstitial",

                "reward_interstitial", 0.0, 0, 0,

                System.currentTimeMillis() - startTime

            )

    }

    /**
     * Close and show send the same trackAction arguments.
     */
    override fun onAdClosed() {

        delegate.onAdClosed()
        AdAnalytics.get()
            .trackAction(

                (adRef as Companion.Loaded.Reward).ad().adUnitId, "ADMOD",

                mediationRef.get(), "reward_interstitial",

                "reward_interstitial"

            )

    }

    override fun onAdShown() {

        delegate.onAdShown()
        AdAnalytics.get()
            .trackAction(

                (adRef as Companion.Loaded.Reward).ad().adUnitId, "ADMOD",

                mediationRef.get(), "reward_interstitial",

                "reward_interstitial"

            )

    }

    override fun onAdClicked() {

        delegate.onAdClicked()
        AdAnalytics.get()
            .trackClick(

                (adRef as Companion.Loaded.Reward).ad().adUnitId, "ADMOD",

                mediationRef.get(), "reward_interstitial",

                "reward_interstitial"

            )

    }

    /**
     * Show failure uses flags 1/0 and the revenue from the latest paid event, or 0.0 if none has
     * arrived.
     */
    override fun onAdFailedToShow(adError: AdError) {

        delegate.onAdFailedToShow(adError)
        AdAnalytics.get()
            .trackLoad(

                (adRef as Companion.Loaded.Reward).ad().adUnitId, "ADMOD",

                mediationRef.get(), "reward_interstitial",

                "reward_interstitial", revenueRef.get() ?: 0.0, 1, 0,

                System.currentTimeMillis() - startTime

            )

    }

    /**
     * Impressions are only forwarded.
     */
    override fun onAdImpression() {

        delegate.onAdImpression()

    }

    /**
     * Reward earned uses flags 1/1. For example, a stored revenue of 0.004 is sent as is.
     */
    override fun onRewardEarned() {

        delegate.onRewardEarned()
        AdAnalytics.get()
            .trackLoad(

                (adRef as Companion.Loaded.Reward).ad().adUnitId, "ADMOD",

                mediationRef.get(), "reward_interstitial",

                "reward_interstitial", revenueRef.get() ?: 0.0, 1, 1,

                System.currentTimeMillis() - startTime

            )

    }

    /**
     * The delegate receives the load before the paid listener is attached to the loaded ad.
     */
    fun onRewardInterstitialLoaded(data: Companion.Loaded.Reward) {

        delegate.onAdLoaded(data)

        AdAnalytics.get().logEvent("ad_mrec_load")

        // The listener captures adRef, so the ad unit ID reported on paid events comes from adRef
        // and not from the newly loaded data.
        data.ad().setOnPaidEventListener { adValue ->

            onRewardInterstitialPaid(

                data,
                adName,
                impl,
                revenueRef,
                mediationRef,
                adRef, startTime,

                adValue

            )

        }

    }

    /**
     * The parameters carry the same references as the fields.
     */
    private fun onRewardInterstitialPaid(

        data: Companion.Loaded.Reward,

        adName: String,

        impl: AdmobFactoryImpl,

        revenueRef: AtomicReference<Double?>,

        mediationRef: AtomicReference<String?>,

        adRef: Companion, startTime: Long,

        adValue: AdValue

    ) {

        // This is the serving adapter's response info, and it may be null.
        val requestAgent = data.ad()
            .responseInfo
                .loadedAdapterResponseInfo

        AdImpressionTracker.trackPaid(
            adValue,
            requestAgent,
            adName
        )

        val vsAdConfig = impl.vsAdConfig

        val revenueConfig = vsAdConfig.revenueConfig()

        AdImpressionTracker.trackNetwork(
            adValue,
            revenueConfig?.name
        )

        // The value is converted from micros, so 3,000,000 micros is reported as 3.0 in the ad's
        // currency code.
        RevenueTracker.get()
            .trackRevenueInCurrency(
                adValue.getValueMicros() / 1E6,
                adValue.getCurrencyCode()
            )

        // Saved so that show-failure and reward events report this revenue.
        revenueRef.set(adValue.getValueMicros() / 1E6)

        // This sets mediationRef before trackPaid reads it. Unlike the reward listener,
        // responseInfo is dereferenced here without a null check.
        mediationRef.set(

            data.ad().responseInfo.mediationAdapterClassName ?: "")

        // Paid events send flags 1/1 with the elapsed time since startTime.
        AdAnalytics.get()
            .trackPaid(

                (adRef as Companion.Loaded.Reward).ad().adUnitId, "ADMOD",

                mediationRef.get(), "reward_interstitial",

                "reward_interstitial", System.currentTimeMillis() - startTime,

                1, 1

            )

    }

}
