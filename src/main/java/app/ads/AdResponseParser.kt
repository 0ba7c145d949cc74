/*
 * Builds an AdResponse from a JSON object by copying the ad_html, ad_base_url and ad_json fields,
 * then deriving an ad_mid and a template flag from nested ad arrays.
 */
package app.ads

import ads_mobile_sdk.AdResponse
import ads_mobile_sdk.optJsonArray
import ads_mobile_sdk.optJsonObject
import ads_mobile_sdk.optString

import com.google.gson.JsonObject

fun JsonObject.toAdResponse(): AdResponse {
  val adHtml = get("ad_html")?.asString
  val baseUrl = get("ad_base_url")?.asString
  val adJsonJO = get("ad_json")?.asJsonObject

  val adMid = adJsonJO.optJsonArray("ads")?.optJsonObject(0)?.optString("ad_mid", "")
  val slotAdMid = get("ad_json")
    ?.asJsonObject
    ?.optJsonArray("slots")
    ?.optJsonObject(0)
    ?.optJsonArray("ads")
    ?.optJsonObject(0)
    ?.optString("ad_mid", "")
  // True only when the first ad of the first slot has a non-blank ad_mid; a missing slots array
  // gives null, so false.
  val isTemplateAd = !slotAdMid.isNullOrBlank()

  return AdResponse(
    adHtml,
    baseUrl,
    adJsonJO,
    adMid,
    isTemplateAd,
  )
}
