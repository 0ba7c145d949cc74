/*
 * Stores purchase-related values in one private SharedPreferences file through a process-wide
 * singleton, and names the keys and feature flags that other code uses with it. Strings and
 * booleans pass straight through. Maps are turned into JSON strings with Gson on write and parsed
 * back on read, so maps and strings share one key space. Every write goes through one shared
 * editor and apply, which updates memory at once and saves to disk in the background.
 */
package com.example.app.ads.helper.utils

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson

class PurchasePreferences private constructor(context: Context) {
    private val preferenceName = "PurchasePreference"
    /**
     * Uses the application context, so the singleton does not hold on to the context passed by its
     * first caller.
     */
    private val preferences: SharedPreferences = context.applicationContext
        .getSharedPreferences(preferenceName, Context.MODE_PRIVATE)
    private val editor: SharedPreferences.Editor = preferences.edit()
    private val gson = Gson()

    fun getString(key: String, defaultValue: String?): String? {
        return preferences.getString(key, defaultValue)
    }

    fun putString(key: String, value: String?) {
        editor.putString(key, value).apply()
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return preferences.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        editor.putBoolean(key, value).apply()
    }

    fun getMap(key: String, defMap: Map<*, *>): Map<*, *> {
        val returnMap: Map<*, *>
        val json = preferences.getString(key, null)
        // A missing key returns defMap unchanged. Stored JSON is parsed as Map<String, Any>, where
        // Gson reads every number as Double, so a saved mapOf("a" to 1) comes back with "a" mapped
        // to 1.0.
        if (json != null) {
            val type = MapTypeToken().type
            returnMap = gson.fromJson(json, type)
        } else returnMap = defMap
        return returnMap
    }

    fun putMap(key: String, map: Map<*, *>) {
        // Saved as a JSON string under key, so getString on the same key returns that JSON text.
        val json = gson.toJson(map)
        editor.putString(key, json).apply()
    }

    companion object {
        val TRIAL_KEY = "trial"
        val SUBSCRIPTION_KEY = "subscription"
        val FIRBASE_CURRENCY = "INR"
        val SUBSCRIBEPURCHASE = "SubscribePurchase"
        val FREETRIALTEST = "FreeTrialTest"

        /*FOR SHOW FACEBOOK AND FIREBASE TRACKING*/
        private val IS_FIREBASETRACKING = true
        private val IS_FACEBOOKTRACKING = true
        private val IS_FREETRIAL = true
        private val IS_SUBSCRIPTION = true
        private val IS_CURRENCY_CONVERSION = true

        /*COLLECTION KEYWORD*/
        private val CURRENCY_RESPONSE_KEY = "currencyResponse"
        private val CURRENCY_RESPONSE_FB_KEY = "currencyResponseFB"
        private val FIREBASE_SUBSCRIBE_KRY = "FirebaseSubscribeKey"
        private val FIREBASE_FREETRIAL_KEY = "FirebaseFreeTrial"
        private val FIREBASE_CURRENCY_CONVERSION_KEY = "FirebaseCurrencyConversion"
        private val FB_CURRENCY_CONVERSION_KEY = "FacebookCurrencyConversion"
        private val FB_CURRENCY = "INR"
        private val FB_FREETRIAL_KEY = "FBFreeTrial"
        private val FB_SUBSCRIPTION_KEY = "FBSubscription"

        /*IS_LOGGING ACTIVITY*/
        private val IS_FBSUBSCRIBE = "isFBSubscribe"
        private val IS_FB_FREETRIAL = "isFBFreeTrial"
        private val IS_FB_ADS = "isFBAdsImpression"
        private val IS_FIREBASE_SUBSCRIBE = "isFirebaseSubscribe"
        private val IS_FIREBASE_FREETRIAL = "isFirebaseFreeTrial"

        @Volatile
        private var instance: PurchasePreferences? = null

        fun getInstance(context: Context): PurchasePreferences {
            // Double-check locking pattern
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // building two instances; @Volatile makes the stored instance visible to other
                // threads' first check.
                instance ?: PurchasePreferences(context).also { instance = it }
            }
        }

        fun getCurrencyResponseKey(): String {
            return CURRENCY_RESPONSE_KEY
        }

        fun getCurrencyResponseFbKey(): String {
            return CURRENCY_RESPONSE_FB_KEY
        }

        fun getFacebookFreeTrialKey(): String {
            return FB_FREETRIAL_KEY
        }

        fun getFacebookSubscriptionKey(): String {
            return FB_SUBSCRIPTION_KEY
        }

        fun getFirebaseCurrencyConversionKey(): String {
            return FIREBASE_CURRENCY_CONVERSION_KEY
        }

        fun getFirebaseFreeTrialKey(): String {
            return FIREBASE_FREETRIAL_KEY
        }

        fun getFirebaseSubscribeKey(): String {
            return FIREBASE_SUBSCRIBE_KRY
        }

        /**
         * Each flag getter here returns a constant true. This one reads the Firebase tracking
         * flag, and isFbSubscribeActive below reads the subscription flag.
         */
        fun isFirebaseSubscribeActive(): Boolean {
            return IS_FIREBASETRACKING
        }

        fun isFreeTrialActive(): Boolean {
            return IS_FREETRIAL
        }

        fun isFacebookTrackingActive(): Boolean {
            return IS_FACEBOOKTRACKING
        }

        fun isCurrencyConversionActive(): Boolean {
            return IS_CURRENCY_CONVERSION
        }

        fun isFbSubscribeActive(): Boolean {
            return IS_SUBSCRIPTION
        }

        fun getFacebookAdsImpressionKey(): String {
            return IS_FB_ADS
        }

        /**
         * Typed nullable, yet each of these returns a fixed non-null key string.
         */
        fun getFacebookFreeTrialKeyFlag(): String? {
            return IS_FB_FREETRIAL
        }

        fun getFacebookSubscribeKey(): String? {
            return IS_FBSUBSCRIBE
        }

        fun getFirebaseFreeTrialKeyFlag(): String? {
            return IS_FIREBASE_FREETRIAL
        }

        fun getFirebaseSubscribeKeyFlag(): String? {
            return IS_FIREBASE_SUBSCRIBE
        }

    }
}
