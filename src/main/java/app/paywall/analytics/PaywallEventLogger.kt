/*
 * Sends paywall and purchase analytics to Firebase Analytics, Adjust and the Facebook app events
 * logger, writing each step to Logcat as well. One Firebase instance is held lazily in the object
 * and shared by the basic and purchase Firebase methods, which create it on first use. Prices
 * arrive in micros for the Firebase and Facebook methods and are scaled to whole units before
 * sending. The Adjust method takes an amount already in units. The Firebase purchase event and the
 * Facebook event are sent only while BooleanValues.isEnableDebugMode is true.
 */
package app.paywall.analytics

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.util.Log
import app.resources2.BooleanValues
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustEvent
import com.example.app.ads.helper.purchase.eventPrefix
import com.example.app.ads.helper.purchase.freeTrialToken
import com.example.app.ads.helper.purchase.subscriptionToken
import com.example.app.ads.helper.utils.AdLogger
import com.example.app.ads.helper.utils.PurchasePreferences
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * As a Kotlin object it is a single shared instance, so the cached Firebase handle is common to
 * every caller. The Context extension functions are members and need this object in scope, for
 * example through with(PaywallEventLogger), before they can be called.
 */
object PaywallEventLogger {

    /**
     * Stays null until initFirebaseAnalytics succeeds; if getInstance throws, it remains null and
     * the next call retries.
     */
    private var firebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Resolves to "PaywallEventLogger", the simple name of this object's class, and serves as the
     * Logcat tag for most messages.
     */
    private val tag = this::class.java.simpleName

    /** The logger under the name some screens call it by. */
    val instance: PaywallEventLogger get() = this

    /**
     * Logs one Firebase event named by the event prefix plus mainEventName, with the opening
     * screen stored under "PAYWALL_FLOW".
     */
    fun Context.logPaywallBasicEvent(
        mainEventName: String,
        screenOpenFrom: String
    ) {
        // Initialises Firebase lazily so the first event from any screen creates the shared
        // instance.
        if (firebaseAnalytics == null) initFirebaseAnalytics(this)

        val event = Bundle()
        event.putString("PAYWALL_FLOW", screenOpenFrom)

        // The prefix comes first; with a prefix "pw_" and mainEventName "open", the event is sent
        // as "pw_open".
        val finalEventName = "${eventPrefix()}$mainEventName"

        // logEvent returns Unit, so the elvis branch runs only when firebaseAnalytics is still
        // null and no event was sent.
        firebaseAnalytics?.logEvent(finalEventName, event)
            ?: Log.e(
                "PAYWALL_BASIC_EVENTS",
                "*************** mFirebaseAnalytics object is null ***************"
            )

        // These lines are written whether or not the event was actually sent.
        Log.e(
            "PAYWALL_BASIC_EVENTS",
            "*************** Firebase Paywall Analytics Event Logged ***************"
        )
        Log.e("PAYWALL_BASIC_EVENTS", "Event Name: $finalEventName")
        Log.e("PAYWALL_BASIC_EVENTS", "Event Bundle: $event")
        Log.e(
            "PAYWALL_BASIC_EVENTS",
            "***************************************************************"
        )
    }

    /**
     * Can be called directly to warm up the shared instance before any event method runs.
     */
    fun initFirebaseAnalytics(context: Context) {
        try {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        } catch (e: Exception) {
            // The exception is swallowed, so callers carry on and the event methods fall back to
            // their null handling.
            Log.e(tag, "*************** FirebaseAnalytics initialization error ${e.message} ***************")
        }
    }

    /**
     * Builds one Adjust revenue event, choosing the free-trial or subscription token by
     * isFreeTrial. It returns without tracking anything when the chosen token is null or empty.
     */
    fun logAdjustPurchaseEvent(isFreeTrial: Boolean, priceInAmount: Double, currency: String, transactionId: String) {
        if (isFreeTrial && freeTrialToken().isNullOrEmpty()) {
            AdLogger.error("Pur_AdjustEvent", "logAdjustPurchaseEvent  adjustAdsEvent: token null isFreeTrial true")
            return
        } else if (!isFreeTrial && subscriptionToken().isNullOrEmpty()) {
            AdLogger.error("Pur_AdjustEvent", "logAdjustPurchaseEvent  adjustAdsEvent: token null isFreeTrial false")
            return
        }

        // Both token checks above passed for the branch taken, so the token given here is
        // non-empty.
        val adjustAdsEvent = AdjustEvent(if (isFreeTrial) freeTrialToken() else subscriptionToken())
        // priceInAmount is passed unchanged, so it must already be in currency units rather than
        // micros.
        adjustAdsEvent.setRevenue(priceInAmount, currency)
        // The transaction id is set as the order id on the event.
        adjustAdsEvent.setOrderId(transactionId)
        Adjust.trackEvent(adjustAdsEvent)
    }

