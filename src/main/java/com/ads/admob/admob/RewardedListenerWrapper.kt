/*
 * Forwards rewarded-ad callbacks to the delegate and reports load, open, close, click, show
 * failure and revenue to Analytics. The paid-event listener attached on load fills the shared
 * adapterName reference, which every later Analytics call unwraps with !!. This class only reads
 * revenue and never writes it, so revenue reads as 0.0 unless another holder of the same reference
 * sets it.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.Analytics
import c3.ExtraAdTracker
import c3.RevenueTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import java.util.concurrent.atomic.AtomicReference
import p3.RewardedListener
import z2.Companion
import z2.Companion.Admob.Rewarded

internal class RewardedListenerWrapper(
    private val delegate: RewardedListener,
    private val placement: String,
    private val adapterName: AtomicReference<String?>,
    private val adUnitId: String,
    private val revenue: AtomicReference<Double?>,
    private val startTime: Long,
    private val factory: AdmobFactoryImpl
) : RewardedListener {
    override fun onAdLoaded(data: Companion) {
        // Every load first reaches the delegate and logs ad_mrec_load; only Rewarded data then
        // gets a paid listener.
        delegate.onAdLoaded(data)

        Analytics.get().logEvent("ad_mrec_load")
        if (data is Rewarded) {
            data.ad.setOnPaidEventListener {
                AdRevenueLogger.logPaidEvent(
                    it, data.ad.responseInfo.loadedAdapterResponseInfo, adUnitId
                )

                AdRevenueLogger.logPaidUnit(it, factory.vsAdConfig.adUnit()?.id())
                // Revenue is converted from micros, so 1_200_000 becomes 1.2, and is added to
                // RevenueTracker with its currency code.
                RevenueTracker.get().addPaidRevenue(it.valueMicros / 1_000_000.0, it.currencyCode)
                ExtraAdTracker.get()?.onPaidEvent(it, placement, adUnitId)
                // A null responseInfo or class name is stored as an empty string, so once a paid
                // event has fired the !! calls cannot throw.
                adapterName.set(data.ad.responseInfo?.mediationAdapterClassName ?: "")
                Analytics.get().logAdRevenue(
                    placement,
                    "ADMOD",
                    adapterName.get()!!,
                    "reward",
                    adUnitId,
                    System.currentTimeMillis() - startTime,
                    1,
                    1
                )
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        delegate.onAdFailedToLoad(loadAdError)
        // A failed load reports 0.0 revenue and flags 0, 0, and throws at !! if adapterName still
        // holds null.
        Analytics.get().logAdLoad(
            placement,
            "ADMOD",
            adapterName.get()!!,
            "reward",
            adUnitId,
            0.0,
            0,
            0,
            System.currentTimeMillis() - startTime
        )
    }

    override fun onAdClosed() {
        delegate.onAdClosed()

        Analytics.get().logAdClosed(
            placement, "ADMOD", adapterName.get()!!, "reward", adUnitId
        )
    }

    override fun onAdOpened() {
        delegate.onAdOpened()
        // In this wrapper the open callback, not the impression, reports revenue with flags 1, 1.
        // For example, elapsed time is 5_000 when 5_000 ms have passed since startTime.
        Analytics.get().logAdLoad(
            placement,
            "ADMOD",
            adapterName.get()!!,
            "reward",
            adUnitId,
            revenue.get() ?: 0.0,
            1,
            1,
            System.currentTimeMillis() - startTime
        )
    }

    override fun onAdClicked() {
        delegate.onAdClicked()

        Analytics.get().logAdClick(
            placement, "ADMOD", adapterName.get()!!, "reward", adUnitId
        )
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)
        Analytics.get().logAdLoad(
            placement,
            "ADMOD",
            adapterName.get()!!,
            "reward",
            adUnitId,
            revenue.get() ?: 0.0,
            1,
            0,
            System.currentTimeMillis() - startTime
        )
    }

    /**
     * Impressions are forwarded without logging.
     */
    override fun onAdImpression() {
        delegate.onAdImpression()
    }

    override fun onUserEarnedReward(item: RewardItem?) {
        delegate.onUserEarnedReward(item)
        // The reward item, which may be null, is passed to the delegate unchanged before the event
        // is logged.
        Analytics.get().logEvent("ad_mrec_user_earned")
    }
}
