/*
 * Maps "app_open_ad" in any letter case to "APP_OPEN"; all other strings reach q6_2.valueOf
 * unchanged.
 */
package app.ads

import ads_mobile_sdk.q6_2

object AdFormatParser {
    @JvmStatic
    fun parse(value: String): q6_2 {
        val normalizedValue = if (value.lowercase() == "app_open_ad") "APP_OPEN" else value
        return q6_2.valueOf(normalizedValue)
    }
}
