/*
 * Reads a reward from the first object of a JSON array. It returns null when the element is not an
 * array, is empty or starts with a non-object, and it ignores later entries.
 */
package app.ads

import ads_mobile_sdk.si2
import ads_mobile_sdk.xc1

object RewardItemParser {
    fun parseRewardItem(element: com.google.gson.JsonElement): si2? {
        if (!element.isJsonArray) return null
        val array = element.asJsonArray
        if (array.isEmpty) return null
        val firstElement = array[0]
        if (!firstElement.isJsonObject) return null
        val obj = firstElement.asJsonObject
        val type = xc1.a(obj, "rb_type", "")
        val amount = xc1.a(obj, "rb_amount", 1)
        return si2(type, amount)
    }
}
