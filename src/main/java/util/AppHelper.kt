/*
 * Process-wide helpers, mostly Activity and Context extensions. They share the app, switch the
 * language, open URLs in a custom tab only on a validated network, open the premium screen behind
 * a 1.5-second tap throttle, go home with a cleared task and play a tick sound. Analytics helpers
 * build event names with TVNew_ or Open_ prefixes and pass them on. The mutable JvmStatic fields
 * are shared by every caller, and firebaseAnalytics is filled by initFirebase or lazily by
 * FirebaseEventLogger. The many one-line members near the end forward older names to these few
 * methods, so changing a target changes every alias.
 */
package util

import app.subscription.showSubscriptionIfOnline
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.media.MediaPlayer
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.widget.Toast
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.smarttv.SmartTvSuggestion
import app.prefs.PrefKeys
import locale.LocaleHelper
import toast.showToast
import app.startup.ActivityTracker
import app.util.AppState
import app.util.ClickThrottle
import java.util.Locale

object AppHelper {

    @JvmStatic

    var lastActionTime: Long = 0

     @JvmStatic

     var smartTvSuggestionShown: Boolean= false

    @JvmStatic
    var deviceCount: Int = 3
     @JvmStatic
     var isRatingShown: Boolean= false

     @JvmStatic

     var isNotificationSent: Boolean = false

     /**
      * Shared analytics handle. It is null until initFirebase or FirebaseEventLogger assigns it,
      * and both reuse it afterwards.
      */
     @JvmStatic

     var firebaseAnalytics: FirebaseAnalytics? = null

     @JvmStatic

     var currentScreen: String = ""

     @JvmStatic

     fun Activity.shareAppLink() {
        // Both flags change before the chooser opens and stay changed even when sharing fails,
        // because shareText catches its own errors.
        AppState.isNormalFlow = false
        AppState.isShareFlow = true
        shareText(
            getString(R.string.share_msg) + " https://play.google.com/store/apps/details?id=com.ixsavo.control.universal.forall.tv"
        )
    }


    @JvmStatic


    fun resetState() {
    }


    @JvmStatic


    fun Context.showSmartTvSuggestion() {

        try {
            // Opens SmartTvSuggestion only while the in-memory flag is false and the stored pref
            // is true, and a missing pref counts as true. Any exception, such as one from starting
            // an activity from an unsuitable context, is swallowed.
            if (!smartTvSuggestionShown && PrefKeys.getBooleanOrDefault(
                    this,
                    "isneetoshowsmart",
                    true
                )
            ) {
                val intent = Intent(this, SmartTvSuggestion::class.java)
                this.startActivity(intent)
            }

        } catch (ignored: Exception) {
        }
    }

    @JvmStatic

    fun logCustomParam(key: String, value: String) {
    }

    @JvmStatic

    fun logScreen(key: String) {
    }


    @JvmStatic


    fun changeLanguage(context: Context, lang_code: String): ContextWrapper {
        // Saves the code and stores a language name under APP_LANGUAGE. For in, ar, hi and ur it
        // also logs a TVNew_Language_ event. It then returns a context carrying the new locale.
        // Comparisons ignore case, so "HI" also maps to hindi.
        var context = context
        Log.e("TAG", "changeLang: old ==>  " + AppState.currentLanguage)
        LocaleHelper.saveLanguage(context, lang_code)
        if (lang_code.equals("in", ignoreCase = true)) {
            logTvNewEvent("Language_indonesian")
            PrefKeys.setString(context, "APP_LANGUAGE", "indonesian")
        } else if (lang_code.equals("hi", ignoreCase = true)) {
            PrefKeys.setString(context, "APP_LANGUAGE", "hindi")
            logTvNewEvent("Language_hindi")
        } else if (lang_code.equals("ar", ignoreCase = true)) {
            PrefKeys.setString(context, "APP_LANGUAGE", "arabic")
            logTvNewEvent("Language_arabic")
        } else if (lang_code.equals("ur", ignoreCase = true)) {
            PrefKeys.setString(context, "APP_LANGUAGE", "urdu")
            logTvNewEvent("Language_urdu")
        } else {
            // Any other code, such as "en" or "fr", stores english and logs no event.
            PrefKeys.setString(context, "APP_LANGUAGE", "english")
        }
        Log.e(
            "TAG",
            "changeLang: new ==>  " + PrefKeys.getStringOrDefault(
                context,
                "APP_LANGUAGE",
                "english"
            )
        )
        val activityRes: Resources = context.resources
        val activityConf: Configuration = activityRes.getConfiguration()
        val newLocale = Locale(lang_code)
        val currentLocale = activityConf.locales.get(0)
        // Only a non-empty code that differs from the first configured locale changes anything.
        // With current "en" and code "ar", the default locale becomes ar and a configuration
        // context is created. With current "ar", the original context is wrapped as it is.
        if (lang_code != "" && currentLocale.language != lang_code) {
            Locale.setDefault(newLocale)
            activityConf.setLocale(newLocale)
            context = context.createConfigurationContext(activityConf)
        }
        // Callers must use the returned wrapper to get resources in the new locale.
        return ContextWrapper(context)
    }


