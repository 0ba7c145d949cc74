/*
 * Decorates a RewardCallback for rewarded ads. Each event goes to the delegate first and is then
 * reported to AdAnalytics with the ad unit, "ADMOD", the current mediation adapter name, "reward"
 * and adName. Two AtomicReferences hold state shared with the creator. The paid-event listener
 * writes mediationRef and revenueRef, and later show-failure and reward events read them.
 * startTime is the base for the elapsed milliseconds sent with load, paid and reward events. The
 * paid listener is only attached when loading goes through onAdLoaded or onRewardAdLoaded.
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

internal class RewardAdListener(

    private val delegate: RewardCallback,

    private val adName: String,
    private val impl: AdmobFactoryImpl,
    private val mediationRef: AtomicReference<String?>,
    private val adUnitId: String,
    private val startTime: Long,
    private val revenueRef: AtomicReference<Double?>
) : RewardCallback {

    /**
     * Any data that is not Companion.Loaded.Reward throws ClassCastException here, before the
     * delegate hears of the load.
     */
    override fun onAdLoaded(data: Companion) {

        onRewardAdLoaded(data as Companion.Loaded.Reward)

    }

    /**
     * A load failure is reported with revenue 0.0, both flags 0, and the elapsed time since
     * startTime.
     */
    override fun onAdLoadFailed(loadAdError: LoadAdError) {

        delegate.onAdLoadFailed(loadAdError)
        AdAnalytics.get().trackLoad(

            adUnitId, "ADMOD",

            mediationRef.get(), "reward", adName,

            0.0, 0, 0,

            System.currentTimeMillis() - startTime

        )

    }

    /**
     * Close and show send identical trackAction arguments.
     */
    override fun onAdClosed() {

        delegate.onAdClosed()
        AdAnalytics.get().trackAction(

            adUnitId, "ADMOD",

            mediationRef.get(), "reward", adName

        )

    }

    override fun onAdShown() {

        delegate.onAdShown()
        AdAnalytics.get().trackAction(

            adUnitId, "ADMOD",

            mediationRef.get(), "reward", adName

        )

    }

    override fun onAdClicked() {

        delegate.onAdClicked()
        AdAnalytics.get().trackClick(

            adUnitId, "ADMOD",

            mediationRef.get(), "reward", adName

        )

    }

    override fun onAdFailedToShow(adError: AdError) {

        delegate.onAdFailedToShow(adError)
        // Show failure sends flags 1/0. revenueRef is set on a paid event, so revenue is 0.0
        // until one arrives.
        AdAnalytics.get().trackLoad(

            adUnitId, "ADMOD",

            mediationRef.get(), "reward", adName,

            revenueRef.get() ?: 0.0, 1, 0,

            System.currentTimeMillis() - startTime

        )

    }

    /**
     * Impressions are only forwarded and are not reported to analytics.
     */
    override fun onAdImpression() {

        delegate.onAdImpression()

    }

    /**
     * Reward earned sends flags 1/1 with the last paid revenue. For example, a paid event of 2,500
     * micros gives 0.0025 here. Before any paid event it sends 0.0.
     */
    override fun onRewardEarned() {

        delegate.onRewardEarned()
        AdAnalytics.get().trackLoad(

            adUnitId, "ADMOD",

            mediationRef.get(), "reward", adName,

            revenueRef.get() ?: 0.0, 1, 1,

            System.currentTimeMillis() - startTime

        )

    }

    /**
     * The delegate is notified before the paid listener is attached.
     */
    fun onRewardAdLoaded(data: Companion.Loaded.Reward) {

        delegate.onAdLoaded(data)

        AdAnalytics.get().logEvent("ad_mrec_load")

        data.ad().setOnPaidEventListener { adValue ->

            onRewardAdPaid(

                data,
                adName,
                impl,
                mediationRef,
                adUnitId,
                startTime,
                adValue

            )

        }

    }

    /**
     * The parameters mirror the constructor fields and the values captured in onRewardAdLoaded.
     */
    private fun onRewardAdPaid(

        data: Companion.Loaded.Reward,

        adName: String,

        impl: AdmobFactoryImpl,

        mediationRef: AtomicReference<String?>,

        adUnitId: String,

        startTime: Long,

        adValue: AdValue

    ) {

        // This is the info of the adapter that served the ad. It is passed on even when it is
        // null.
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

        // Micros are converted to currency units, so 1,250,000 micros becomes 1.25 in the reported
        // currency code.
        RevenueTracker.get()
            .trackRevenueInCurrency(
                adValue.getValueMicros() / 1E6,
                adValue.getCurrencyCode()
            )

        // Storing the revenue lets later show-failure and reward events report it.
        revenueRef.set(adValue.getValueMicros() / 1E6)

        // mediationRef is set before trackPaid below reads it. It becomes an empty string when
        // there is no response info or adapter class name.
        mediationRef.set(

            data.ad().responseInfo?.mediationAdapterClassName ?: "")

        // Paid events always send flags 1/1 with the time elapsed since startTime.
        AdAnalytics.get()
            .trackPaid(

                adUnitId, "ADMOD",

                mediationRef.get(),

                "reward", adName,

                System.currentTimeMillis() - startTime,

                1, 1

            )

    }

}
