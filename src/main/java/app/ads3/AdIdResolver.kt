/*
 * Builds the ordered interstitial ad models for a placement from its stored config, or returns an
 * empty list when there is no config. The config is fetched once for the log line and again for
 * use. Its priorities select 1-based positions in the id list, and each selected id's position
 * sets its floor and event name.
 */
package app.ads3

import com.example.app.ads.helper.utils.AdLogger
import app.flags.PriorityLevels
import android.content.Context
import com.example.google.ads.sdk.newAds.util.AdConfigManager

fun getNativePriorityAdIdList(adPlacement: String, context: Context): List<InterAdModel> {
    AdLogger.logInfo("Ads_NativeId", "adPlacement getNativePriorityAdIdList :${
        AdConfigManager.getAdConfig(
            AdConfigManager.AdType.INTERSTITIAL,
            adPlacement,context
        )
    }")
    val config = AdConfigManager.getAdConfig(
        AdConfigManager.AdType.INTERSTITIAL,
        adPlacement,context
    ) ?: run {
        AdLogger.logInfo("Ads_NativeId", "No config found for placement: $adPlacement, fallback used")
        return emptyList()
    }

    // Configured priorities that are known levels; all known levels when none remain
    val priorityRange= config.googlePriority?.filter{ PriorityLevels.priorityLevels.contains(it)  }?.ifEmpty { PriorityLevels.priorityLevels }?: PriorityLevels.priorityLevels
    // With ids [a,b,c] and priorities [3,1], this yields [c,a]; positions past the end of the list
    // are skipped.
    val sortedIndices = priorityRange.mapNotNull { priorityInt ->
        val ad = config.adIdList.getOrNull(priorityInt - 1)
        ad
    }
    val sdModel=ArrayList<InterAdModel>()
    sortedIndices.forEach { ad ->
        val idx = config.adIdList.indexOf(ad)
            // indexOf returns the first match, so duplicate ids share a floor; here c gets floor 3
            // and event _all, while a gets _hi_1.
            val eventName = if (idx==config.adIdList.size-1) "${adPlacement}_all" else {
                "${adPlacement}_hi_${idx + 1}"
            }


        sdModel.add(InterAdModel(adId = ad, floor = idx + 1, eventName = eventName))
    }

    AdLogger.logDebug("Ads_NativeId", "$adPlacement adModels: $sdModel")
    return sdModel
}
