/*
 * Resolves an ad unit id to the effective id set for its format in AppSettings, or returns an
 * empty string when the format is unknown or no mapping applies.
 */
package app.ads

import ads_mobile_sdk.AppSettings
import java.util.Locale

object AdUnitIdResolver {
  fun findEffectiveAdUnitId(
      currentAppSettings: AppSettings,
      adUnitId: String,
      format: String,
  ): String {
    val formatConfig = currentAppSettings.adUnitMappingsMap[format.lowercase(Locale.ROOT)] ?: return ""

    // The first matching mapping wins, and a mapping with an empty include list never matches.
    for (element in formatConfig.mappingsList) {
      val includeRegexes = element.includingRegexesList
      if (includeRegexes.none { it.toRegex().matches(adUnitId.lowercase(Locale.ROOT)) }) continue
      if (element.excludingRegexesList.any { it.toRegex().matches(adUnitId.lowercase(Locale.ROOT)) }) {
        continue
      }
      return element.effectiveAdUnitId.lowercase(Locale.ROOT)
    }
    return ""
  }
}
