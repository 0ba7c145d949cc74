package com.ixsavo.control.universal.forall.tv.adLoading

import android.app.Activity
import android.widget.FrameLayout
import com.example.google.ads.sdk.newAds.banner.BannerAdType
import ui.banner.BannerAdManager

/**
 * Banners of the remote and list screens: loads the placement's banner into [container], a
 * collapsible one anchored at the bottom when [isCollapsible]. With no banner the container is
 * hidden.
 */
object BannerAdLoader {

    @JvmStatic
    fun loadBanner(activity: Activity, container: FrameLayout, placement: String, isCollapsible: Boolean) {
        BannerAdManager(
            context = activity,
            adPlacement = placement,
            adsFrameContainer = container,
            bannerAdType = if (isCollapsible) BannerAdType.COLLAPSIBLE_BOTTOM else BannerAdType.NORMAL
        ).loadBannerAd("BannerAdLoader")
    }

    @JvmStatic
    fun showBanner(activity: Activity, container: FrameLayout, placement: String, isCollapsible: Boolean) =
        loadBanner(activity, container, placement, isCollapsible)
}
