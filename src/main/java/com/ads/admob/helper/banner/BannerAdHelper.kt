package com.ads.admob.helper.banner

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import adparam.BannerAdParam
import androidx.lifecycle.LifecycleOwner
import com.ads.admob.helper.AdsHelper
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.mediation.admob.AdMobAdapter

/**
 * A banner placement of the older screens: the screen hands over the frame to show it in
 * ([setBannerContentView]) and asks for a banner ([requestAds]). The frame shows while the banner
 * loads and once it is there; when no banner can load (ads off for the user or the placement, no
 * network, no consent, no fill) the frame is hidden and [onAdFailed] is told, so the screen goes on
 * as with no ad.
 */
class BannerAdHelper(
    private val activity: Activity,
    lifecycleOwner: LifecycleOwner,
    private val config: BannerAdConfig,
    private val onAdLoaded: () -> Unit = {},
    private val onAdFailed: () -> Unit = {}
) : AdsHelper(activity, lifecycleOwner, config) {

    private var bannerContentView: FrameLayout? = null
    private var adView: AdView? = null

    fun setBannerContentView(container: FrameLayout) {
        bannerContentView = container
    }

    fun requestAds(param: BannerAdParam) {
        val container = bannerContentView
        if (container == null || !canLoadAds()) {
            log("requestAds(${config.placement}): no banner can load here")
            hideBanner(container)
            return
        }
        // A banner already shown stays unless a reload is asked for and allowed.
        if (adView != null && (param is BannerAdParam.Request || !config.canReloadAds)) return
        loadBanner(container)
    }

    private fun loadBanner(container: FrameLayout) {
        adView?.let { removeAdView(container, it) }
        isLoadInProgress().set(true)
        val view = AdView(activity)
        view.setAdUnitId(config.adId)
        val metrics = activity.resources.displayMetrics
        view.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt()))
        view.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                isLoadInProgress().set(false)
                container.visibility = View.VISIBLE
                onAdLoaded.invoke()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoadInProgress().set(false)
                log("onAdFailedToLoad(${config.placement}): ${loadAdError.message}")
                removeAdView(container, view)
                hideBanner(container)
            }
        })
        adView = view
        container.visibility = View.VISIBLE
        container.addView(view)
        view.loadAd(buildRequest())
    }

    /** A collapsible placement asks AdMob for a banner that opens from the bottom. */
    private fun buildRequest(): AdRequest {
        val builder = AdRequest.Builder()
        if (config.isCollapsible) {
            builder.addNetworkExtrasBundle(AdMobAdapter::class.java, Bundle().apply { putString("collapsible", "bottom") })
        }
        return builder.build()
    }

    private fun removeAdView(container: FrameLayout, view: AdView) {
        container.removeView(view)
        view.destroy()
        if (adView === view) adView = null
    }

    private fun hideBanner(container: FrameLayout?) {
        container?.visibility = View.GONE
        onAdFailed.invoke()
    }

    override fun onDestroy() {
        bannerContentView?.let { container -> adView?.let { removeAdView(container, it) } }
        bannerContentView = null
    }
}