    @JvmStatic


    fun logOpenActivity(s: String) {
        // For s = "Settings" the name is Open_Settings, and the bundle puts the fixed text under
        // the key Settings.
        val EVENT_NAME = "Open_$s"
        Log.e("Firebase Event ==>>>", EVENT_NAME)
        val bundle = Bundle()
        bundle.putString(s, "Open Activity")

    }

    @JvmStatic

    fun logTvNewEvent(s: String) {
        val bundle: Bundle = Bundle()
        // Surrounding whitespace is trimmed, so "  Remote " becomes TVNew_Remote, which is then
        // handed to logScreen.
        val EVENT_NAME = "TVNew_" + s.trim()
        Log.e("Firebase TVNew Ev =>", EVENT_NAME)
        bundle.putString(EVENT_NAME, EVENT_NAME)
        logScreen(EVENT_NAME)
    }


    @JvmStatic


    fun Context.checkAndShowConnectableDevice(str: String): Boolean {
        // Logs the count stored under the key count plus str, read with a default of 1, then
        // returns true.
        Log.e("TAG", "checkAndShowConnectableDevice=>> 4 count$str")
        Log.e(
            "TAG",
            "checkAndShowConnectableDevice=>> 4 count" + PrefKeys.getIntOrDefault(
                this,
                "count$str",
                1
            )
        )

        return true
    }


    @JvmStatic


    fun initFirebase(currentActivity: Activity) {
        // Each call replaces the shared handle with the instance obtained through this activity.
        firebaseAnalytics = FirebaseAnalytics.getInstance(currentActivity)
    }


    @JvmStatic


    fun Context.hasPackageManager(): Boolean {
        packageManager
        return true
    }

    @JvmStatic

    fun Context.openCustomTab(url: String) {
        try {
            val builder = CustomTabsIntent.Builder()
            val customTabIntent = builder
                .enableUrlBarHiding()
                .setToolbarColor(ContextCompat.getColor(this, R.color.main_color))
                .setShowTitle(true)
                .addDefaultShareMenuItem()
                .build()
            // Spaces become plus signs before parsing, so "a b" opens as "a+b". Any launch
            // failure, for example when nothing can show the tab, shows the generic error toast
            // instead.
            customTabIntent.launchUrl(this, Uri.parse(url.replace(" ", "+")))
        } catch (Ignored: Exception) {
            val msg = getString(R.string.something_went_wrong)
            showToast(msg)
        }
    }


    @JvmStatic


