/*
 * Turns a JSON object into an AdResult: JsonObjectParser output is wrapped in SuccessResult, and
 * any Exception it throws becomes an ExceptionResult.
 */
package app.ads

import ads_mobile_sdk.ExceptionResult
import ads_mobile_sdk.JsonObjectParser
import ads_mobile_sdk.SuccessResult

import com.google.gson.JsonObject

fun JsonObject.toResult(): AdResult {
  val normalized = JsonObjectParser(this)
  return try {
    val cloned = normalized.invoke()
    SuccessResult(cloned)
  } catch (e: Exception) {
    ExceptionResult(e)
  }
}
