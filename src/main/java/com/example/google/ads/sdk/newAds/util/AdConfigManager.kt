/*
 * Keeps an in-memory config map for each ad type, backed by JSON in a private SharedPreferences
 * file. setAdConfigs merges the incoming map through AdConfigInitializer, replaces the cached map
 * and persists it under the type's key. getAdConfig checks the cache first and, on a miss,
 * reparses the stored JSON into the cache. Both of these are synchronized on the object, so a
 * lookup never sees a half-replaced map. The same file also stores two reload flags, which default
 * to true.
 */
package com.example.google.ads.sdk.newAds.util

import app.ads.config.AdConfigInitializer
import app.ads.config.AdConfigModel
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object AdConfigManager {
    private val gson = Gson()

    /**
     * Has an entry for every AdType, so the null fallbacks in the lookups below are not reached in
     * practice.
     */
    private val adConfigMaps = mapOf(
        AdType.OPEN to HashMap<String, AdConfigModel>(),
        AdType.INTERSTITIAL to HashMap<String, AdConfigModel>(),
        AdType.BANNER to HashMap<String, AdConfigModel>(),
        AdType.NATIVE to HashMap<String, AdConfigModel>(),
        AdType.REWARDED to HashMap<String, AdConfigModel>()
    )

    enum class AdType(val keyName: String) {
        OPEN("openAdConfigHashMap"),
        INTERSTITIAL("interstitialAdConfigHashMap"),
        BANNER("bannerAdConfigHashMap"),
        NATIVE("nativeAdConfigHashMap"),
        REWARDED("rewardedAdConfigHashMap")
    }

    private fun loadAdConfig(
        context: Context,
        type: AdType,
        adKey: String
    ): AdConfigModel? {
        val prefs = context.getPrefs()
        val json = prefs.getString(type.keyName, null)
        val map = adConfigMaps[type] ?: return null

        // A missing or empty stored value leaves the cache as it is, so a key that was never saved
        // yields null.
        if (!json.isNullOrEmpty()) {
            val typeToken = object : TypeToken<HashMap<String, AdConfigModel>>() {}.type
            try {
                val parsed: HashMap<String, AdConfigModel> = gson.fromJson(json, typeToken)
                // Clearing only after fromJson succeeds means a parse failure keeps the previous
                // cache rather than emptying it.
                map.clear()
                map.putAll(parsed)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // A key that is absent from the stored JSON too returns null, and each later call for it
        // rereads and reparses the preferences.
        return map[adKey]
    }

    private fun saveAdConfigs(
        context: Context,
        type: AdType,
        newMap: HashMap<String, AdConfigModel>
    ) {
        val currentMap = adConfigMaps[type] ?: return
        // The merged result, not newMap itself, is what gets cached and persisted.
        val merged = AdConfigInitializer.mergePriorityConfigs(newMap)
        currentMap.clear()
        currentMap.putAll(merged)
        // apply writes in the background, but the cache already holds the merged map, so the next
        // getAdConfig sees it at once.
        context.getPrefs().edit().putString(type.keyName, gson.toJson(currentMap)).apply()
    }

    @Synchronized
    fun getAdConfig(adType: AdType, adKey: String, context: Context): AdConfigModel? {
        val map = adConfigMaps[adType] ?: return null
        // A cache hit skips reading preferences entirely.
        return map[adKey] ?: loadAdConfig(context, adType, adKey)
    }

    @Synchronized
    fun setAdConfigs(adType: AdType, context: Context, newMap: HashMap<String, AdConfigModel>) {
        saveAdConfigs(context, adType, newMap)
    }

    private const val defaultPreference = "AdConfigPrefs"

    fun Context.getPrefs(): SharedPreferences =
        getSharedPreferences(defaultPreference, Context.MODE_PRIVATE)

    fun isReloadBannerAdsEnabled(context: Context): Boolean = context.isReloadBannerAdsEnable

    /**
     * Reads true until a value has been written.
     */
    var Context.isReloadBannerAdsEnable: Boolean
        get() = getBooleanPref("REMOTE_IS_RELOAD_BANNER_ADS", true)
        set(value) = setBooleanPref("REMOTE_IS_RELOAD_BANNER_ADS", value)

    fun isReloadNativeAdsEnabled(context: Context): Boolean = context.isReloadNativeAdsEnable

    var Context.isReloadNativeAdsEnable: Boolean
        get() = getBooleanPref("REMOTE_IS_RELOAD_NATIVE_ADS", true)
        set(value) = setBooleanPref("REMOTE_IS_RELOAD_NATIVE_ADS", value)

    fun Context.getBooleanPref(fKey: String, def: Boolean) =
        getPrefs().getBoolean(fKey, def)

    fun Context.setBooleanPref(fKey: String, value: Boolean) =
        getPrefs().edit { putBoolean(fKey, value) }
}
