/*
 * Reports ad revenue and ad events to Adjust, Facebook app events and Firebase Analytics. The
 * three entry points do not call one another, and the only state the object holds is the event
 * token read on the Adjust path. Amounts arrive in micros and are divided by 1,000,000 before
 * sending. The Facebook path reads an on/off switch and stored currency rates from
 * PurchasePreferences, may convert the amount, builds a parameter bundle and sends it only in
 * non-debug builds. The Firebase path builds an event name from the caller's name, the mediation
 * adapter and the action, adds error details, and trims names and values to fixed lengths before
 * logging.
 */
package com.example.google.ads.sdk.events

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustEvent
import com.example.app.ads.helper.utils.PurchasePreferences
import com.facebook.ads.AdError
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.android.libraries.ads.mobile.sdk.banner.AdView
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.PrecisionType
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixsavo.control.universal.forall.tv.BuildConfig
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import java.util.ArrayList
import com.example.app.ads.helper.utils.AdLogger

object AdEventReporter {
    /**
     * Returns the object itself, so callers can use AdEventReporter.instance the same way as
     * AdEventReporter.
     */
    val instance: AdEventReporter get() = this

    /**
     * Starts as null and is passed as the token of the second Adjust event in trackAdRevenue;
     * nothing in this object assigns it.
     */
    private var adjustEventToken: String? = null

    /**
     * Sends two Adjust reports for one paid impression: an ad revenue record with network, unit
     * and placement details, then a plain event carrying the same amount and currency.
     */
    fun trackAdRevenue(
        adId: String, adValue: AdValue, adSource: ResponseInfo?, adRevenuePlacement: String,
    ) {
        // Revenue is divided by 1,000,000 before reporting. For example, 2_500_000 becomes 2.5 in
        // the currency from adValue.currencyCode.
        val adjustAdRevenue = AdjustAdRevenue("admob_sdk")
        adjustAdRevenue.setRevenue(
            adValue.valueMicros.div(1_000_000.0), adValue.currencyCode,
        )
        adjustAdRevenue.adImpressionsCount = 1
        // Both safe calls give a null network name when the ResponseInfo or its loaded ad source
        // is missing, rather than throwing.
        adjustAdRevenue.adRevenueNetwork = adSource?.loadedAdSourceResponseInfo?.name
        adjustAdRevenue.adRevenueUnit = adId
        adjustAdRevenue.adRevenuePlacement = adRevenuePlacement
        // The placement is sent twice: as the placement field and as the partner parameter
        // "ad_type".
        adjustAdRevenue.addPartnerParameter("ad_type", adRevenuePlacement)
        Log.d("AdsAdjustEvent", "Micros: ${adValue.valueMicros} after division revenue: ${adValue.valueMicros.div(1_000_000.0)}")
        Log.d("AdsAdjustEvent", "Final Event: \n${"adjustAdRevenue.revenue"} ${adjustAdRevenue.revenue}\n${"adjustAdRevenue.currency"} ${adjustAdRevenue.currency}\n${"adjustAdRevenue.adImpressionsCount"} ${adjustAdRevenue.adImpressionsCount}\n${"adjustAdRevenue.adRevenueNetwork"} ${adjustAdRevenue.adRevenueNetwork}\n${"adjustAdRevenue.adRevenueUnit"} ${adjustAdRevenue.adRevenueUnit}\n${"adjustAdRevenue.adRevenuePlacement"} ${adjustAdRevenue.adRevenuePlacement}\n${"adjustAdRevenue.partnerParameters"} ${adjustAdRevenue.partnerParameters}")
        Adjust.trackAdRevenue(adjustAdRevenue)
        // The second report repeats the division from above, so both Adjust calls carry the same
        // converted amount.
        val adjustEvent = AdjustEvent(adjustEventToken)
        adjustEvent.setRevenue(
            adValue.valueMicros.div(1_000_000.0), adValue.currencyCode,
        )
        Adjust.trackEvent(adjustEvent)
    }

