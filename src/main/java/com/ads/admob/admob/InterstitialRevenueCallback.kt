/*
 * Wraps an interstitial listener for the MAX revenue path: each callback is forwarded to the
 * delegate, and all except reset and close are paired with a fixed analytics event name. When the
 * loaded data is a MAX interstitial, a revenue listener is attached. That listener sends each
 * revenue event through handleRevenue to four trackers.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.AnalyticsTracker
import c3.RevenueTracker
import c3.ThirdPartyTracker
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import p3.InterstitialAdListener

class InterstitialRevenueCallback(
    private val delegate: InterstitialAdListener,
    private val impl: AdmobFactoryImpl,
    private val placement: String
) : InterstitialAdListener {

    // z2.Companion is written out in full: inside this class "Companion" names its own companion object
    override fun onAdLoaded(data: z2.Companion) {

        if (data is z2.Companion.Revenue.Interstitial) {
            data.ad().setRevenueListener {
                handleRevenue(placement, impl, it)

            }
        }

        // The loaded event is logged, and the delegate is called, for every data kind, not only
        // revenue interstitials.
        AnalyticsTracker.instance().logEvent("ad_inter_loaded")

        delegate.onAdLoaded(data)
    }

    override fun onAdLoadFailed(loadAdError: LoadAdError) {
        delegate.onAdLoadFailed(loadAdError)
        AnalyticsTracker.instance().logEvent("ad_inter_load_failed")
    }

    override fun onAdClosed() {
        // Only close updates the last-shown time, and it logs no analytics event.
        impl.recordLastShown(System.currentTimeMillis())

        delegate.onAdClosed()
    }

    override fun onAdOpened() {
        delegate.onAdOpened()
        AnalyticsTracker.instance().logEvent("ad_inter_open")
    }

    override fun onAdReset() {
        delegate.onAdReset()
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
        AnalyticsTracker.instance().logEvent("ad_inter_clicked")
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)
        AnalyticsTracker.instance().logEvent("ad_inter_show_failed")
    }

    override fun onAdImpression() {
        delegate.onAdImpression()
        AnalyticsTracker.instance().logEvent("ad_inter_impression")
    }

    companion object {
        /**
         * Sends the same MAX ad to four places: the revenue tracker gets only the revenue value,
         * and two logger calls get the placement and the config item's id, which may be null. The
         * third-party tracker is skipped when its instance() returns null.
         */
        private fun handleRevenue(
            placement: String, impl: AdmobFactoryImpl, ad: MaxAd
        ) {
            RevenueTracker.instance().logMaxRevenue(ad.revenue)
            AdRevenueLogger.logMaxRevenue(ad, placement)
            AdRevenueLogger.logVsMax(ad, impl.vsAdConfig.item()?.id())
            ThirdPartyTracker.instance()?.logMax(ad, placement)
        }
    }
}
