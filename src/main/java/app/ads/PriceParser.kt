/*
 * Turns a JSON object into a k7_2 price in two ways. parsePrice reads numeric codes strictly and
 * returns null on any problem. parsePriceLenient reads string names and falls back to UNKNOWN or
 * the supplied defaults instead of failing.
 */
package app.ads

import ads_mobile_sdk.m7_2
import ads_mobile_sdk.xc1
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType

object PriceParser {
    fun parsePrice(json: com.google.gson.JsonObject): ads_mobile_sdk.k7_2? {
        // Gson's get returns null for a missing key, so an absent field throws in getAs*; like a
        // wrong type, that ends in the catch with a null result.
        return try {
            val type = m7_2.b.a(
                json.get("type_num").getAsInt()
            )
            val value = json.get("value").getAsLong()
            val precision = when (json.get("precision_num").getAsInt()) {
                1 -> PrecisionType.ESTIMATED
                2 -> PrecisionType.PUBLISHER_PROVIDED
                3 -> PrecisionType.PRECISE
                else -> PrecisionType.UNKNOWN
            }
            val currency = json.get("currency").getAsString()
            ads_mobile_sdk.k7_2(type, value, precision, currency)
        } catch (e: Exception) {
            val s = ExceptionLogger.logException(e, "t", e).s
            s.add(e.message ?: e.javaClass.name)
            null
        }
    }

    fun parsePriceLenient(json: com.google.gson.JsonObject): ads_mobile_sdk.k7_2 {
        val typeStr = xc1.a(json, "type", "")
        val precisionStr = xc1.a(json, "precision", "")
        val currency = xc1.a(json, "currency", "")
        var value = xc1.e(json, "value")

        // Names match case-sensitively, so "cpc" becomes UNKNOWN; ONE_PIXEL values are divided by
        // 1000 first, so 5000 becomes 5.
        val type = when (typeStr) {
            "CPC" -> ads_mobile_sdk.m7_2.CPC
            "CPM" -> ads_mobile_sdk.m7_2.CPM
            "ONE_PIXEL" -> {
                value = value / 1000
                ads_mobile_sdk.m7_2.ONE_PIXEL
            }
            else -> ads_mobile_sdk.m7_2.UNKNOWN
        }

        val precision = when (precisionStr) {
            "ESTIMATED" -> PrecisionType.ESTIMATED
            "PUBLISHER_PROVIDED" -> PrecisionType.PUBLISHER_PROVIDED
            "PRECISE" -> PrecisionType.PRECISE
            else -> PrecisionType.UNKNOWN
        }

        return ads_mobile_sdk.k7_2(type, value, precision, currency)
    }
}
