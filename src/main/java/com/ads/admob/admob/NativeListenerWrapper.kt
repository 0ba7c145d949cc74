/*
 * Forwards native-ad callbacks to the delegate and logs an analytics event for each one. Unlike
 * the banner and interstitial wrappers, a NativeMax load records revenue immediately from its
 * maxAd rather than through a listener. That revenue is added once per load, before the delegate
 * sees the load.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.Analytics
import c3.ExtraAdTracker
import c3.RevenueTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import p3.NativeListener
import z2.Companion
import z2.Companion.Max.NativeMax

internal class NativeListenerWrapper(
    private val delegate: NativeListener,
    private val placement: String,
    private val factory: AdmobFactoryImpl
) : NativeListener {
    override fun onAdLoaded(data: Companion) {
        // Other Companion types skip revenue recording but are still forwarded and logged as
        // loaded.
        if (data is NativeMax) {
            //revenue
            RevenueTracker.get().addRevenue(data.maxAd.revenue)
            AdRevenueLogger.logRevenue(data.maxAd, placement)
            AdRevenueLogger.logUnit(data.maxAd, factory.vsAdConfig.adUnit()?.id())
            ExtraAdTracker.get()?.onRevenue(data.maxAd, placement)
        }
        delegate.onAdLoaded(data)
        // The loaded event is logged only after the delegate call returns.
        Analytics.get().logEvent("ad_native_loaded")
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        delegate.onAdFailedToLoad(loadAdError)
        Analytics.get().logEvent("ad_native_load_failed")
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
        Analytics.get().logEvent("ad_native_clicked")
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)
        Analytics.get().logEvent("ad_native_show_fail")
    }

    override fun onAdImpression() {
        delegate.onAdImpression()
        Analytics.get().logEvent("ad_native_impression")
    }
}
