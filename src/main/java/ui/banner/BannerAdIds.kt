/*
 * Turns a placement's banner config into the ordered list of BannerAdModel entries that
 * BannerAdManager tries. The config's googlePriority values pick positions in adIdList. Each
 * picked id gets a floor equal to its 1-based position and an event name that marks whether it is
 * the last id.
 */
package ui.banner

import android.content.Context
import com.example.app.ads.helper.utils.AdLogger
import app.flags.PriorityLevels
import com.example.google.ads.sdk.newAds.util.AdConfigManager

object BannerAdIds {
    fun getBannerPriorityAdIdList(
        adPlacement: String, context: Context
    ): List<BannerAdModel> {
        AdLogger.logInfo(
            "Ads_BannerId",
            "getBannerPriorityAdIdList: ${adPlacement}"
        )
        AdLogger.logInfo(
            "Ads_BannerId",
            "getBannerPriorityAdIdList: ${
                AdConfigManager.getAdConfig(
                    AdConfigManager.AdType.BANNER, adPlacement, context
                )
            }"
        )
        val adConfig = AdConfigManager.getAdConfig(
            AdConfigManager.AdType.BANNER, adPlacement, context
        ) ?: run {
            AdLogger.logInfo(
                "Ads_BannerId",
                "No config found for placement: $adPlacement, fallback used"
            )
            // A missing config gives an empty list, which loadBannerAd reports as an immediate
            // failure.
            return emptyList()
        }

        // Validate and filter priorityList
        val priorityList = adConfig.googlePriority?.filter {
            // A priority survives only if PriorityLevels.getDefaultSizes() contains it; when
            // googlePriority is null or nothing survives, that default list is used instead.
            it in PriorityLevels.getDefaultSizes()
        }?.takeIf { it.isNotEmpty() } ?: PriorityLevels.getDefaultSizes()

        // Positions past the end of adIdList drop out. With adIdList [a, b, c], priorities [2, 3]
        // and placement home: b gives home_hi_2 with floor 2, and c is last, so it gives home_all
        // with floor 3.
        return priorityList.mapNotNull { priority ->
            adConfig.adIdList.getOrNull(priority - 1)?.let { adId ->
                val index = adConfig.adIdList.indexOf(adId)
                val isLast = index == adConfig.adIdList.lastIndex

                val eventName = if (isLast) {
                    "${adPlacement}_all"
                } else {
                    val eventIndex = index + 1
                    "${adPlacement}_hi_${eventIndex}"
                }

                BannerAdModel(
                    adUnitId = adId, adName = eventName, floor = index.plus(1)
                )
            }
        }.also {
            AdLogger.logError("Ads_BannerId", "$adPlacement:- $it")
        }
    }

}