    /**
     * Sends a Facebook purchase event whose value is the price in units, along with currency, SKU,
     * plan and trial parameters. sharedPreferencesHelper is not read here.
     */
    fun Context.logFacebookPurchaseEvent(
        sharedPreferencesHelper: PurchasePreferences,
        mainEventName: String,
        currency: String,
        planType: String,
        sku: String,
        description: String,
        trialPeriod: String,
        priceInMicros: Long,
    ) {
        // Micros are divided by a million in floating point, so 4_990_000 becomes 4.99.
        val originalPriceInUnit = priceInMicros / 1_000_000.0

        Log.d(tag, "=== Facebook Purchase Event Start ===")
        Log.d(tag, "Event Name: $mainEventName")
        Log.d(tag, "Price Amount Micros: $priceInMicros")
        Log.d(tag, "Calculated Price: $originalPriceInUnit $currency")
        Log.d(tag, "SKU: $sku")
        Log.d(tag, "Plan Type: $planType")
        Log.d(tag, "Description: $description")
        Log.d(tag, "Trial Period: ${trialPeriod.ifEmpty { "None" }}")

        val facebookLogger = AppEventsLogger.newLogger(this)
        Log.d(tag, "AppEventsLogger initialized")

        // 2. Create Facebook purchase parameters
        val facebookParams = Bundle().apply {
            putString(AppEventsConstants.EVENT_PARAM_CURRENCY, currency)
            putString(AppEventsConstants.EVENT_PARAM_CONTENT_ID, sku)
            putString(AppEventsConstants.EVENT_PARAM_DESCRIPTION, description)
            putString("fb_iap_subs_period", planType)
            putString("fb_iap_trial_period", trialPeriod)

            // 3. Add app information
            val versionName: Number? = try {
                // From API 28 the long version code is read; older releases use the int
                // versionCode. Either one fits the Number type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    this@logFacebookPurchaseEvent.packageManager
                        .getPackageInfo(this@logFacebookPurchaseEvent.packageName, 0).longVersionCode
                } else {
                    this@logFacebookPurchaseEvent.packageManager
                        .getPackageInfo(this@logFacebookPurchaseEvent.packageName, 0).versionCode
                }
            } catch (e: Exception) {
                Log.e(tag, "❌ Error getting version name: ${e.message}", e)
                null
            }

            // If the package lookup threw, versionName is null and the bundle gets no "version"
            // key.
            versionName?.let {
                putString("version", it.toString())
                Log.d(tag, "✓ App Version: $it")
            } ?: run {
                Log.w(tag, "⚠ Version name not available")
            }
        }

        // Debug event parameters
        Log.d(tag, "--- Event Parameters ---")
        Log.d(tag, "Event Name: $mainEventName")
        // Prints every parameter that ended up in the bundle, including "version" only when it was
        // added.
        facebookParams.keySet().forEach { key ->
            Log.d(tag, "  $key: ${facebookParams.get(key)}")
        }

        // 4. Log to Facebook (only if debug mode is enabled)
        val isEnabled = BooleanValues.isEnableDebugMode
        // Nothing is sent to Facebook unless the debug flag is on; the bundle is still built and
        // logged either way.
        if (isEnabled) {
            Log.d(tag, "Logging event to Facebook...")
            // The unit price is passed as the event's value to sum, and the other fields travel in
            // the bundle.
            facebookLogger.logEvent(mainEventName, originalPriceInUnit, facebookParams)
            Log.d(tag, "✓ Event logged successfully: $mainEventName with value $originalPriceInUnit $currency")
            Log.d(tag, "=== Facebook Purchase Event End ===")
        }

