package app.ads

import ads_mobile_sdk.FlagGroup
import ads_mobile_sdk.ValueType
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Consent-related flags whose default values are built as JSON.
 */
class ConsentFlagProvider(flagValueProvider: FlagValueSource) : FlagGroup(flagValueProvider) {

  /** Full consent check map JSON, read from flags. */
  fun getFullConsentCheckMap(): String {
    // Default check list: cookie consent equal to "0", or gdprApplies equal to "1", both with
    // value type 1.
    val fullNativeConsentCheckMap = JsonArray()
    // This local is not used below; the flag read uses FlagGroup.stringType.
    val stringType = ValueType.STRING
    fullNativeConsentCheckMap.add(
      JsonObject().apply {
        addProperty("consent_key", "gad_has_consent_for_cookies")
        addProperty("consent_value_match", "0")
        addProperty("consent_value_type", 1)
      },
    )
    fullNativeConsentCheckMap.add(
      JsonObject().apply {
        addProperty("consent_key", "IABTCF_gdprApplies")
        addProperty("consent_value_match", "1")
        addProperty("consent_value_type", 1)
      },
    )
    // The array is serialized only as the default. The "gads:full_consent_check_map" flag value
    // replaces it when set.
    val jsonObject = fullNativeConsentCheckMap.toString()
    return getFlag(
      "gads:full_consent_check_map",
      jsonObject,
      FlagGroup.stringType
    ) as String
  }

  /**
   * Stateless helper, so it lives in the companion and is exposed as a static to Java.
   */
  companion object {
    /**
     * Creates a JSON entry that uses the key as both "bk" and "sk"
     * and carries the code of its value type.
     * @param key: The consent key.
     * @param type: The type of the value.
     * @return A JsonObject containing the consent entry.
     */
    @JvmStatic
    fun buildConsentEntry(key: String, type: ValueType): JsonObject {
      // The same key is written to both "bk" and "sk". The type is stored as its numeric code, not
      // its name.
      return JsonObject().apply {
        addProperty("bk", key)
        addProperty("sk", key)
        addProperty("type", type.code)
      }
    }
  }

  /**
   * Returns the sp JSON string flag.
   *
   * Its default lists 19 consent-related keys, each with the
   * type of its value (string, number, boolean).
   */
  fun getSpConsentJson(): String {
    // Default array of 19 entries. Each key appears once, and the type states how the stored value
    // is read.
    val spJsonArray = JsonArray()
    // Entries are added in a fixed order, so the default JSON string stays the same from call to
    // call.
    spJsonArray.add(buildConsentEntry("IABTCF_AddtlConsent", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("IABConsent_CMPPresent", ValueType.BOOLEAN))
    spJsonArray.add(buildConsentEntry("IABTCF_CmpSdkID", ValueType.NUMBER))
    spJsonArray.add(buildConsentEntry("IABConsent_ConsentString", ValueType.STRING))
    // gdprApplies is typed NUMBER here, matching the "1" it is compared with in the full check
    // map.
    spJsonArray.add(buildConsentEntry("IABTCF_gdprApplies", ValueType.NUMBER))
    spJsonArray.add(buildConsentEntry("IABGPP_HDR_GppString", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("IABGPP_GppSID", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("gad_has_consent_for_cookies", ValueType.NUMBER))
    spJsonArray.add(buildConsentEntry("IABConsent_ParsedPurposeConsents", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("personalized_ad_status", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("IABTCF_PolicyVersion", ValueType.NUMBER))
    spJsonArray.add(buildConsentEntry("IABUSPrivacy_String", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("IABTCF_PurposeConsents", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("gad_rdp", ValueType.NUMBER))
    spJsonArray.add(buildConsentEntry("IABConsent_SubjectToGDPR", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("IABTCF_TCString", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("UPTC_UptcString", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("IABConsent_ParsedVendorConsents", ValueType.STRING))
    spJsonArray.add(buildConsentEntry("UMP_eids", ValueType.STRING))
    // A set "gads:sp:json_string" flag fully replaces this default; nothing is merged.
    return getFlag(
      "gads:sp:json_string",
      spJsonArray.toString(),
      FlagGroup.stringType
    ) as String
  }
}