    /**
     * The wrapper and the Context extension below would get the same JVM signature (Context first,
     * then the same arguments), so the wrapper gets a different JVM name to avoid the clash;
     * Kotlin callers still use logFacebookAdEvent.
     */
    @JvmName("logFacebookAdEventFor")
    fun logFacebookAdEvent(context: Context, mainEventName: String, placement: String, currency: String, valueMicro: Long, adPlatform: String, adId: String, precision: PrecisionType) =
        context.logFacebookAdEvent(mainEventName, placement, currency, valueMicro, adPlatform, adId, precision)

    /**
     * Order of work: check the switch, convert the amount if a stored rate allows it, build the
     * bundle, then send only outside debug builds.
     */
    fun Context.logFacebookAdEvent(mainEventName: String, placement: String, currency: String, valueMicro: Long, adPlatform: String, adId: String, precision: PrecisionType,) {
        // The default passed to getBoolean is the result of isFreeTrialActive(), so that result
        // takes effect when no switch value has been stored.
        val prefs = PurchasePreferences.getInstance(this)
        var adWithPrice = valueMicro.div(1_000_000.0)
        // Global switch for Facebook ad impression events, stored in preferences
        val fbAdsImpressionEnabled = prefs.getBoolean(
            PurchasePreferences.getFacebookAdsImpressionKey(),
            PurchasePreferences.isFreeTrialActive()
        )
        Log.d("FB_ADS_EVENTS", "=== Facebook Ad Event Start ===")
        Log.d("FB_ADS_EVENTS", "FB Ads Impression Enabled: $fbAdsImpressionEnabled")

        // If switch OFF → skip event
        if (!fbAdsImpressionEnabled) {
            Log.w("FB_ADS_EVENTS", "⚠ FB Ads Impression is disabled. Event not logged.")
            return
        }
        Log.d("FB_ADS_EVENTS", "Event Name: $mainEventName")
        Log.d("FB_ADS_EVENTS", "Placement: $placement")
        Log.d("FB_ADS_EVENTS", "Currency: $currency")
        Log.d("FB_ADS_EVENTS", "Price Amount Micros: $valueMicro")
        Log.d("FB_ADS_EVENTS", "Ad Platform: $adPlatform")
        Log.d("FB_ADS_EVENTS", "Ad ID: $adId")
        Log.d("FB_ADS_EVENTS", "Precision: $precision")

        val mLogger = AppEventsLogger.newLogger(this)
        Log.d("FB_ADS_EVENTS", "AppEventsLogger initialized")

        // Stays the caller's currency in upper case unless a conversion below succeeds.
        var newCurrency = currency.uppercase()
        val priceInUsd = valueMicro.div(1_000_000.0)
        Log.d("FB_ADS_EVENTS", "Calculated Price: $priceInUsd $currency")

        // Currency conversion rates stored in preferences
        var currencyResponseMap = prefs.getMap(PurchasePreferences.getCurrencyResponseFbKey(), emptyMap<String, Any>())

        var firebaseCurrency = PurchasePreferences.FIRBASE_CURRENCY

        // Use the second stored currency key when there is one; otherwise keep the default
        try {
            // Index 1 is the second key in the map's iteration order. With fewer than two keys,
            // the index throws, the exception is swallowed and FIRBASE_CURRENCY is kept.
            firebaseCurrency = currencyResponseMap.keys.toTypedArray()[1].toString()
        } catch (e: Exception) {
        }

        // Lookup is by the lower-cased currency name, so stored keys must be lower case to match.
        val ratesObj = currencyResponseMap[firebaseCurrency.lowercase()]

        // Check and convert the object into a Map<String, Double>
        val conversionRates = (ratesObj as? Map<String, Double>)

        if (conversionRates != null) {
            val targetRate = conversionRates[currency.lowercase()]

            if (targetRate != null) {
                // Rate found: convert the price into the Firebase currency
                Log.d("FB_ADS_EVENTS", "Conversion rate found: 1 ${firebaseCurrency.uppercase()} = $targetRate ${currency.uppercase()}")
                // The stored rate reads as "1 firebaseCurrency = targetRate currency", so the
                // amount is divided by it. For example, 5,000,000 micros with a rate of 80.0 gives
                // 5.0 / 80.0 = 0.0625 in firebaseCurrency.
                adWithPrice = priceInUsd / targetRate
                Log.d(
                    "FB_ADS_EVENTS",
                    "Conversion successful: $priceInUsd ${currency.uppercase()} is equivalent to ${
                        String.format(
                            "%.2f",
                            adWithPrice
                        )
                    } ${firebaseCurrency.uppercase()}"
                )
                newCurrency = firebaseCurrency.uppercase()
            } else {
                // The target rate is not found
                Log.w("FB_ADS_EVENTS", "Conversion rate for ${currency.uppercase()} not available in API response for ${firebaseCurrency.uppercase()}. Using original price.")
                adWithPrice = priceInUsd
            }
        } else {
            // The rates for 'firebaseCurrency' were not found in SharedPreferences
            Log.w("FB_ADS_EVENTS", "Rates for ${firebaseCurrency.uppercase()} not found in SharedPreferences. Using original price.")
            adWithPrice = priceInUsd
        }
        Log.d("FB_ADS_EVENTS", "Retrieved currency response map from prefs: $currencyResponseMap")

