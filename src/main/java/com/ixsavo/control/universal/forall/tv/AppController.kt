/*
 * Application subclass that starts the app's SDKs and decides, on each return to the foreground,
 * whether an app-open ad may show. Startup runs in attachBaseContext and then onCreate; ads,
 * subscriptions, analytics, crash keys and session recording start in every process, while device
 * discovery, image loading, AdManager and the remote config fetch start only in the main process.
 * Other code waits on the companion's state flows to learn that AdMob or the splash config is
 * ready. The resume check reads and clears shared AppState flags, so the order of its tests
 * matters.
 */
package com.ixsavo.control.universal.forall.tv

import ads.AdManager
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import android.util.Log
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import app.rating.RatingState
import app.remoteconfig.RemoteConfigManager
import app.remoteconfig.fetchConfig
import billing.PremiumStatus
import com.connectsdk.discovery.DiscoveryManager
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.revenuecat.initRevenueCat
import com.example.app.ads.helper.utils.AppForegroundChecker
import com.example.google.ads.sdk.newAds.open.AdsOpenApplication
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.libraries.ads.mobile.sdk.common.AdActivity
import com.google.firebase.Firebase
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.crashlytics.setCustomKeys
import com.google.firebase.messaging.FirebaseMessaging
import com.microsoft.clarity.Clarity
import com.microsoft.clarity.ClarityConfig
import com.microsoft.clarity.models.LogLevel
import com.nostra13.universalimageloader.core.ImageLoader
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration
import com.ixsavo.control.universal.forall.tv.initialflow.SplashFirstAct
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.revenuecat.purchases.Purchases
import consent.AdSettings
import app.startup.ActivityTracker
import app.startup.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.util.AppState
import util.AppHelper
import util.PrefsUtils
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

open class AppController : AdsOpenApplication() {
    /**
     * Built on first use, so the ActivityTracker is only created when onResume first needs the
     * current activity.
     */
    private val activityTracker by lazy { ActivityTracker(this) }
    private var isForeground = false

    private val tag = AppController::class.java.simpleName

    init {
        currentInstance = this
    }

    companion object {

        @SuppressLint("StaticFieldLeak")
        lateinit var instance: AppController

        /**
         * Nullable twin of instance, set from init, attachBaseContext and onCreate, so it can be
         * read without the lateinit exception.
         */
        private var currentInstance: AppController? = null
        /**
         * A StateFlow keeps its latest value, so a collector that subscribes after the flag turns
         * true still sees true.
         */
        @JvmField
        val adsFlagFlow = MutableStateFlow(false)
        @JvmField
        val splashFlagFlow = MutableStateFlow(false)

        /** Interstitial interval from the remote config ("InterAdCount"). */
        @JvmField
        var interAdCount: Int = 1
        val interstitialAdInterval: Int
            get() = interAdCount

        @JvmField
        var isMoreAppsClick = false

        private var wasStopped: Boolean = false
        private var threshold: Int? = 3

        @Volatile
        private var isInternalCall: Boolean = false

        @JvmField
        @Volatile
        var needToHideAppOpen: Boolean = false

        @JvmStatic
        fun getAppContext(): Context = instance

        fun getCurrentInstance(): AppController? {
            return currentInstance
        }

        @JvmStatic
        fun getContext(): Context? {
            if (currentInstance == null) currentInstance = AppController()
            return getCurrentInstance()
        }

        fun getAdsFlagFlow(): MutableStateFlow<Boolean> {
            return adsFlagFlow;
        }

        fun getSplashFlagFlow(): MutableStateFlow<Boolean> {
            return splashFlagFlow;
        }

        /**
         * Set to true only by the setMobileAds completion callback in initAdmob.
         */
        @JvmField
        val admobReadyFlow = MutableStateFlow(false)
        val admobReady: MutableStateFlow<Boolean>
            get() = admobReadyFlow


        fun setThreshold(threshold: Int?) {
            Companion.threshold = threshold
        }

        fun setNeedToHideAppOpen(needToHideAppOpen: Boolean) {
            Companion.needToHideAppOpen = needToHideAppOpen
        }

        fun setCurrentInstance(pInstance: AppController?) {
            currentInstance = pInstance
        }
    }


    override fun isOpenAdEnabled(): Boolean = PremiumStatus.isPremium()


