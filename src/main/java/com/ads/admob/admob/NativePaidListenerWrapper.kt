/*
 * Forwards native callbacks to the delegate and reports load, click, show and revenue analytics
 * for an AdMob Native ad. Its paid-event listener writes the shared revenue and adapterName
 * references, which later callbacks read. Elapsed times are System.currentTimeMillis() minus
 * startTime, and the Analytics calls here pass adUnitId first and placement fifth.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.Analytics
import c3.ExtraAdTracker
import c3.RevenueTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import java.util.concurrent.atomic.AtomicReference
import p3.NativeListener
import z2.Companion
import z2.Companion.Admob.Native

internal class NativePaidListenerWrapper(
    private val delegate: NativeListener,
    private val placement: String,
    private val factory: AdmobFactoryImpl,
    private val adUnitId: String,
    private val revenue: AtomicReference<Double?>,
    private val adapterName: AtomicReference<String?>,
    private val startTime: Long,
) : NativeListener {
    override fun onAdLoaded(data: Companion) {
        // The delegate hears of every load, including non-Native data, before any paid listener is
        // attached.
        delegate.onAdLoaded(data)
        if (data is Native) {
            data.ad.setOnPaidEventListener {
                // responseInfo is read with a safe call, so a null value passes null adapter info
                // on instead of throwing.
                AdRevenueLogger.logPaidEvent(
                    it, data.ad.responseInfo?.loadedAdapterResponseInfo, placement
                )

                AdRevenueLogger.logPaidUnit(it, factory.vsAdConfig.adUnit()?.id())
                ExtraAdTracker.get()?.onPaidEvent(it, adUnitId, placement)
                RevenueTracker.get().addPaidRevenue(it.valueMicros / 1_000_000.0, it.currencyCode)
                // A paid event of 750_000 micros stores 0.75 here and adds the same amount to
                // RevenueTracker with its currency code.
                revenue.set(it.valueMicros / 1_000_000.0)
                adapterName.set(data.ad.responseInfo?.mediationAdapterClassName ?: "")
                Analytics.get().logAdRevenue(
                    adUnitId,
                    "ADMOD",
                    adapterName.get()!!,
                    "native",
                    placement,
                    System.currentTimeMillis() - startTime,
                    1,
                    1
                )
            }
        }
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        delegate.onAdFailedToLoad(loadAdError)
        // On a load failure, revenue is reported as 0.0 with flags 0, 0; the !! throws if
        // adapterName still holds null.
        Analytics.get().logAdLoad(
            adUnitId,
            "ADMOD",
            adapterName.get()!!,
            "native",
            placement,
            0.0,
            0,
            0,
            System.currentTimeMillis() - startTime
        )
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
        Analytics.get().logAdClick(
            adUnitId, "ADMOD", adapterName.get()!!, "native", placement
        )
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)
        // Show failure and impression both report the stored revenue, or 0.0 before any paid
        // event, with flags 1, 0 and 1, 1 respectively.
        Analytics.get().logAdLoad(
            adUnitId,
            "ADMOD",
            adapterName.get()!!,
            "native",
            placement,
            revenue.get() ?: 0.0,
            1,
            0,
            System.currentTimeMillis() - startTime
        )
    }

    override fun onAdImpression() {
        delegate.onAdImpression()
        Analytics.get().logAdLoad(
            adUnitId,
            "ADMOD",
            adapterName.get()!!,
            "native",
            placement,
            revenue.get() ?: 0.0,
            1,
            1,
            System.currentTimeMillis() - startTime
        )
    }
}