    fun Context.openUrlIfOnline(url: String) {

        try {
            // Opens the URL only when the active network has internet, is validated, and either
            // uses Wi-Fi or cellular or is not a VPN. Every other case, including a missing
            // manager, network or capabilities object, falls through to the no-internet toast.
            val connectivityManager =
                getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager

            if (connectivityManager != null) {
                val network = connectivityManager.activeNetwork
                if (network != null) {
                    val netForLemon = connectivityManager.getNetworkCapabilities(network)
                    if (netForLemon != null) {
                        val hasInternet =
                            netForLemon.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        val isValidated =
                            netForLemon.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                        val isVpn = netForLemon.hasTransport(NetworkCapabilities.TRANSPORT_VPN)

                        val isActuallyConnected = netForLemon.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                netForLemon.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)

                        // Example: a VPN running over Wi-Fi with validated internet passes because
                        // of the Wi-Fi transport. A validated network whose only transport is VPN
                        // fails.
                        val valid =
                            (hasInternet && isValidated && (isActuallyConnected || !isVpn))

                        if (valid) {
                            openCustomTab(url)
                            return
                        }
                    }
                }
            }
            Toast.makeText(
                this,
                getString(R.string.internet_connection),
                Toast.LENGTH_SHORT
            )
                .show()
        } catch (Ignored: ActivityNotFoundException) {
            val msg = getString(R.string.something_went_wrong)
            showToast(msg)
        }


    }

    @JvmStatic

    fun Activity.openPremiumScreen() {
        // prevent rapid double taps
        if (SystemClock.elapsedRealtime() - ClickThrottle.lastClickTime < 1500) return
        // The timestamp lives in ClickThrottle, so it is shared with every caller, and it moves
        // only when a tap passes. A tap 1000 ms after the last accepted one returns early, while
        // one 1600 ms after goes on.
        ClickThrottle.lastClickTime = SystemClock.elapsedRealtime()

        showSubscriptionIfOnline("OPEN_PREMIUM_SCREEN")
    }

    @JvmStatic

    fun Context.playTickSound() {
        // Each call makes its own player, which is released once playback completes, so
        // overlapping taps play overlapping ticks.
        val mediaPlayer = MediaPlayer.create(this, R.raw.tick)
        mediaPlayer.start()
        mediaPlayer.setOnCompletionListener { mp ->
            // AFTER THE AUDIO COMPLETES:
            releaseMediaPlayer(mp)
        }
    }

    private fun releaseMediaPlayer(mediaPlayer: MediaPlayer) {
        mediaPlayer.release()
    }

    /**
     * Starts the home screen with NEW_TASK and CLEAR_TASK, so every other activity in the task is
     * removed and pressing back from home leaves the task. The stored country name is only written
     * to the log.
     */
    @JvmStatic

    fun Activity.redirectToHome() {

        ActivityTracker(this)

        // Retrieve country name
        val countryName = PrefKeys.getStringOrDefault(this, "country_name", "")
        Log.i("redirectToHome", "COUNTRY_NAME: $countryName")
        // Start the IndiaHomeScreen activity
        startActivity(
            Intent(this, IndiaHomeScreen::class.java).addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
        )

    }

    @JvmStatic

    fun Context.shareText(text: String?) {

        // The flag is set before the try, so it stays true even when the chooser cannot be
        // started. That failure is only logged.
        AppController.isMoreAppsClick = true
        try {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(Intent.EXTRA_TEXT, text)
            startActivity(Intent.createChooser(sharingIntent, "Share Via"))
        } catch (e: Exception) {
            Log.e("shareApp", "shareApp: $e")
        }


    }

    // The same steps under the names the screens of every version use.
    @JvmStatic
    fun logAction(s: String) = logTvNewEvent(s)

    @JvmStatic
    fun logEvent(s: String) = logTvNewEvent(s)

    @JvmStatic
    fun logMessage(s: String) = logTvNewEvent(s)

    @JvmStatic
    fun sendAnalyticsData(s: String) = logTvNewEvent(s)

    /**
     * The two-argument overloads go to logCustomParam, not logTvNewEvent, so logEvent(s) and
     * logEvent(key, value) take different paths.
     */
    @JvmStatic
    fun logEvent(key: String, value: String) = logCustomParam(key, value)

    @JvmStatic
    fun logScreen(key: String, value: String) = logCustomParam(key, value)

    @JvmStatic
    fun logScreenEvent(key: String, value: String) = logCustomParam(key, value)

    @JvmStatic
    fun logScreenView(key: String, value: String) = logCustomParam(key, value)

    @JvmStatic
    fun setScreen(s: String) = logOpenActivity(s)

    @JvmStatic
    fun setScreenName(s: String) = logOpenActivity(s)

    /**
     * Reads currentScreen at call time, so the event name follows whatever was last assigned to
     * it.
     */
    @JvmStatic
    fun trackOpen() = logOpenActivity(currentScreen)

    /**
     * closeRemote, openHome and onBackNavigation all clear the task and open the home screen.
     */
    @JvmStatic
    fun closeRemote(activity: Activity) = activity.redirectToHome()

    @JvmStatic
    fun openHome(activity: Activity) = activity.redirectToHome()

    @JvmStatic
    fun onBackNavigation(activity: Activity) = activity.redirectToHome()

    @JvmStatic
    fun openPremium(activity: Activity) = activity.openPremiumScreen()

    @JvmStatic
    fun showPremiumDialog(activity: Activity) = activity.openPremiumScreen()

    @JvmStatic
    fun initActivity(activity: Activity) = initFirebase(activity)

    @JvmStatic
    fun setupActivity(activity: Activity) = initFirebase(activity)

    /**
     * Returns changeLanguage's wrapper, which the caller has to use for the new locale to show.
     */
    @JvmStatic
    fun setLocale(context: Context, languageCode: String): ContextWrapper = changeLanguage(context, languageCode)

    /** Set once ads were bought off (the pref is_ads_removed holds it across starts). */
    private var adsRemoved = false

    @JvmStatic
    fun setAdsRemoved(removed: Boolean) {
        adsRemoved = removed
    }

    // The extension steps above for callers that pass the context (Java callers reach those).
    @JvmName("redirectToHomeOf")
    fun redirectToHome(activity: Activity) = activity.redirectToHome()

    /**
     * The JvmName is needed because this member and the extension it forwards to would otherwise
     * compile to the same JVM signature. The same holds for the two members below.
     */
    @JvmName("playTickSoundOf")
    fun playTickSound(context: Context) = context.playTickSound()

    @JvmName("hasPackageManagerOf")
    fun hasPackageManager(context: Context) = context.hasPackageManager()

    @JvmName("openPremiumScreenOf")
    fun openPremiumScreen(activity: Activity) = activity.openPremiumScreen()
}
