package billing

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.ads2.AdUnitConfig
import androidx.annotation.LayoutRes
import com.ads.admob.helper.adnative.NativeAdConfig
import com.ads.admob.helper.adnative.NativeAdHelper
import com.ads.admob.helper.banner.BannerAdConfig
import com.ads.admob.helper.banner.BannerAdHelper
import com.ads.admob.helper.reward.test.RewardAdHelper
import com.ixsavo.control.universal.forall.tv.jadeFlow.ads.AdPlacement

/**
 * Builds the ad helpers of the older screens for a placement. [placement] is the placement's key
 * in the remote config: a placement that the remote config switches off shows no ad, whatever the
 * screen asks for. The screens call the same builder by several names; each name is kept.
 */
object AdFactory {

    /** The remote config's switch for [placement] in [table]; a placement it does not list is on. */
    private fun isPlacementOn(table: Map<String, app.ads.config.AdConfigModel>, placement: String): Boolean =
        table[placement]?.isShowAdRemoteFlag ?: true

    /**
     * A banner for [placement] with the unit [adId]: shown when [isEnabled] and the remote config
     * allow it, collapsible when [isCollapsible]; [canReloadAds] lets a reload replace the banner
     * shown. [onAdLoaded] or [onAdFailed] is told how the load ended.
     */
    @JvmStatic
    fun createBannerAd(
        adId: String,
        placement: String,
        activity: Activity,
        isEnabled: Boolean,
        isCollapsible: Boolean,
        canReloadAds: Boolean = true,
        lifecycleOwner: LifecycleOwner,
        onAdLoaded: () -> Unit = {},
        onAdFailed: () -> Unit = {}
    ): BannerAdHelper {
        val config = BannerAdConfig(
            adId = adId,
            placement = placement,
            canShowAds = isEnabled && isPlacementOn(AdUnitConfig.getBannerAdConfigs(), placement),
            isCollapsible = isCollapsible,
            canReloadAds = canReloadAds
        )
        return BannerAdHelper(activity, lifecycleOwner, config, onAdLoaded, onAdFailed)
    }

    @JvmStatic
    fun createBanner(adId: String, placement: String, activity: Activity, isEnabled: Boolean, isCollapsible: Boolean,
        canReloadAds: Boolean = true, lifecycleOwner: LifecycleOwner, onAdLoaded: () -> Unit = {}, onAdFailed: () -> Unit = {}) =
        createBannerAd(adId, placement, activity, isEnabled, isCollapsible, canReloadAds, lifecycleOwner, onAdLoaded, onAdFailed)

    @JvmStatic
    fun createBannerHelper(adId: String, placement: String, activity: Activity, isEnabled: Boolean, isCollapsible: Boolean,
        canReloadAds: Boolean = true, lifecycleOwner: LifecycleOwner, onAdLoaded: () -> Unit = {}, onAdFailed: () -> Unit = {}) =
        createBannerAd(adId, placement, activity, isEnabled, isCollapsible, canReloadAds, lifecycleOwner, onAdLoaded, onAdFailed)

    @JvmStatic
    fun createBannerAdHelper(adId: String, placement: String, activity: Activity, isEnabled: Boolean, isCollapsible: Boolean,
        canReloadAds: Boolean = true, lifecycleOwner: LifecycleOwner, onAdLoaded: () -> Unit = {}, onAdFailed: () -> Unit = {}) =
        createBannerAd(adId, placement, activity, isEnabled, isCollapsible, canReloadAds, lifecycleOwner, onAdLoaded, onAdFailed)

    /**
     * A native ad for [placement], shown in [layoutId]: the placement's units of the remote config
     * are tried first, then [adId]; shown when [isEnabled] and the remote config allow it.
     * [canReloadAds] lets a new request replace the ad shown.
     */
    @JvmStatic
    fun createNativeAdHelper(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        adId: String,
        placement: String,
        isEnabled: Boolean,
        canReloadAds: Boolean,
        @LayoutRes layoutId: Int
    ): NativeAdHelper {
        val unit = AdUnitConfig.getNativeAdConfigs()[placement]
        val config = NativeAdConfig(
            primaryAdId = adId,
            primaryIds = unit?.adIdList.orEmpty(),
            isPrimaryEnabled = unit != null,
            isNativeEnabled = isEnabled && (unit?.isShowAdRemoteFlag ?: true),
            layoutResId = layoutId,
            tagId = placement,
            canReloadAds = canReloadAds
        )
        return NativeAdHelper(activity, lifecycleOwner, config)
    }

    /** Loads the rewarded ads of the older screens' gates, to wait until a gate shows one. */
    @JvmStatic
    fun preloadAds(activity: Activity) {
        RewardAdHelper.getInstance(AdPlacement.reward_connect.name).loadAd(activity)
    }
}
