package config

import app.remoteconfig.RemoteConfigManager
import app.startup.AppConfig
import consent.AdSettings

/**
 * The ad switches that the older screens read before they build an ad helper: the remote config's
 * per-format switches ("googleAds"), its collapsible-banner switch, and whether this user is shown
 * ads at all. Each value is read again on every call, so a config fetched later applies to the next
 * screen. The older screens name the same switch in several ways; each name is kept. The older
 * splash and language screens also read and write the start-up settings (language, first open,
 * onboarding) through it: those are the app's own settings ([AppConfig]).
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

    // ------------------------- The older splash and language screens -------------------------
    private val appConfig get() = AppConfig.getInstance()

    val isSplashBannerEnabled: Boolean get() = isBannerEnabled()

    val isSplashInterEnabled: Boolean get() = remoteConfig.initialFlowAds.interSplash

    val isAppResumeEnabled: Boolean get() = remoteConfig.initialFlowAds.appOpenResume

    /** How long the splash waits for its ads before it goes on. */
    val adTimeoutSeconds: Int get() = 10

    /** The language screen's natives: slots 1 and 3 are "2_nat_lang_1", 2 and 4 "2_nat_lang_2". */
    fun isPreloadAd1(): Boolean = remoteConfig.googleAdsPreload.natLang1

    fun isPreloadAd2(): Boolean = remoteConfig.googleAdsPreload.natLang2

    fun isPreloadAd3(): Boolean = isPreloadAd1()

    fun isPreloadAd4(): Boolean = isPreloadAd2()

    fun isAdv11Enabled(): Boolean = remoteConfig.initialFlowAds.nativeLanguage11

    fun isAdv12Enabled(): Boolean = remoteConfig.initialFlowAds.nativeLanguage12

    fun isAdv21Enabled(): Boolean = isAdv11Enabled()

    fun isAdv22Enabled(): Boolean = isAdv12Enabled()

    /** The placements' first and second ad units may be asked for (natives are on). */
    fun isPrimaryAdEnabled(): Boolean = isNativeEnabled()

    fun isSecondaryAdEnabled(): Boolean = isNativeEnabled()

    val keySelectLanguage: Boolean get() = appConfig.isLanguageSelected

    val showOnboarding: Boolean get() = !appConfig.isOnboardingComplete()

    val appOpenSecondTime: Boolean get() = appConfig.isAppOpenSecondTime

    /** True until the first language choice is made. */
    fun isFirstOpen(): Boolean = appConfig.isFirstLanguage

    fun isOnboardingComplete(): Boolean = appConfig.isOnboardingComplete()

    fun getLanguage(): String = appConfig.languageCode

    fun getSavedLanguage(): String = appConfig.getSavedLanguage()

    fun setLanguageAvailable(value: Boolean) {
        appConfig.isLanguageAvailable = value
    }

    fun setLanguageConfirmed(value: Boolean) = appConfig.setLanguageConfirmed(value)

    fun setLanguageName(name: String) {
        appConfig.languageName = name
    }

    fun setLanguageCode(code: String) {
        appConfig.languageCode = code
    }
}
