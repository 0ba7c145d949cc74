/*
 * Forwards each banner callback to the wrapped delegate and logs one analytics event per callback.
 * On load, a BannerAd with a non-null ad gets a revenue listener that adds to RevenueTracker, logs
 * revenue by placement and by the configured ad unit id, and notifies ExtraAdTracker when get()
 * returns non-null.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.Analytics
import c3.ExtraAdTracker
import c3.RevenueTracker
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import p3.BannerListener
import z2.Companion
import z2.Companion.Max.BannerAd

internal class BannerListenerWrapper(
    private val delegate: BannerListener,
    private val placement: String,
    private val factory: AdmobFactoryImpl
) : BannerListener {
    override fun onAdLoaded(data: Companion) {
        Analytics.get().logEvent("ad_banner_loaded")
        (data as? BannerAd)?.ad?.setRevenueListener {
            //revenue
            RevenueTracker.get().addRevenue(it.revenue)
            AdRevenueLogger.logRevenue(it, placement)
            AdRevenueLogger.logUnit(it, factory.vsAdConfig.adUnit()?.id())
            ExtraAdTracker.get()?.onRevenue(it, placement)
        }
        delegate.onAdLoaded(data)
    }

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        delegate.onAdFailedToLoad(loadAdError)
        Analytics.get().logEvent("ad_banner_load_failed")
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
        Analytics.get().logEvent("ad_banner_clicked")
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)
        Analytics.get().logEvent("ad_banner_show_failed")
    }

    override fun onAdImpression() {
        delegate.onAdImpression()
        Analytics.get().logEvent("ad_banner_impression")
    }
}
