/*
 * Reads an object with integer r, g and b members from fieldName and packs it into an opaque
 * Android color int.
 */
package app.ads

import ads_mobile_sdk.cp1

import android.graphics.Color

import com.google.gson.JsonObject

object ColorJsonParser {
    @JvmStatic
    fun parseColor(json: JsonObject?, fieldName: String): Int? {
        cp1.h
        return try {
            // A missing field gives null, and a non-object field throws and is turned into null
            // here, so no color results.
            val colorObj = try { json?.getAsJsonObject(fieldName) } catch (_: Exception) { null }
            colorObj?.let {
                val r = it.get("r").asInt
                val g = it.get("g").asInt
                val b = it.get("b").asInt
                Color.rgb(r, g, b)
            }
        } catch (e: Exception) {
            null
        }
    }
}
