/*
 * Builds an mv1 from a JSON object, turning two numeric codes into lv1 rules and passing a boolean
 * flag through.
 */
package app.ads

import ads_mobile_sdk.lv1
import ads_mobile_sdk.mv1
import ads_mobile_sdk.xc1

object ImpressionRuleParser {
    fun parseRules(json: com.google.gson.JsonObject): mv1? {
        return try {
            // A code of 1 maps to CLICK, 2 to NOTIFICATION_CLICK and anything else, including 0,
            // to UNDEFINED.
            val impressionRule = when (xc1.a(json, "impression_prerequisite", 0)) {
                1 -> lv1.CLICK
                2 -> lv1.NOTIFICATION_CLICK
                else -> lv1.UNDEFINED
            }

            val clickRule = when (xc1.a(json, "click_prerequisite", 0)) {
                1 -> lv1.CLICK
                2 -> lv1.NOTIFICATION_CLICK
                else -> lv1.UNDEFINED
            }

            val notificationEnabled = xc1.a(json, "notification_flow_enabled", false)

            mv1(
                impressionRule,
                clickRule,
                notificationEnabled
            )
        } catch (e: Exception) {
            val s = ExceptionLogger.logException(e, "t", e).s
            s.add(e.message ?: e.javaClass.name)
            null
        }
    }
}
