package com.ads.admob.helper.banner

import com.ads.admob.helper.AdConfig

/**
 * One banner placement: its ad unit, its key in the remote config, whether it may show
 * ([canShowAds]), whether it opens as a collapsible banner, and whether a reload may replace a
 * banner already shown ([canReloadAds]).
 */
class BannerAdConfig(
    val adId: String,
    val placement: String,
    val canShowAds: Boolean,
    val isCollapsible: Boolean,
    val canReloadAds: Boolean
) : AdConfig {
    override fun isAdsAllowed(): Boolean = canShowAds

    override fun isAdsAvailable(): Boolean = adId.isNotEmpty()
}
