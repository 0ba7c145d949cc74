/*
 * Wraps a rewarded-style listener for MREC ads served through MAX: every callback is passed to the
 * delegate first and then logged under an ad_mrec_ event name. When the loaded data is a MAX MREC,
 * a revenue listener is attached. Its events go through handleRevenue to the same four trackers as
 * the interstitial revenue path. Nothing here records a last-shown time.
 */
package com.ads.admob.admob

import c3.AdRevenueLogger
import c3.AnalyticsTracker
import c3.RevenueTracker
import c3.ThirdPartyTracker
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import p3.RewardedAdListener

class MrecAdCallback(
    private val delegate : RewardedAdListener,
    private val placement: String,
    private val impl: AdmobFactoryImpl
) : RewardedAdListener {

    // z2.Companion is written out in full: inside this class "Companion" names its own companion object
    override fun onAdLoaded(data: z2.Companion) {
        // The delegate sees the load before the revenue listener is attached and before the load
        // event is logged, for every data kind.
        delegate.onAdLoaded(data)

        if (data is z2.Companion.Revenue.Mrec) {
            data.ad().setRevenueListener {
                handleRevenue(placement, impl, it)

            }
        }
        AnalyticsTracker.instance().logEvent("ad_mrec_load")
    }


    override fun onAdLoadFailed(loadAdError: LoadAdError) {
        delegate.onAdLoadFailed(loadAdError)
        AnalyticsTracker.instance().logEvent("ad_mrec_load_failed")
    }

    override fun onAdClosed() {
        delegate.onAdClosed()
        AnalyticsTracker.instance().logEvent("ad_mrec_closed")
    }

    override fun onAdOpened() {
        delegate.onAdOpened()
        AnalyticsTracker.instance().logEvent("ad_mrec_show")
    }

    override fun onAdClicked() {
        delegate.onAdClicked()
        AnalyticsTracker.instance().logEvent("ad_mrec_clicked")
    }

    override fun onAdFailedToShow(adError: AdError) {
        delegate.onAdFailedToShow(adError)
        AnalyticsTracker.instance().logEvent("ad_mrec_show_failed")
    }

    override fun onAdImpression() {
        delegate.onAdImpression()
        AnalyticsTracker.instance().logEvent("ad_mrec_impression")
    }

    /**
     * The reward item may be null and is forwarded unchanged.
     */
    override fun onUserEarnedReward(item: RewardItem?) {
        delegate.onUserEarnedReward(item)
        AnalyticsTracker.instance().logEvent("ad_mrec_user_earned")
    }

    companion object {
        /**
         * Each MAX revenue event goes to the revenue tracker and both loggers, and to the
         * third-party tracker if its instance exists.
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