    /**
     * Tests run top to bottom and the first match decides, so an earlier test hides later ones and
     * their side effects. Only the !isFromNotification branch can return true. Example:
     * PremiumStatus.isPremium() true, appOpenResume on, a plain activity, no keyboard,
     * isAppOpenAdShow true and every other flag false gives the stored open-ads preference, which
     * defaults to true.
     */
    override fun isNeedToShowOpenAd(fCurrentActivity: Activity): Boolean {
        Log.e(
            tag,
            "onAdsResume: fCurrentActivity ${fCurrentActivity} isAppForeground ${AppForegroundChecker.isAppForeground()}"
        )

        // Fetched up front for the keyboard test; isAcceptingText is true while a text field holds
        // input focus.
        val inputManager =
            fCurrentActivity.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        val shouldShowAppOpen = when {
            PremiumStatus.isPremium().not() -> {
                Log.e(tag, "onAdsResume: ads disabled (isShowAds=false)")
                false
            }
            RemoteConfigManager.getAdsConfig().initialFlowAds.appOpenResume.not() -> {
                Log.e(tag, "onAdsResume: app-open resume disabled by remote flag")
                false
            }

            fCurrentActivity is SplashFirstAct -> {
                false
            }

            fCurrentActivity is SplashActivity -> {
                Log.d(tag, "onAdsResume: on splash, disable app open")
                false
            }

            fCurrentActivity is AdActivity -> {
                false
            }

            RatingState.isRatingDialogOpen() -> {
                Log.e(tag, "onAdsResume: exit dialog open")
                false
            }

            isMoreAppsClick -> {
                Log.e(tag, "onAdsResume: isMoreAppsClick")
                false
            }

            // This flag is cleared when it matches, so it blocks only one resume.
            AppState.isAppOpenAdShown -> {
                AppState.isAppOpenAdShown = false
                Log.e(
                    tag, "onAdsResume: isAppOpenAdShowss"
                )
                false
            }

            inputManager.isAcceptingText -> {
                Log.e(tag, "onAdsResume: software keyboard shown")
                false
            }

            !AppState.isAppOpenAdShow -> {
                Log.e(tag, "onAdsResume: !isAppOpenAdShow")
                false
            }

            AppState.isInterstitialShow -> {
                Log.e(tag, "onAdsResume: isInertialShow")
                false
            }

            needToHideAppOpen -> {
                Log.e(tag, "onAdsResume: needToHideAppOpen")
                false
            }

            // Both internal-call flags are cleared after the when block, whichever branch matched,
            // so they also block only one resume.
            isInternalCall || AppState.isInternalCall -> {
                Log.e(tag, "onAdsResume: isInternalCall")
                false
            }

            !AppState.isFromNotification -> {
                PrefsUtils.getPrefs(this).getBoolean(
                    getString(
                        StringIds.key_ads_visibility_open_ads,
                    ), true
                )
            }

            else -> {
                // Clearing the flag here means a return from a notification skips one app-open ad,
                // and the next resume is judged normally.
                AppState.isFromNotification = false
                Log.e(tag, "onAdsResume: isfromNotification")
                false
            }
        }

        isInternalCall = false
        AppState.isInternalCall = false
        Log.e(tag, "onAdsResume: isShowAd=$shouldShowAppOpen")
        return shouldShowAppOpen
    }

    override fun getPlacementKey(): String =AppConfig.getInstance().getPlacementKey()


