/*
 * Runs the splash screen of the initial flow. It records a start time, logs open and connectivity
 * events and makes the window fullscreen, then takes either an offline path or an online path.
 * Offline, it hides the ad frame and starts a timer that waits out what is left of the remote
 * splash timeout before calling afterAppProtectorFlow. Online, it starts billing and consent, then
 * a coroutine waits on combined readiness flows and the AdMob ready flow before it preloads ads,
 * loads the splash native and starts the smart timer. afterAppProtectorFlow runs at most once per
 * instance: it cancels any timer and hands off to runSplashAds and then launchInitialFlow, while
 * pause and resume decide whether the flow continues.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.binding.SplashBinding
import app.prefs.PrefKeys
import app.remoteconfig.RemoteConfigManager
import billing.PremiumStatus
import consent.ConsentHelper
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.revenuecat.runWhenReady
import com.example.google.ads.sdk.newAds.nativead.NativeAdCallback
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.NativeAdType
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.startup.AppConfig
import app.startup.launchInitialFlow
import app.startup.runSplashAds
import helpers.WindowHelper
import util.AppHelper
import util.FirebaseEventLogger
import util.GalleryConfig

class SplashActivity : BaseBindingActivity<SplashBinding>() {

    /**
     * Set when onInitViews starts; startSplashTimer subtracts the time elapsed since then from the
     * configured timeout.
     */
    internal var startTime = 0L
    /**
     * Set by the first afterAppProtectorFlow call so later calls return early; onResume also reads
     * it so it does not restart a flow that has already ended.
     */
    private var afterAppProtectorCalled = false
    /**
     * Set by the first preLoadAds call, even when that call then skips preloading, so preloading
     * is attempted at most once per instance.
     */
    private var preLoadCalled = false
    /**
     * Set only in onPause, so onResume acts on a return from the background and not on the first
     * resume after creation.
     */
    private var paused = false
    private var destroyed = false
    internal val logTag = "Splash"
    private var timerJob: Job? = null
    /**
     * Stays null on the offline path because checkConsentForm is never called there; onResume
     * treats null as an offline start. It is cleared in onDestroy.
     */
    private var consentForm: ConsentHelper? = null
    private var selectLanguage = false
    private var selectOnBoarding = false
    private var appOpenSecondTime = false
    override fun provideHostActivity(): FragmentActivity = this
    private var splashNativeAd: NativeAdController? = null
    /**
     * Becomes true once the splash native has loaded, failed or been skipped; nothing in this
     * class sets it back to false.
     */
    internal val splashReadyFlow = MutableStateFlow(false)
    override fun createBinding(): SplashBinding {
        return SplashBinding.inflate(layoutInflater)
    }

    /**
     * Reads the saved language code (default "en"), lowercases it and wraps the base context
     * before super, so this activity's resources resolve in that locale. A null newBase throws at
     * the !! below.
     */
    override fun attachBaseContext(newBase: Context?) {
        val language = PrefKeys.getString(newBase, "LANGUAGE_SELECTED_CODE", "en").lowercase()
        Log.d(logTag, "[Context] Attaching base context | language=$language")
        val applyContext = AppHelper.changeLanguage(newBase!!, language)
        super.attachBaseContext(applyContext)

    }

    override fun onInitViews() {
        // The shared flag blocks a second initialization; onDestroy resets it, so a later splash
        // instance initializes again.
        if (InitialFlowUtils.isInitViewCalled()) {
            Log.d(logTag, "initView() already called, skipping")
            return
        }
        super.onInitViews()
        InitialFlowUtils.setInitViewCalled(true)
        Log.d(logTag, "[Init] initView() started")
        startTime = System.currentTimeMillis()
        Log.d(logTag, "[Init] Splash start time recorded: $startTime ms")
        FirebaseEventLogger.logEventByValue(this, "RTV_SPLASH_OPEN")
        // This value only chooses the analytics event; the network is checked again below to
        // choose the path.
        val isOnline = isNetworkAvailable()

        if (isOnline) {
            FirebaseEventLogger.logEventByValue(
                this,
                "RTV_SPLASH_ONLINE"
            )
        } else {

            FirebaseEventLogger.logEventByValue(
                this,
                "RTV_SPLASH_OFFLINE"
            )
        }

        WindowHelper.setupWindow(this)

        // Makes the status bar translucent and the window fullscreen so the splash draws edge to
        // edge.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val params = window.attributes

        // layoutInDisplayCutoutMode exists only from API 28 (P), so the cutout setting is applied
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            Log.d(logTag, "[Init] Display cutout mode set for API >= P")
        }

        // These copies are only logged here; preLoadAds reads AppConfig again itself.
        selectLanguage = AppConfig.getInstance().isSelectLanguage
        selectOnBoarding = AppConfig.getInstance().isSelectOnBoarding
        appOpenSecondTime = AppConfig.getInstance().isAppOpenSecondTime
        Log.d(
            logTag,
            "[Init] Config loaded | selectLanguage=$selectLanguage | selectOnBoarding=$selectOnBoarding | appOpenSecondTime=$appOpenSecondTime"
        )

        // The offline path returns before billing and consent start, so consentForm stays null and
        // only the plain splash timer drives navigation.
        if (!isNetworkAvailable()) {
            Log.d(logTag, "[Offline] Bypassing online initialization")
            AppController.needToHideAppOpen = true
            if (binding.frAds.visibility != View.GONE) binding.frAds.visibility = View.GONE
            startSplashTimer()
            return
        }

        // Billing sets AppController.adsFlagFlow to true once setup and the product list are
        // ready.
        initBilling()
        Log.d(logTag, "[Init] Kicking off parallel background tasks")
        // Start consent check immediately — results feed into combine below
        checkConsentForm()

        // Runs in lifecycleScope, so the whole wait is cancelled if the activity is destroyed.
        // combine merges the latest values of the remote-config flag and consent flows, and first
        // suspends until the given predicate accepts a combined value.
        lifecycleScope.launch {
            Log.d(logTag, "[Flow] Waiting for remote config + consent...")
            combine(
                AppController.splashFlagFlow,
                InitialFlowUtils.consentReadyFlow(),
                SplashActivityInitViewClosure1x1()
            ).first(SplashActivityInitViewClosure1x2())
            // first() with no predicate resumes on the first value this flow emits, so ad work
            // waits until AdMob is ready.
            AppController.admobReadyFlow.first()
            // App-open ads on resume stay hidden unless the remote config enables appOpenResume.
            AppController.needToHideAppOpen = !RemoteConfigManager.getConfig().initialFlowAds.appOpenResume
            // The interstitial splash state is reset to false before the optional request below.
            LiveAdLoading.interSplashState.value = false
            // Preload INT_SPLASH only if the subscription open flow contains 3
            if (RemoteConfigManager.getConfig().vasuSubscriptionConfig.initialSubscriptionOpenFlow.contains(3)) {
                LiveAdLoading.requestIntSplash(this@SplashActivity)
            } else {
                Log.d(logTag, "[Ads] Skipping INT_SPLASH preload — initialSubscriptionOpenFlow !contains 3")
            }
            // Guarded inside preLoadAds, so a second call from elsewhere does nothing.
            preLoadAds("firebase_ready")
            Log.d(logTag, "[Flow] Config + consent ready — loading splash native")
            loadSplashNativeAd()
            // The timeout is passed as read from config; unlike startSplashTimer, the time already
            // spent on the splash is not subtracted here.
            val timeout = readSplashTimeout()
            Log.d(logTag, "[Flow] Starting main navigation timer with delay: ${timeout}ms")
            startSmartTimer("auto", timeout)
        }
    }

    // Online only when the active network has validated internet and is not a VPN-only transport
    private fun isNetworkAvailable(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val activeNetwork: Network = manager.activeNetwork ?: return false
        val capabilities: NetworkCapabilities = manager.getNetworkCapabilities(activeNetwork) ?: return false
        val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        val isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
        val isWifiOrCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
        // Example: a validated VPN running over Wi-Fi counts as online, because Wi-Fi is present.
        // A validated network whose only transport is VPN counts as offline. A validated Ethernet
        // link with no VPN counts as online through !isVpn.
        return hasInternet && isValidated && (isWifiOrCellular || !isVpn)
    }

    // ─── SPLASH NATIVE AD ─────────────────────────────────────────────────

    internal fun loadSplashNativeAd() {
        // If the device is offline, natSplash is off, or PremiumStatus.isPremium() returns false,
        // no ad is requested.
        if (!isNetworkAvailable() || !RemoteConfigManager.getConfig().initialFlowAds.natSplash || !PremiumStatus.isPremium()) {
            Log.d(logTag, "[Ads] Splash native disabled/offline — hiding container")
            FirebaseEventLogger.logEventByValue(this, "RTV_SPLASH_BANNER_START")
            // Marking the splash ready here means anything waiting on splashReadyFlow is not held
            // up by an ad that will never load.
            splashReadyFlow.value = true
            if (binding.frAds.visibility != View.GONE) binding.frAds.visibility = View.GONE
            return
        }
        Log.d(logTag, "[Ads] Loading splash small native")
        FirebaseEventLogger.logEventByValue(this, "RTV_SPLASH_NATIVE_START")
        if (binding.frAds.visibility != View.VISIBLE) binding.frAds.visibility = View.VISIBLE
        // Both the loaded and failed callbacks set splashReadyFlow to true, so the flow ends true
        // whatever the ad outcome.
        splashNativeAd = NativeAdController(
            context = this,
            adPlacement = "1_nat_spl",
            adsFrameContainer = binding.frAds,
            layoutResId = LayoutRes.ad_layout_native_medium,
            shimmerLayoutResId = LayoutRes.ad_shimmer_layout_native_medium,
            nativeAdType = NativeAdType.CUSTOM,
            callback = object : NativeAdCallback {
                override fun onAdLoaded() {
                    Log.d(logTag, "[Ads] Splash native loaded")
                    splashReadyFlow.value = true
                }
                override fun onAdFailedToLoad() {
                    super.onAdFailedToLoad()
                    Log.w(logTag, "[Ads] Splash native failed")
                    splashReadyFlow.value = true
                }
            }
        )
        splashNativeAd?.loadNativeAd("1_nat_spl")
    }

    @Synchronized
    internal fun preLoadAds(method: String) {
        Log.d(logTag, "preLoad: from $method")
        if (preLoadCalled) {
            Log.d(logTag, "preLoad: already called")
            return
        }
        FirebaseEventLogger.logEventByValue(this, "RTV_SPLASH_PRELOAD_AD_START")
        preLoadCalled = true
        if (!PremiumStatus.isPremium()) {
            Log.d(logTag, "preLoad: ads globally disabled — skipping preload")
            return
        }
        val appConfig = AppConfig.getInstance()
        val initialFlowConfig = RemoteConfigManager.getConfig().initialFlowConfig
        // Language natives are preloaded only when no language has been chosen yet and the remote
        // config shows the language screen.
        if (!appConfig.isSelectLanguage) {
            if (initialFlowConfig.isShowLanguage) {
                Log.d(logTag, "preLoad: Preloading language natives 1_1/1_2")
                LiveAdLoading.preloadNativeLang1(this)
                LiveAdLoading.preloadNativeLang2(this)
            }
        }
        if (initialFlowConfig.isShowOnboarding) {
            val onBoardingSequence = initialFlowConfig.onBoardingSequence
            Log.d(logTag, "preLoad: Starting sequence-based preload for: $onBoardingSequence")
            // Each sequence id picks one onboarding native: 1→3, 2→4, 3→5, 5→7, 6→8. Any other id,
            // such as 4, preloads nothing. For example, the sequence [1, 4, 6] preloads natives 3
            // and 8.
            for (id in onBoardingSequence) {
                val intId=id.toInt()
                when (intId) {
                    1 -> {
                        Log.d(logTag, "Preloading Ad for ID 1 (OB3)")
                        LiveAdLoading.preloadOnboardingNative3(this)
                    }
                    2 -> {
                        Log.d(logTag, "Preloading Ad for ID 2 (OB4)")
                        LiveAdLoading.preloadOnboardingNative4(this)
                    }
                    3 -> {
                        Log.d(logTag, "Preloading Ad for ID 3 (OB5)")
                        LiveAdLoading.preloadOnboardingNative5(this)
                    }
                    5 -> {
                        Log.d(logTag, "Preloading Ad for ID 5 (OB7)")
                        LiveAdLoading.preloadOnboardingNative7(this)
                    }
                    6 -> {
                        Log.d(logTag, "Preloading Ad for ID 6 (OB8)")
                        LiveAdLoading.preloadOnboardingNative8(this)
                    }
                }
            }
        }
    }

    /**
     * Any earlier timer is cancelled first so only one timer job is live; the timer body comes
     * from the closure, which receives the timeout and this activity.
     */
    internal fun startSmartTimer(method: String, adTimeoutMs: Long) {
        Log.d(logTag, "startSmartTimer: from '$method', delay: $adTimeoutMs ms")
        timerJob?.cancel()
        FirebaseEventLogger.logEventByValue(
            this,
            "RTV_SPLASH_TIMER_START"
        )
        timerJob = lifecycleScope.launch(block = SplashActivityStartSmartTimerClosure(adTimeoutMs, this))
    }

    /**
     * Whichever caller arrives first wins, whether the offline timer, onResume or another caller.
     * The lock plus the flag stop the hand-off from running twice.
     */
    @Synchronized
    internal fun afterAppProtectorFlow(from: String) {
        Log.d(logTag, "afterAppProtectorFlow: from $from")
        if (afterAppProtectorCalled) {
            Log.d(logTag, "afterAppProtectorFlow: already called, returning.")
            return
        }
        afterAppProtectorCalled = true
        // Cancelling here stops a pending timer from calling in again after the hand-off has
        // started.
        cancelTimer()
        // Runs on the main dispatcher: it stores the country preference, then runs the splash ads
        // and starts the initial flow from their completion callback.
        lifecycleScope.launch(Dispatchers.Main) {
            FirebaseEventLogger.logEventByValue(this@SplashActivity, "RTV_SPLASH_FLOW_END")
            PrefKeys.setString(this@SplashActivity, "country_name", GalleryConfig.indiaCountry)
            this@SplashActivity.runSplashAds(true) {
                this@SplashActivity.launchInitialFlow()
            }
        }
    }

    private fun cancelTimer() {
        timerJob?.cancel()
        timerJob = null
    }

    /**
     * Used for offline starts and for resumes without a consent form; it cancels any earlier timer
     * before starting its own.
     */
    private fun startSplashTimer() {
        timerJob?.cancel()
        FirebaseEventLogger.logEventByValue(
            this,
            "RTV_SPLASH_TIMER_START"
        )
        timerJob = lifecycleScope.launch {
            val timeoutMs = readSplashTimeout()
            // Example: with a timeout of 3000 ms and 1200 ms already spent, the timer waits 1800
            // ms. If 3500 ms have passed (a long pause counts too), remainingTime is negative and
            // navigation proceeds at once.
            val remainingTime = timeoutMs - (System.currentTimeMillis() - startTime)
            if (remainingTime > 0L) {
                Log.d(logTag, "[Flow] Waiting ${remainingTime}ms to meet min duration (config=$timeoutMs)")
                delay(remainingTime)
            }
            Log.d(logTag, "[Flow] Timer done — moving to navigation flow")
            FirebaseEventLogger.logEventByValue(
                this@SplashActivity,
                "RTV_SPLASH_TIMER_DONE"
            )
            afterAppProtectorFlow("offline")
        }
    }

    /**
     * The configured value is used directly as milliseconds by both timers.
     */
    internal fun readSplashTimeout(): Long {
        return RemoteConfigManager.getConfig().initialFlowConfig.splashAutoSwipeTime
    }

    /**
     * The helper is kept in consentForm so onResume can ask canRequestAds later.
     */
    private fun checkConsentForm() {
        Log.d(logTag, "checkConcernForm: gathering consent")
        FirebaseEventLogger.logEventByValue(
            this,
            "RTV_SPLASH_CONSENT_REQUEST_START"
        )
        val consentHelper = ConsentHelper.from(this)
        consentForm = consentHelper
        // The callback runs on both success and error, and in either case it sets consentReadyFlow
        // to true, so a consent error does not block the combined wait in onInitViews.
        consentHelper.requestConsent(this, testDeviceId = "", enableDebugGeography = false) { error ->
            if (error != null) {
                Log.e(logTag, "checkConcernForm: consent error code=${error.errorCode} message=${error.message}")
            } else {
                Log.d(logTag, "checkConcernForm: consent complete canRequestAds=${consentHelper.canRequestAds()}")
            }
            // The DONE event is logged when consent is settled and NO_NEED otherwise; neither
            // branch stops the flow.
            if (consentHelper.isConsentSettled()) {
                FirebaseEventLogger.logEventByValue(
                    this,
                    "RTV_SPLASH_CONSENT_REQUEST_DONE"
                )
            } else {
                FirebaseEventLogger.logEventByValue(
                    this,
                    "RTV_SPLASH_CONSENT_REQUEST_NO_NEED"
                )
            }
            InitialFlowUtils.consentReadyFlow().value = true
        }

    }

    /**
     * The callback is registered before fetchProducts, so it is in place when billing setup
     * finishes. adsFlagFlow is set to true only after setup has finished and runWhenReady has run
     * its block.
     */
    private fun initBilling() {
        Log.d(logTag, "[Billing] initBilling() — fetching RevenueCat product list")
        ProductPurchaseHelper.setCallback(object : ProductPurchaseHelper.PurchaseCallback {
            override fun onBillingSetupFinished() {
                Log.d(logTag, "initBilling: Billing setup finished — isShowAds=${PremiumStatus.isPremium()} (Play Billing purchase-history flags at this point; false = purchased)")
                runWhenReady {
                    Log.d(logTag, "initBilling: RevenueCat product list ready, unblocking splash — isShowAds=${PremiumStatus.isPremium()}")
                    AppController.adsFlagFlow.value = true
                }
            }
        })
        ProductPurchaseHelper.fetchProducts(this)
    }

    override fun onDestroy() {
        // Resetting the shared init flag lets a new splash instance run onInitViews again; the
        // timer is cancelled so it cannot navigate from a destroyed activity.
        InitialFlowUtils.setInitViewCalled(false)
        destroyed = true
        cancelTimer()
        super.onDestroy()
        consentForm = null
    }

    override fun onPause() {
        super.onPause()
        paused = true
        // Pausing cancels the timer; only the offline timer is restarted on resume.
        cancelTimer()
    }

    override fun onResume() {
        super.onResume()
        Log.d(logTag, "[Lifecycle] onResume()")
        if (paused) {
            paused = false
            Log.d(logTag, "Returned to Splash. afterAppProtectorStart: $afterAppProtectorCalled")
            // On return, navigation resumes if consent allows ad requests; with no consent form
            // (offline start) the splash timer restarts; otherwise the splash waits.
            if (!afterAppProtectorCalled && consentForm?.canRequestAds() == true) {
                afterAppProtectorFlow("onResume")
            } else if (!afterAppProtectorCalled && consentForm == null) {
                startSplashTimer()
            }
        }
    }

    /**
     * After the base back handling, finishAffinity closes every activity in this task below the
     * splash as well.
     */
    override fun handleBackPress() {
        Log.d(logTag, "[Lifecycle] onBackPressed() — finishing all activities")
        super.handleBackPress()
        finishAffinity()
    }

    companion object {
        @JvmField
        var lastDestination: String? = null
        private var sharedFlag: String = "true"

        fun setSharedFlag(value: String) {
            sharedFlag = value
        }
    }
}