        Log.e(tag, "isEnableDebugMode: logFacebookPurchaseEvent is $isEnabled")
    }

    /**
     * Sends a Firebase purchase event with the price converted into eventConversion's currency
     * when a stored rate is available, and otherwise in the original currency.
     */
    fun Context.logPurchaseEvent(
        sharedPreferencesHelper: PurchasePreferences,
        mainEventName: String,
        eventConversion: String,
        currency: String,
        planType: String,
        sku: String,
        description: String,
        trialPeriod: String,
        priceInMicros: Long,
    ) {
        Log.d(tag, "--- Starting Purchase Event Logging ---")
        Log.d(tag, "Requested conversion to: ${eventConversion.uppercase()} from original: ${currency.uppercase()}")

        // 1. Firebase Analytics initialization
        if (firebaseAnalytics == null) initFirebaseAnalytics(this)

        // Same micros-to-units scaling as the Facebook path.
        val originalPriceInUnit = priceInMicros / 1_000_000.0

        // These defaults are sent unchanged whenever either rate lookup below fails.
        var finalCurrencyCode = currency.uppercase() // Default to original currency code
        var finalValue = originalPriceInUnit

        // Get the stored currency response map
        val currencyResponseMap = sharedPreferencesHelper.getMap(PurchasePreferences.getCurrencyResponseKey(), emptyMap<String, Any>())
        Log.d(tag, "Retrieved currency response map from prefs: $currencyResponseMap")

        // The stored map is keyed by lowercase source currency and holds an inner map of lowercase
        // currency codes to rates. A missing entry or one that is not a map gives null here.
        val conversionToRates = currencyResponseMap[eventConversion.lowercase()] as? Map<String, Double>
        if (conversionToRates != null) {
            val conversionRateToCurrent =
                conversionToRates[currency.lowercase()] // e.g., 1 USD = X INR, or 1 INR = Y USD

            // A stored rate is treated as how many units of currency equal one unit of
            // eventConversion. With 830_000_000 micros INR and a usd→inr rate of 83.0, the event
            // value becomes 830.0 / 83.0 = 10.0 with the code "USD".
            if (conversionRateToCurrent != null) {
                Log.d(
                    tag,
                    "Conversion rate found: 1 ${eventConversion.uppercase()} = $conversionRateToCurrent ${currency.uppercase()}"
                )
                // Calculate value in the target 'eventConversion' currency
                // If original price is in 'eventConversion' unit, to get to 'currency' you multiply.
                // To get from 'currency' back to 'eventConversion', you divide by the rate.
                finalValue = originalPriceInUnit / conversionRateToCurrent
                // The currency code switches only together with the value, so the value and its
                // code always match.
                finalCurrencyCode = eventConversion.uppercase() // Set to the target currency

                Log.d(
                    tag,
                    "Conversion successful: ${"%.2f".format(originalPriceInUnit)} ${currency.uppercase()} is equivalent to ${
                        "%.2f".format(
                            finalValue
                        )
                    } $finalCurrencyCode"
                )
            } else {
                Log.w(
                    tag,
                    "Conversion rate for ${currency.uppercase()} not available in API response for ${eventConversion.uppercase()}. Using original price."
                )
            }
        } else {
            Log.w(tag, "Rates for ${eventConversion.uppercase()} not found in SharedPreferences. Using original price.")
        }

        // 3. Create purchase parameters
        // These parameters will be sent with the event
        val params = Bundle().apply {
            // The event carries finalValue and finalCurrencyCode, never the original micros.
            putString("currency", finalCurrencyCode)
            putDouble("value", finalValue)
            putString("item_name", planType)
            putString("item_category", sku)
            putString("item_variant", description)
            putString("trial_period", trialPeriod)
        }

        // 4. Log the event (only if isEnableDebugMode is true)
        val isEnabled = BooleanValues.isEnableDebugMode
        if (isEnabled) {
            // The event is sent only when the debug flag is true, and also needs a non-null
            // Firebase instance.
            firebaseAnalytics?.logEvent(mainEventName, params)
        }

            // This branch only chooses how verbose the Logcat output is, using error level when
            // the flag is on and debug level otherwise. It does not affect what was sent.
            if (isEnabled) {
                Log.e(tag, "*************** Firebase Analytics Event Logged ***************")
                Log.e(tag, "Event Name: $mainEventName")
                Log.e(tag, "Event Bundle: $params")
                Log.e(tag, "Original Price (micros): $priceInMicros")
                Log.e(tag, "Original Price (converted to unit): ${"%.2f".format(originalPriceInUnit)} ${currency.uppercase()}")
                Log.e(tag, "Final Converted Value: ${"%.2f".format(finalValue)} $finalCurrencyCode")
                Log.e(tag, "Plan Type: $planType, SKU: $sku, Description: $description, Trial Period: $trialPeriod")
                Log.e(tag, "***************************************************************")
            } else {
                // Log what the event would have been for debugging
                Log.d(tag, "Firebase Analytics event not logged due to debug mode being enabled.")
                Log.d(tag, "Debug Event Name: $mainEventName")
                Log.d(tag, "Debug Event Bundle: $params")
                Log.d(tag, "Debug Original Price (micros): $priceInMicros")
                Log.d(tag, "Debug Original Price (converted to unit): ${"%.2f".format(originalPriceInUnit)} ${currency.uppercase()}")
                Log.d(tag, "Debug Final Converted Value: ${"%.2f".format(finalValue)} $finalCurrencyCode")
                Log.d(tag, "Debug Plan Type: $planType, SKU: $sku, Description: $description, Trial Period: $trialPeriod")
            }
            Log.d(tag, "--- Finished Purchase Event Logging ---")

        // Reports the flag value every time, whichever branch ran.
        Log.e(tag, "isEnableDebugMode: logPurchaseEvent is " + isEnabled)
    }
}
