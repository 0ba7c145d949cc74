/*
 * Turns a placement's rewarded ad config into an ordered list of ad models, and throws when the
 * placement has no config.
 */
package com.example.google.ads.sdk.newAds.reward

import android.app.Activity
import com.example.app.ads.helper.utils.AdLogger
import app.flags.PriorityLevels
import com.example.google.ads.sdk.newAds.util.AdConfigManager

fun getRewardPriorityAdIdList(adPlacement: String, context: Activity): List<RewardedAdModel> {
    AdLogger.logDebug("Ads_RewardId", "adPlacement getRewardPriorityAdIdList: ${AdConfigManager.getAdConfig(AdConfigManager.AdType.REWARDED, adPlacement,context)}")
    val config = AdConfigManager.getAdConfig(AdConfigManager.AdType.REWARDED, adPlacement,context)
    val adModels = mutableListOf<RewardedAdModel>()
    if(config == null) {
        AdLogger.logDebug("Ads_RewardId", "No config found for placement: $adPlacement, fallback used")
        throw RuntimeException("Set config for $adPlacement first")
    }
    // Without any known configured priority the default levels are used
    val priorities = config.googlePriority?.filter { it in PriorityLevels.getLevels() }?.takeIf { it.isNotEmpty() } ?: PriorityLevels.getLevels()
    // Each priority is a 1-based position in adIdList, so positions past the list's end are
    // skipped and a repeated priority adds a repeated model.
    priorities.forEach { priority ->
        config.adIdList.getOrNull(priority - 1)?.let { id ->
            val idx = config.adIdList.indexOf(id)
            // Example: for placement home with three ids, priority 1 gives home_hi_1 and priority
            // 3, the last index, gives home_all.
            val eventName = if (idx == config.adIdList.lastIndex) "${adPlacement}_all" else "${adPlacement}_hi_${idx + 1}"
            adModels.add(RewardedAdModel(id, eventName, idx + 1))
        }
    }
    AdLogger.logInfo("Ads_RewardId", "$adPlacement adModels: $adModels")
    return adModels
}
