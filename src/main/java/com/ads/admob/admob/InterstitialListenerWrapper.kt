/*
 * Forwards each interstitial callback to the wrapped delegate and logs an analytics event for all
 * of them except onAdCompleted. On load, an InterstitialMax with a non-null ad gets a revenue
 * listener that feeds RevenueTracker, the placement and ad-unit revenue logs, and ExtraAdTracker
 * when one is present. The listener is attached before the delegate is told about the load.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.Analytics
import c3.ExtraAdTracker
import c3.RevenueTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import p3.InterstitialListener
import z2.Companion
import z2.Companion.Max.InterstitialMax

internal class InterstitialListenerWrapper(
    private val delegate: InterstitialListener,
    private val placement: String,
    private val factory: AdmobFactoryImpl
) : InterstitialListener {
    override fun onAdLoaded(data: Companion) {
        (data as? InterstitialMax)?.ad?.setRevenueListener {
            //revenue
            RevenueTracker.get().addRevenue(it.revenue)
            AdRevenueLogger.logRevenue(it, placement)
            AdRevenueLogger.logUnit(it, factory.vsAdConfig.adUnit()?.id())

            // ExtraAdTracker.get() may return null, and the safe call then skips only this step;
            // by that point the revenue has already been added and logged.
            ExtraAdTracker.get()?.onRevenue(it, placement)
        }
        Analytics.get().logEvent("ad_inter_loaded")
        delegate.onAdLoaded(data)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        delegate.onAdFailedToLoad(loadAdError)
        Analytics.get().logEvent("ad_inter_load_failed")
    }

    override fun onAdClosed() {
        delegate.onAdClosed()
        Analytics.get().logEvent("ad_inter_closed")
    }

    override fun onAdOpened() {
        delegate.onAdOpened()
        Analytics.get().logEvent("ad_inter_open")
    }

    /**
     * Completion is forwarded without an analytics event.
     */
    override fun onAdCompleted() {
        delegate.onAdCompleted()
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
        Analytics.get().logEvent("ad_inter_clicked")
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)
        Analytics.get().logEvent("ad_inter_show_failed")
    }

    override fun onAdImpression() {
        delegate.onAdImpression()
        Analytics.get().logEvent("ad_inter_impression")
    }
}