        val params = Bundle().apply {
            putString("fb_currency", newCurrency)
            putString("ad_type", mainEventName)
            putString("fb_description", placement)
            putString("fb_content_id", adId)
            putString("ad_platform", adPlatform)
            var versionName: Number? = null
            try {
                // longVersionCode exists from API 28. Older releases fall back to the deprecated
                // int versionCode.
                versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    packageManager.getPackageInfo(
                        packageName, 0
                    ).longVersionCode
                } else {
                    @Suppress("DEPRECATION")
                    packageManager.getPackageInfo(
                        packageName, 0
                    ).versionCode
                }
            } catch (e: Exception) {
                // A failed lookup leaves versionName null, so the bundle below simply has no
                // "version" key.
                Log.e("FB_ADS_EVENTS", "❌ Error getting version name: ${e.message}", e)
            }
            if (versionName != null) {
                putString("version", versionName.toString())
                Log.d("FB_ADS_EVENTS", "✓ App Version: $versionName")
            } else {
                Log.w("FB_ADS_EVENTS", "⚠ Version name not available")
            }

            // Maps the SDK's precision enum to lower-case strings; any value not listed is sent as
            // "unknown".
            val precisionString = when (precision) {
                PrecisionType.PRECISE -> "precise"
                PrecisionType.ESTIMATED -> "estimated"
                PrecisionType.PUBLISHER_PROVIDED -> "publisher_provided"
                else -> "unknown"
            }
            putString("precision", precisionString)
            Log.d("FB_ADS_EVENTS", "Precision Type: $precisionString")
        }

        Log.d("FB_ADS_EVENTS", "--- Event Parameters ---")
        params.keySet().forEach { key ->
            Log.d("FB_ADS_EVENTS", "  $key: ${params.get(key)}")
        }

        // Debug builds stop here after logging, so only release builds send impressions to
        // Facebook.
        if (!BuildConfig.DEBUG) {
            Log.d("FB_ADS_EVENTS", "Logging event to Facebook...")
            Log.d("FB_ADS_EVENTS", "Ads Paid Event name: ${AppEventsConstants.EVENT_NAME_AD_IMPRESSION}")
            // adWithPrice is the event's value to sum, in the currency given by the "fb_currency"
            // parameter.
            mLogger.logEvent(AppEventsConstants.EVENT_NAME_AD_IMPRESSION, adWithPrice, params)
            Log.d("FB_ADS_EVENTS", "✓ Event logged successfully: ${AppEventsConstants.EVENT_NAME_AD_IMPRESSION} with value $adWithPrice $newCurrency")
        } else {
            Log.w("FB_ADS_EVENTS", "⚠ Event NOT logged - Debug mode is enabled")
        }

        Log.d("FB_ADS_EVENTS", "Build Debug Mode: ${BuildConfig.DEBUG}")
        Log.d("FB_ADS_EVENTS", "=== Facebook Ad Event End ===")
    }

    // Event and parameter names are lowercased and cut to 40 characters, values to 100, with at most 25 parameters.
    fun logFirebaseAdEvent(context: Context, eventName: String, adNetworkObj: Any?, action: AdEventAction) {
        // Holds the adapter name with a trailing underscore, or null when the object is not one of
        // the four ad types. A null result from AdMediationEvent still becomes the text "null_"
        // through the string template.
        var adAdapter: String? = null
        when (adNetworkObj) {
            is NativeAd -> adAdapter = "${AdMediationEvent.fromNativeAd(adNetworkObj)?.name}_"
            is InterstitialAd -> adAdapter = "${AdMediationEvent.fromInterstitialAd(adNetworkObj)?.name}_"
            is AppOpenAd -> adAdapter = "${AdMediationEvent.fromOpenAd(adNetworkObj)?.name}_"
            is AdView -> adAdapter = "${AdMediationEvent.fromAdView(adNetworkObj)?.name}_"
        }

        // Example: eventName "Inter", no adapter, and an action named A gives "Ads_Inter_A", which
        // is lower-cased to "ads_inter_a".
        var rawEventName = "Ads" + "_" + eventName + "_" + (adAdapter ?: "") + action.name
        var finalEventName = rawEventName.lowercase()
        val maxEventNameLength = 40
        if (finalEventName.length > maxEventNameLength) {
            AdLogger.log("AdsEvent", "Event name too long (${finalEventName.length}), truncating: $finalEventName")
            // take keeps the first 40 characters, so any characters after the 40th, including the
            // end of the action name, are lost.
            finalEventName = finalEventName.take(maxEventNameLength)
        }
        val params = Bundle()
        val maxParams = 25
        val maxParamNameLength = 40
        val maxParamValueLength = 100
        val allParams = ArrayList<Pair<String, String>>()
        allParams += "event_name" to finalEventName
        // The object is either an ad (which adds an adapter above) or an error (which adds
        // parameters here). So an event never carries both adapter and error details.
        when (adNetworkObj) {
            is LoadAdError -> {
                allParams += "error_code" to adNetworkObj.code.toString()
                allParams += "error_message" to adNetworkObj.message
            }
            is FullScreenContentError -> {
                allParams += "error_code" to adNetworkObj.code.toString()
                allParams += "error_message" to adNetworkObj.message
            }
            is AdError -> {
                allParams += "error_code" to adNetworkObj.errorCode.toString()
                // errorMessage is passed through toString(), while the Google error branches use
                // message as it is.
                allParams += "error_message" to adNetworkObj.errorMessage.toString()
            }
        }
        val finalParams = if (allParams.size > maxParams) {
            AdLogger.log("AdsEvent", "Too many parameters (${allParams.size}), some will be dropped")
            // take keeps the first entries in insertion order, so event_name is always kept.
            allParams.take(maxParams)
        } else {
            allParams
        }
        finalParams.forEach { (rawKey, rawValue) ->
            var key = rawKey
            var value = rawValue
            if (key.length > maxParamNameLength) {
                AdLogger.log("AdsEvent", "Param name too long (${key.length}), truncating: $key")
                key = key.take(maxParamNameLength)
            }
            if (value.length > maxParamValueLength) {
                AdLogger.log("AdsEvent", "Param value too long (${value.length}) for $key, truncating")
                // Long error messages are the usual case for this cut; the first 100 characters
                // are kept.
                value = value.take(maxParamValueLength)
            }
            params.putString(key, value)
        }
        AdLogger.log("AdsEvent", "event: $finalEventName\nparams: $params")
        // The event is sent under the trimmed name, and the same name is also stored as the
        // "event_name" parameter.
        FirebaseAnalytics.getInstance(context).logEvent(finalEventName, params)
        Log.e("FIREBASE_EVENTS", "AddFirebaseEvents: $finalEventName")
    }
}
