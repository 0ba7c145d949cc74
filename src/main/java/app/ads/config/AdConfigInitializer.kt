/*
 * Turns per-placement ad configuration maps into registered settings, one AdConfigManager call per
 * ad format. mergePriorityConfigs fills gaps in each AdConfigModel from two remote-config holders,
 * InitialFlowAds and GoogleAdsPriority, by reflecting on properties whose names equal the map
 * keys. applyAdConfigs logs the five maps and registers each non-null one under its ad type. A
 * value already set on a model wins over the remote one.
 */
package app.ads.config

import android.content.Context
import com.example.app.ads.helper.utils.AdLogger
import com.example.google.ads.sdk.newAds.util.AdConfigManager
import com.example.google.ads.sdk.remoteconfig.GoogleAdsPriority
import com.example.google.ads.sdk.remoteconfig.InitialFlowAds
import kotlin.reflect.full.memberProperties
import app.adsconfig.AdsConfigManager

object AdConfigInitializer {

fun applyAdConfigs(
    context: Context,
    openAdConfigs: HashMap<String, AdConfigModel>?,
    interAdConfigs: HashMap<String, AdConfigModel>?,
    bannerAdConfigs: HashMap<String, AdConfigModel>?,
    nativeAdConfigs: HashMap<String, AdConfigModel>?,
    rewardedAdConfigs: HashMap<String, AdConfigModel>?
) {
    AdLogger.logConfig("Ads_initAdsIdConfig", "fOpenAdConfigModel: $openAdConfigs")
    AdLogger.logConfig("Ads_initAdsIdConfig", "fInterstitialAdConfigModel: $interAdConfigs")
    AdLogger.logConfig("Ads_initAdsIdConfig", "fBannerAdConfigModel: $bannerAdConfigs")
    AdLogger.logConfig("Ads_initAdsIdConfig", "fNativeAdConfigModel: $nativeAdConfigs")
    AdLogger.logConfig("Ads_initAdsIdConfig", "fRewardedAdConfigModel: $rewardedAdConfigs")

    // A null map makes no setAdConfigs call for that ad type, while an empty map is still passed
    // on.
    openAdConfigs?.let {
        AdConfigManager.setAdConfigs(AdConfigManager.AdType.OPEN, context, it)
    }
    interAdConfigs?.let {
        AdConfigManager.setAdConfigs(AdConfigManager.AdType.INTERSTITIAL, context, it)
    }
    bannerAdConfigs?.let {
        AdConfigManager.setAdConfigs(AdConfigManager.AdType.BANNER, context, it)
    }
    nativeAdConfigs?.let {
        AdConfigManager.setAdConfigs(AdConfigManager.AdType.NATIVE, context, it)
    }
    rewardedAdConfigs?.let {
        AdConfigManager.setAdConfigs(AdConfigManager.AdType.REWARDED, context, it)
    }
}

/**
 * Builds a new map and leaves the input untouched; every input key appears in the result, either
 * updated or exactly as given.
 */
fun mergePriorityConfigs(
    adConfigHashMap: HashMap<String, AdConfigModel>
): HashMap<String, AdConfigModel> {
    val updatedConfigMap = HashMap<String, AdConfigModel>()

    // Fetch property metadata ONCE
    val flowAds = InitialFlowAds::class.memberProperties
        .associateBy { it.name }
    // Keyed by property name, so a placement key matches only a property of exactly that name; an
    // unmatched key falls through to the defaults below.
    val googleAdsPriority = GoogleAdsPriority::class.memberProperties
        .associateBy { it.name }

    for ((flowKey, config) in adConfigHashMap) {
        try {
            // Flag read from InitialFlowAds by key, defaults to true
            val isShowAdFlag = (flowAds[flowKey]
                ?.getter?.call(AdsConfigManager.getInitialFlowAds())
                as? Boolean) ?: true

            // A missing property or a value that is not a list gives the priority order [1, 2, 3].
            val googlePrioritys =
                (googleAdsPriority[flowKey]
                    ?.getter?.call(AdsConfigManager.getGoogleAdsPriority())
                    as? List<Int>) ?: listOf(1, 2, 3)

            // Example: a config with isShowAdRemoteFlag = null and googlePriority = [2, 1], whose
            // remote flag is false, becomes (false, [2, 1]); a config that already had true keeps
            // true.
            val updatedConfig = config.copy(
                isShowAdRemoteFlag = config.isShowAdRemoteFlag ?: isShowAdFlag,
                googlePriority = config.googlePriority ?: googlePrioritys
            )

            updatedConfigMap[flowKey] = updatedConfig

        } catch (e: Exception) {
            AdLogger.logConfig(
                "Ads_setPriorityAdConfigUpdates",
                "Error updating ad config for key: $flowKey e:${e.message}"
            )
            // If a reflective getter throws, the key keeps its unmodified config rather than being
            // dropped from the result.
            updatedConfigMap[flowKey] = config
        }
    }

    AdLogger.logConfig("Ads_setPriorityAdConfigUpdates", "Updated adConfigHashMap: $updatedConfigMap")
    return updatedConfigMap
}
}
