/*
 * Builds a wn2 from the JSON "name" string and optional "info" object; on missing or mistyped
 * fields it logs the exception, records its message and returns null.
 */
package app.ads

import ads_mobile_sdk.wn2
import com.google.gson.JsonObject

object AdapterInfoParser {
    fun parseAdapterInfo(json: JsonObject): wn2? {
        return try {
            val className: String = json.get("name").asString
            val config: JsonObject? = json.get("info")?.asJsonObject
            wn2(config, className)
        } catch (e: Exception) {
            val errors = ExceptionLogger.logException(e, "t", e).errors
            errors.add(e.message ?: e.javaClass.name)
            null
        }
    }
}
