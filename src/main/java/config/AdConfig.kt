package config

import app.remoteconfig.RemoteConfigManager
import consent.AdSettings

/**
 * The ad switches that the older screens read before they build an ad helper: the remote config's
 * per-format switches ("googleAds"), its collapsible-banner switch, and whether this user is shown
 * ads at all. Each value is read again on every call, so a config fetched later applies to the next
 * screen. The older screens name the same switch in several ways; each name is kept.
 */
class AdConfig private constructor() {

    companion object {
        private val instance = AdConfig()

        @JvmStatic
        fun getInstance(): AdConfig = instance
    }

    private val remoteConfig get() = RemoteConfigManager.getConfig()

    /** Banners are switched on by the remote config. */
    fun isBannerEnabled(): Boolean = remoteConfig.googleAds.bannerIsEnabled

    fun showBanner(): Boolean = isBannerEnabled()

    fun getBannerConfig(): Boolean = isBannerEnabled()

    /** The banner switch, under the name the fan remote reads it by. */
    val placement: Boolean get() = isBannerEnabled()

    /** Banners that allow it open as collapsible ones ("collapse_banner_type"). */
    fun isCollapsibleEnabled(): Boolean = remoteConfig.initialFlowAds.collapseBannerType

    fun showCollapsible(): Boolean = isCollapsibleEnabled()

    /** The collapsible switch, under the name the fan remote reads it by. */
    val type: Boolean get() = isCollapsibleEnabled()

    fun isNativeEnabled(): Boolean = remoteConfig.googleAds.nativeIsEnabled

    fun getNativeAdConfig(): Boolean = isNativeEnabled()

    fun isRewardEnabled(): Boolean = remoteConfig.googleAds.rewardVideoInterstitialIsEnabled

    /** True while this user is shown ads (nothing bought). */
    fun isAdEnabled(): Boolean = AdSettings.isNeedToShowAds()

    fun canShowAds(): Boolean = isAdEnabled()

    fun canRequestAds(): Boolean = isAdEnabled()

    /** The same flag under the purchase store's inverted name: true while nothing is bought. */
    fun isPurchased(): Boolean = isAdEnabled()
}
