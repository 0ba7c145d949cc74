package ads

import android.app.Activity
import android.content.Context
import app.ads.config.AdConfigInitializer
import app.ads.config.AdStatusCache
import app.ads2.AdUnitConfig
import app.ads3.InterstitialManager
import consent.AdSettings
import java.util.Locale

/**
 * The app-wide ad entry: sets up the placement tables at start, frees the cached ads when memory
 * runs low, and shows an interstitial that already waits in the cache ("inter_all") on screens
 * that show one between steps.
 */
object AdManager {

    /** Gives every placement its ad units and switches from the remote config's current values. */
    @JvmStatic
    fun initialize(context: Context) {
        AdConfigInitializer.applyAdConfigs(
            context,
            AdUnitConfig.getOpenAdConfigs(),
            AdUnitConfig.getInterstitialAdConfigs(),
            AdUnitConfig.getBannerAdConfigs(),
            AdUnitConfig.getNativeAdConfigs(),
            AdUnitConfig.getRewardAdConfigs()
        )
    }

    @JvmStatic
    fun getInstance(): AdManager = this

    /** Destroys every cached ad and forgets the placements' load state. */
    fun clearMemory() {
        AdStatusCache.destroyAndClearAll()
    }

    /** True when this user is shown ads and an interstitial waits in the cache. */
    @JvmStatic
    fun isAdReady(): Boolean = AdSettings.isNeedToShowAds() && AdStatusCache.anyInterLoadedAd != null

    @JvmStatic
    fun isReady(): Boolean = isAdReady()

    @JvmStatic
    fun shouldShowAd(): Boolean = isAdReady()

    @JvmStatic
    fun shouldShow(): Boolean = isAdReady()

    /** Shows the cached interstitial, if there still is one; it never starts a load. */
    @JvmStatic
    fun showAd(activity: Activity) {
        InterstitialManager(activity, "inter_all", showDialog = false, language = Locale.getDefault().language)
            .loadAndShowCached(true, {}, {})
    }

    @JvmStatic
    fun show(activity: Activity) = showAd(activity)
}