    /**
     * Sets instance before any component is created, so static access through getAppContext works
     * during later startup.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        instance = this

        currentInstance = this
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        // Registering this object makes the onStart, onResume and onStop overrides below receive
        // process-wide lifecycle events.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        instance = this
        // AppConfig is set up here, before getPlacementKey reads AppConfig.getInstance().
        AppConfig.initialize(this)
        initAdmob()

        initRevenueCat(this, getString(StringIds.revenuecat_id))
        // Each consent value the store emits is passed to AdSettings.applyConsent.
        NotificationDataStore(this).observeGrant({ isGrant ->
            AdSettings.applyConsent(this, isGrant)
        })
        logFacebookHashKeys(this)

        // Runs after initRevenueCat above and links the Firebase app instance id and the Facebook
        // anonymous device id to Purchases. The try only covers the setup calls; the completion
        // listener runs later, outside it.
        CoroutineScope(Dispatchers.IO).launch {
            val activityContext = this@AppController
            try {
                FirebaseAnalytics.getInstance(activityContext).appInstanceId
                    .addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val appInstanceId: String? = task.result
                            Purchases.sharedInstance.setFirebaseAppInstanceID(appInstanceId)
                        }
                    }

                val fbAnonymousId = AppEventsLogger.getAnonymousAppDeviceGUID(activityContext)
                Purchases.sharedInstance.setFBAnonymousID(fbAnonymousId)
            } catch (e: Exception) {
                Log.e("revenuCatEvent", "fetchAvailableProducts: $e")
            }
        }

        // Read once at startup from the default locale; for en-US these are "United States",
        // "English (United States)" and "en-US".
        Firebase.crashlytics.setCustomKeys {
            key("country_name", Locale.getDefault().getDisplayCountry())
            key("language_name", Locale.getDefault().getDisplayName())
            key("language_tag", Locale.getDefault().toLanguageTag())
        }
        @Suppress("DEPRECATION")
        val clarityConfig = ClarityConfig(
            projectId = getString(StringIds.clarity_id),
            logLevel = LogLevel.Verbose,
        )
        // The session callback is registered only when Clarity.initialize returns true.
        if (Clarity.initialize(this, clarityConfig)) {
            Clarity.setOnSessionStartedCallback { sessionId ->

                val sessionUrl = Clarity.getCurrentSessionUrl()

                // The user id is the second path segment of the session URL
                val userId = sessionUrl?.removeSurrounding("https://clarity.microsoft.com/player/", "/$sessionId")
                    ?.split("/")
                    ?.getOrNull(1)

                // removeSurrounding strips the prefix and the session suffix only when both match;
                // otherwise the whole URL is split. A remainder "a/b" gives "b". With a single
                // segment, getOrNull(1) is null and toString() writes the text "null".
                val firebaseCrashlytics = Firebase.crashlytics
                firebaseCrashlytics.setCustomKeys {
                    key("clarity_user_id",userId.toString())
                    key("clarity_session_id", sessionId!!)
                    key("clarity_session_url", sessionUrl.toString())
                }
            }
        }

        Log.e(tag, "onCreate: call class")
        // Everything in this block runs only in the main process, so other processes of the app
        // skip discovery, image loading, AdManager and the config fetch.
        val isMainProcess = isMainProcess()
        if (isMainProcess) {
            DiscoveryManager.init(applicationContext)

            instance = this
            currentInstance = this
            val imageLoaderConfig = ImageLoaderConfiguration.Builder(applicationContext).build()
            ImageLoader.getInstance().init(imageLoaderConfig)
            AdManager.initialize(this)

            ProcessLifecycleOwner.get().lifecycle.addObserver(AppLifecycleObserver())
            // splashFlagFlow turns true only from this callback, once the remote config fetch
            // completes.
            fetchConfig {
                splashFlagFlow.value = true

            }
            requestFcmToken()
        }
        logFacebookHashKeys(this)
    }

    private fun requestFcmToken() {
        // The request runs only while AppHelper.currentScreen holds no text. The token is then
        // stored in that same field, so later calls skip the request.
        if (AppHelper.currentScreen == "") {
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener(OnCompleteListener { task ->
                    if (!task.isSuccessful) {
                        Log.e(tag, "Failed to get the token.")
                        return@OnCompleteListener
                    }
                    val token = task.result!!
                    AppHelper.currentScreen = token

                    Log.e(tag, "Token-> : " + AppHelper.currentScreen)
                })
                .addOnFailureListener { e ->
                    Log.e(tag, "Failed to get the token : " + e.localizedMessage)
                }
        }
    }


    private fun initAdmob() {
        val mobileAdsAppId = getString(StringIds.admob_app_id)
        // The completion callback is the only place that sets admobReadyFlow.
        setMobileAds(mobileAdsAppId, arrayOf("E22F378A480CFED4378A03637C293F1D")) {
            admobReadyFlow.value = true
        }
    }


    override fun onLowMemory() {
        super.onLowMemory()
        AdManager.getInstance().clearMemory()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        Log.e(tag, "onResume LifecycleOwner: Process Resumed")
        val activity = activityTracker.currentActivity
        // onStart runs before onResume for the process, so the foreground flag has already been
        // set true by then.
        if (activity != null && AppForegroundChecker.isAppForeground()) {
            AppHelper.initFirebase(activity)
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        AppForegroundChecker.setAppForeground(true)
        Log.e(tag, "onStart: ")
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // Sets the companion flag and clears the shared foreground state that onResume checks.
        wasStopped = true
        AppForegroundChecker.setAppForeground(false)
        Log.e(tag, "onStop: ")
    }

    class AppLifecycleObserver : DefaultLifecycleObserver


    /**
     * Prints the Base64 form of the SHA-1 digest of each signing certificate. Flag 0 is
     * Base64.DEFAULT, which ends the text with a newline. Errors are printed, not rethrown.
     */
    fun logFacebookHashKeys(pContext: Context) {
        try {
            val info =
                pContext.packageManager.getPackageInfo(pContext.packageName, PackageManager.GET_SIGNATURES)
            for (signature in info.signatures!!) {
                val md: MessageDigest = MessageDigest.getInstance("SHA")
                md.update(signature.toByteArray())
                val hashKey = String(Base64.encode(md.digest(), 0), Charsets.UTF_8)
                println("facebook Hash key : $hashKey")
            }
        } catch (e: NoSuchAlgorithmException) {
            println("facebook Hash key : error--->$ {e.message} ")
        } catch (e: Exception) {
            println("facebook Hash key : error--->$ {e.message} ")
        }
    }

    /**
     * This per-instance flag changes only through this setter and is separate from
     * AppForegroundChecker, which onStart and onStop update.
     */
    fun setForeground(pForeground: Boolean) {
        isForeground = pForeground
    }

    fun isForeground(): Boolean {
        return isForeground
    }
}
