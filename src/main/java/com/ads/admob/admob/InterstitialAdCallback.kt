/*
 * Wraps another interstitial listener so that each callback is passed on first and then reported
 * to analytics, while AdMob paid events are also sent out to the revenue trackers. The revenue and
 * adapter-name AtomicReferences are shared state: the paid-event listener installed on load writes
 * them, and later show-failure and impression reports read them. Until a paid event arrives, those
 * reports carry 0.0 revenue. Each analytics report takes its ad unit id from the constructor's
 * loadedAd, cast to an interstitial, rather than from the callback data, and measures elapsed
 * milliseconds from startTime.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.AnalyticsTracker
import c3.RevenueTracker
import c3.ThirdPartyTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.LoadAdError
import java.util.concurrent.atomic.AtomicReference
import p3.InterstitialAdListener
import z2.Companion

class InterstitialAdCallback(
    private val delegate: InterstitialAdListener,
    private val impl: AdmobFactoryImpl,
    private val loadedAd: Companion,
    private val adapterName: AtomicReference<String?>,
    private val placement: String,
    private val revenue: AtomicReference<Double?>,
    private val startTime: Long,
) : InterstitialAdListener {

    override fun onAdLoaded(data: Companion) {
        // Only interstitial loads are forwarded; any other data kind is not passed to the delegate
        // and gets no paid-event listener.
        if (data is Companion.Loaded.Interstitial) {
            delegate.onAdLoaded(data)

            data.ad().setOnPaidEventListener { adValue: AdValue ->

                val loadedAdapterResponseInfo = data.ad().responseInfo.loadedAdapterResponseInfo
                AdRevenueLogger.logAdmobPaid(adValue, loadedAdapterResponseInfo, placement)
                AdRevenueLogger.logVsPaid(adValue, impl.vsAdConfig.item()?.id())
                ThirdPartyTracker.instance()?.logPaid(adValue, data.ad().adUnitId, placement)
                // Micros are divided by 1,000,000 into currency units, so 2,500,000 micros becomes
                // 2.5.
                RevenueTracker.instance().logPaid(adValue.valueMicros / 1_000_000.0, adValue.currencyCode)

                revenue.set(adValue.valueMicros / 1_000_000.0)
                // A missing response info stores an empty string, which the analytics calls below
                // then pass on as the adapter name.
                adapterName.set(data.ad().responseInfo?.mediationAdapterClassName ?: "")

                AnalyticsTracker.instance().logPaidEvent(
                    (loadedAd as Companion.Loaded.Interstitial).ad().adUnitId, "ADMOD",
                    adapterName.get(), "inter", "inter",
                    System.currentTimeMillis() - startTime, 1, 1
                )

            }
        }
    }

    override fun onAdLoadFailed(loadAdError: LoadAdError) {
        delegate.onAdLoadFailed(loadAdError)

        // A failed load reports zero revenue and both statuses as 0.
        AnalyticsTracker.instance().logAdResult(
            (loadedAd as Companion.Loaded.Interstitial).ad().adUnitId, "ADMOD",
            adapterName.get(), "inter", "inter",
            0.0, loadStatus = 0, findStatus = 0,
            System.currentTimeMillis() - startTime
        )
    }

    override fun onAdClosed() {
        // The close time is recorded before the delegate runs.
        impl.recordLastShown(System.currentTimeMillis())
        delegate.onAdClosed()

        AnalyticsTracker.instance().logAdClosed(
            (loadedAd as Companion.Loaded.Interstitial).ad().adUnitId, "ADMOD",
            adapterName.get(), "inter", "inter"
        )
    }

    override fun onAdOpened() {
        delegate.onAdOpened()
    }

    override fun onAdReset() {
        delegate.onAdReset()
    }

    override fun onAdClicked() {
        delegate.onAdClicked()

        AnalyticsTracker.instance().logAdClicked(
            (loadedAd as Companion.Loaded.Interstitial).ad().adUnitId, "ADMOD",
            adapterName.get(), "inter", "inter"
        )
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)
        // A show failure reports loadStatus 1 and findStatus 0, with the last stored paid revenue
        // or 0.0.
        AnalyticsTracker.instance().logAdResult(
            (loadedAd as Companion.Loaded.Interstitial).ad().adUnitId, "ADMOD",
            adapterName.get(), "inter", "inter",
            revenue = revenue.get() ?: 0.0, loadStatus = 1, findStatus = 0,
            System.currentTimeMillis() - startTime
        )
    }

    override fun onAdImpression() {
        delegate.onAdImpression()

        // An impression reports both statuses as 1; the revenue is whatever the paid listener last
        // stored, or 0.0 if it has not fired yet.
        AnalyticsTracker.instance().logAdResult(
            (loadedAd as Companion.Loaded.Interstitial).ad().adUnitId, "ADMOD",
            adapterName.get(), "inter", "inter",
            revenue = revenue.get() ?: 0.0, loadStatus = 1, findStatus = 1,
            System.currentTimeMillis() - startTime
        )
    }


}
