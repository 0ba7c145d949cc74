/*
 * Wraps a rewarded listener for AdMob rewarded ads, forwarding each callback to the delegate. For
 * load failure, open, close, click and show failure, it then logs a structured analytics record
 * keyed by the ad unit of the constructor's loadedAd, cast to a rewarded ad. When a rewarded ad
 * loads, a paid-event listener reports revenue to the loggers and trackers. It also stores revenue
 * and adapter name in the shared AtomicReferences, which later reports read. Elapsed times are
 * milliseconds since startTime.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.AnalyticsTracker
import c3.RevenueTracker
import c3.ThirdPartyTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import java.util.concurrent.atomic.AtomicReference
import p3.RewardedAdListener
import z2.Companion

class RewardedAdCallback(
    private val delegate: RewardedAdListener,
    private val loadedAd: Companion,
    private val adapterName: AtomicReference<String?>,
    private val revenue: AtomicReference<Double?>,
    private val startTime: Long,
    private val placement: String,
    private val impl: AdmobFactoryImpl,
) : RewardedAdListener {

    override fun onAdLoaded(data: Companion) {
        // Unlike the interstitial callback, this one tells the delegate of every load, whatever
        // the data kind, and logs the load event before the type check.
        delegate.onAdLoaded(data)

        AnalyticsTracker.instance().logEvent("ad_mrec_load")

        if (data is Companion.Loaded.Rewarded) {
            data.ad().setOnPaidEventListener { adValue: AdValue ->

                val loadedAdapterResponseInfo = data.ad().responseInfo
                    .loadedAdapterResponseInfo
                AdRevenueLogger.logAdmobPaid(adValue, loadedAdapterResponseInfo, placement)
                AdRevenueLogger.logVsPaid(adValue, impl.vsAdConfig.item()?.id())
                RevenueTracker.instance()
                    .logPaid(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)
                ThirdPartyTracker.instance()?.logPaid(adValue, data.ad().adUnitId, placement)

                // This is the same micros-to-units division as the revenue tracker call above, so
                // 750,000 micros is stored as 0.75.
                revenue.set(adValue.valueMicros / 1_000_000.0)
                adapterName.set(data.ad().responseInfo?.mediationAdapterClassName ?: "")

                AnalyticsTracker.instance().logPaidEvent(
                    (loadedAd as Companion.Loaded.Rewarded).ad().adUnitId,
                    "ADMOD",
                    adapterName.get(),
                    "reward",
                    "reward",
                    System.currentTimeMillis() - startTime,
                    1,
                    1
                )

            }

        }
    }

    override fun onAdLoadFailed(loadAdError: LoadAdError) {
        delegate.onAdLoadFailed(loadAdError)

        // A failed load reports zero revenue with both statuses as 0.
        AnalyticsTracker.instance().logAdResult(
            (loadedAd as Companion.Loaded.Rewarded).ad().adUnitId, "ADMOD",
            adapterName.get(), "reward", "reward",
            0.0, loadStatus = 0, findStatus = 0,
            System.currentTimeMillis() - startTime
        )
    }

    override fun onAdClosed() {
        delegate.onAdClosed()

        AnalyticsTracker.instance().logAdClosed(
            (loadedAd as Companion.Loaded.Rewarded).ad().adUnitId,
            "ADMOD",
            adapterName.get(),
            "reward",
            "reward"
        )

    }

    override fun onAdOpened() {
        delegate.onAdOpened()

        // Opening reports both statuses as 1 with the latest stored revenue, or 0.0 before any
        // paid event.
        AnalyticsTracker.instance().logAdResult(
            (loadedAd as Companion.Loaded.Rewarded).ad().adUnitId, "ADMOD",
            adapterName.get(), "reward", "reward",
            revenue.get() ?: 0.0, 1, 1, System.currentTimeMillis() - startTime
        )
    }

    override fun onAdClicked() {
        delegate.onAdClicked()

        AnalyticsTracker.instance().logAdClicked(
            (loadedAd as Companion.Loaded.Rewarded).ad().adUnitId,
            "ADMOD",
            adapterName.get(),
            "reward",
            "reward"
        )
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)

        // A show failure differs from open only in its findStatus of 0.
        AnalyticsTracker.instance().logAdResult(
            (loadedAd as Companion.Loaded.Rewarded).ad().adUnitId, "ADMOD",
            adapterName.get(), "reward", "reward",
            revenue.get() ?: 0.0, 1, 0, System.currentTimeMillis() - startTime
        )
    }

    /**
     * Impressions and rewards are forwarded without any analytics record.
     */
    override fun onAdImpression() {
        delegate.onAdImpression()
    }

    override fun onUserEarnedReward(item: RewardItem?) {
        delegate.onUserEarnedReward(item)
    }


}
