/*
 * Decorates an AdCallback for MREC ads. Each event is first passed to the delegate and then
 * recorded as a fixed analytics event name. When an MREC banner loads, it also attaches a revenue
 * listener. Every later revenue event from that banner goes to the revenue total, the impression
 * tracker, network tracking and the optional revenue reporter, tagged with the placement given at
 * construction.
 */
package com.ads.admob.admob

import c3.AdAnalytics
import c3.AdImpressionTracker
import c3.AdRevenueReporter
import c3.RevenueTracker
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import p3.AdCallback
import z2.Companion

internal class MrecAdListener(

    private val delegate: AdCallback,

    private val placement: String?,

    private val impl: AdmobFactoryImpl

) : AdCallback {

    override fun onAdLoaded(data: Companion) {
        delegate.onAdLoaded(data)

        // Only Companion.Banner.Mrec data gets a revenue listener. Any other loaded data is
        // forwarded and logged without one.
        when (data) {

            is Companion.Banner.Mrec -> {

                // The listener fires once per revenue event over the ad's life, long after this
                // load callback returns.
                data.ad().setRevenueListener { ad ->

                    onAdRevenuePaid(
                        placement,
                        impl,
                        ad
                    )

                }

            }

            else -> {}

        }

        AdAnalytics.get().logEvent("ad_mrec_load")

    }

    override fun onAdLoadFailed(loadAdError: LoadAdError) {

        delegate.onAdLoadFailed(loadAdError)

        AdAnalytics.get().logEvent("ad_mrec_load_failed")

    }

    override fun onAdClosed() {

        delegate.onAdClosed()

        AdAnalytics.get().logEvent("ad_mrec_closed")

    }

    override fun onAdShown() {

        delegate.onAdShown()

        AdAnalytics.get().logEvent("ad_mrec_show")

    }

    override fun onAdClicked() {

        delegate.onAdClicked()

        AdAnalytics.get().logEvent("ad_mrec_clicked")

    }

    override fun onAdFailedToShow(adError: AdError) {

        delegate.onAdFailedToShow(adError)

        AdAnalytics.get().logEvent("ad_mrec_show_failed")

    }

    override fun onAdImpression() {

        delegate.onAdImpression()

        AdAnalytics.get().logEvent("ad_mrec_impression")

    }

    override fun onUserEarnedReward(item: RewardItem?) {

        delegate.onUserEarnedReward(item)

        AdAnalytics.get().logEvent("ad_mrec_user_earned")

    }

   /**
    * Order of reporting: total revenue, the per-placement impression, the network tagged with the
    * revenue config name (null when there is no config), then the reporter.
    */
   private fun onAdRevenuePaid(
        adName: String?,
        impl: AdmobFactoryImpl, maxAd: MaxAd
    ) {
        RevenueTracker.get().trackRevenue(maxAd.revenue)
        AdImpressionTracker.track(maxAd, adName)
        val vsAdConfig = impl.vsAdConfig
        val revenueConfig = vsAdConfig.revenueConfig()
        AdImpressionTracker.trackMaxNetwork(maxAd, revenueConfig?.name)
        // AdRevenueReporter.get() can return null, and then the report step is skipped.
        val reporter = AdRevenueReporter.get()
        reporter?.report(maxAd, adName)
    }

}
