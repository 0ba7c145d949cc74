/*
 * Builds the ordered list of ad units for an open-ad placement from its remote config.
 * googlePriority values are kept only when PriorityLevels.all() contains them; a null or fully
 * filtered list falls back to PriorityLevels.all(). Each priority p selects adIdList[p - 1] and is
 * skipped when out of range. A missing config yields an empty list.
 */
package com.example.google.ads.sdk.newAds.open

import android.content.Context
import com.example.app.ads.helper.utils.AdLogger
import app.flags.PriorityLevels
import com.example.google.ads.sdk.newAds.util.AdConfigManager

object OpenAdModelFactory {

    fun createAdModels(
        adPlacement: String,
        context: Context
    ): List<OpenAdModel> {

        val adConfig = AdConfigManager.getAdConfig(
            adType = AdConfigManager.AdType.OPEN,
            adKey = adPlacement,
            context = context
        )

        val adModels = mutableListOf<OpenAdModel>()

        if (adConfig == null) {
            AdLogger.log("Ads_OpenId", "No config found for placement: fallback used")
            return emptyList()
        }

        val priorities = adConfig.googlePriority?.filter {
            PriorityLevels.all().contains(it.toInt())
        }?.takeIf(List<*>::isNotEmpty)
            ?: PriorityLevels.all()

        priorities.forEachIndexed { _, priorityValue ->
            val adIdIndex = priorityValue.toInt() - 1
            // Example: adIdList [a, b, c] with priorities [2, 1] gives b with event name
            // placement_hi_2, then a with placement_hi_1; priority 3 would pick c, the last id,
            // named placement_all.
            val adId = adConfig.adIdList.getOrNull(adIdIndex)
            if (adId != null) {
                // indexOf returns the first match, so a duplicated id is named after its first
                // position.
                val index = adConfig.adIdList.indexOf(adId)
                val key = if (index == adConfig.adIdList.lastIndex) {
                    "${adPlacement}_all"
                } else {
                    "${adPlacement}_hi_${index + 1}"
                }

                adModels.add(
                    OpenAdModel(
                        priorityId = 0,
                        adId = adId,
                        eventName = key
                    )
                )
            }
        }

        AdLogger.logEvent("Ads_OpenId", "openAdModel: $adModels")
        return adModels
    }
}
