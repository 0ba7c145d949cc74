/*
 * Builds an n1_2 from integer width and height plus an optional is_fluid_height, which defaults to
 * false when absent.
 */
package app.ads

import ads_mobile_sdk.n1_2

import com.google.gson.JsonObject

object AdSizeJsonParser {
    @JvmStatic
    fun parseAdSize(json: JsonObject): n1_2? {
        return try {
            n1_2(
                json.get("width").asInt,
                json.get("height").asInt,
                json.get("is_fluid_height")?.asBoolean ?: false,
            )
        } catch (e: Exception) {
            // A missing width or height throws on asInt, which lands here, so the failure is
            // logged and null is returned.
            val errors = ExceptionLogger.logException(e, "t", e).errors
            errors.add(e.message ?: e.javaClass.name)
            null
        }
    }
}
