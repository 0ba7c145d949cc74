/*
 * Forwards interstitial callbacks to the delegate and reports lifecycle, revenue and timing to
 * Analytics. The paid-event listener attached on load writes the shared revenue and adapterName
 * references, and the other callbacks read them back. Each elapsed value is
 * System.currentTimeMillis() minus startTime, so startTime must be in milliseconds.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.Analytics
import c3.ExtraAdTracker
import c3.RevenueTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import java.util.concurrent.atomic.AtomicReference
import p3.InterstitialListener
import z2.Companion
import z2.Companion.Admob.Interstitial

internal class InterstitialPaidListenerWrapper(
    private val delegate: InterstitialListener,
    private val placement: String,
    private val adapterName: AtomicReference<String?>,
    private val adUnitId: String,
    private val factory: AdmobFactoryImpl,
    private val revenue: AtomicReference<Double?>,
    private val startTime: Long,
) : InterstitialListener {
    override fun onAdLoaded(data: Companion) {
        // Only Interstitial data is handled. Any other Companion type is neither forwarded to the
        // delegate nor given a paid listener.
        if (data is Interstitial) {
            delegate.onAdLoaded(data)

            data.ad.setOnPaidEventListener {
                AdRevenueLogger.logPaidEvent(
                    it, data.ad.responseInfo.loadedAdapterResponseInfo, adUnitId
                )
                AdRevenueLogger.logPaidUnit(it, factory.vsAdConfig.adUnit()?.id())
                ExtraAdTracker.get()?.onPaidEvent(it, placement, adUnitId)
                // valueMicros is divided by 1_000_000.0, so 2_500_000 micros becomes 2.5 in the
                // reported currency.
                RevenueTracker.get().addPaidRevenue(it.valueMicros / 1_000_000.0, it.currencyCode)
                revenue.set(it.valueMicros / 1_000_000.0)
                // A missing responseInfo or adapter class name is stored as an empty string, which
                // keeps the !! below from throwing.
                adapterName.set(data.ad.responseInfo?.mediationAdapterClassName ?: "")
                Analytics.get().logAdRevenue(
                    placement,
                    "ADMOD",
                    adapterName.get()!!,
                    "inter",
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

        // The !! throws a NullPointerException if adapterName still holds null when a load fails.
        // This call reports revenue 0.0 with flags 0, 0.
        Analytics.get().logAdLoad(
            placement,
            "ADMOD",
            adapterName.get()!!,
            "inter",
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
            placement,
            "ADMOD",
            adapterName.get()!!,
            "inter",
            adUnitId
        )
    }

    /**
     * Opening only forwards to the delegate; nothing is logged.
     */
    override fun onAdOpened() {
        delegate.onAdOpened()

    }

    override fun onAdCompleted() {
        delegate.onAdCompleted()
    }

    override fun onAdClicked() {
        delegate.onAdClicked()

        Analytics.get().logAdClick(
            placement,
            "ADMOD",
            adapterName.get()!!,
            "inter",
            adUnitId
        )
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)

        // A show failure reports the revenue recorded so far, or 0.0 if there is none, with flags
        // 1, 0. The impression below uses flags 1, 1.
        Analytics.get().logAdLoad(
            placement,
            "ADMOD",
            adapterName.get()!!,
            "inter",
            adUnitId,
            revenue.get() ?: 0.0,
            1,
            0,
            System.currentTimeMillis() - startTime
        )
    }

    override fun onAdImpression() {
        delegate.onAdImpression()

        // Elapsed time runs from startTime: for example, a startTime of 10_000 and a current time
        // of 12_300 report 2_300.
        Analytics.get().logAdLoad(
            placement,
            "ADMOD",
            adapterName.get()!!,
            "inter",
            adUnitId,
            revenue.get() ?: 0.0,
            1,
            1,
            System.currentTimeMillis() - startTime
        )
    }
}
