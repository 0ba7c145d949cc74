/*
 * Runs the splash screen: it applies the saved language to the context, makes the window
 * fullscreen, starts a background force-update check and then waits for the application's init
 * callback. That callback starts a one-time consent request, and the consent response triggers all
 * ad setup. Interstitial and banner readiness are kept in two state flows, and failures count as
 * ready so the screen never stalls. When the interstitial flow turns true, the next screen's ads
 * are preloaded and, after three seconds, either the held interstitial is handed back to its
 * helper or the activity navigates. The companion's helpers route ad callbacks into the instance,
 * and canMoveActivity lets navigation happen only once.
 */
package com.ixsavo.control.universal.forall.tv.jadeFlow.activity

import android.content.Context
import android.os.Build
import android.util.Log
import android.view.WindowManager
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.ads.admob.admob.b_2
import com.ads.admob.helper.banner.BannerAdHelper
import com.ads.admob.helper.interstitial.InterstitialAdSplashHelper
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import adrequest.AdRequest
import ads.AdFactory
import ads.AdUtils
import ads.InterstitialAdManager
import api.ApiClient
import banner.BannerAdRequest
import consent.ConsentManager
import databinding.ActivityJadeSplashBinding
import helper.AdConfig
import helper.ScreenHelper
import helper.SplashNavigator
import listener.ConsentListener
import prefs.PrefsHelper
import preload.AdPreloader

class JadeSplashActivity  : BaseBindingActivity<ActivityJadeSplashBinding>() {

    /**
     * Set true in initView and cleared by the first moveActivity call, so SplashNavigator.moveNext
     * runs at most once per instance.
     */
    private var canMoveActivity = false
    /**
     * Read from AdConfig in initView; it chooses which pair of ads showAppOpenAd preloads.
     */
    private var languageSelected = false
    private var showOnboarding = false
    private var appOpenSecondTime = false


    /**
     * Static helpers take the activity as an argument so that ad-helper lambdas can call back into
     * its private members.
     */
    companion object SplashConfig{

        var splashStep = 1
        var adEnabledFlag: String = "true"

        lateinit var lastMessage: String


        /**
         * Moves to the UI thread because checkConsentAndRequest changes view visibility, whatever
         * thread the init callback arrives on.
         */
        private fun runOnUi(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.runOnUiThread {
                requestAdsOnUi(jadeSplashActivity)
            }
        }

        private fun requestAdsOnUi(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.checkConsentAndRequest()
        }

        //region Interstitial Ad Helper
        private fun createInterstitialHelper(jadeSplashActivity: JadeSplashActivity): InterstitialAdSplashHelper {
            // The reload and admobFail callbacks both set interstitialLoaded to true, so a failed
            // load still releases the collector in requestAds.
            return AdFactory.createInterstitialSplashHelper(
                ctx = jadeSplashActivity,
                lifecycleOwner = jadeSplashActivity,
                callback = { moveActivityCallback(jadeSplashActivity) },
                reload = { markInterstitialReady(jadeSplashActivity) },
                admobFail = { markInterstitialFailed(jadeSplashActivity) }
            )
        }

        private fun moveActivityCallback(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.moveActivity()
        }

        private fun markInterstitialReady(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.interstitialLoaded.value = true
        }

        private fun markInterstitialFailed(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.interstitialLoaded.value = true
        }

        private fun getInterstitialHelperOf(jadeSplashActivity: JadeSplashActivity): InterstitialAdSplashHelper {
            return jadeSplashActivity.interstitialAdHelper
        }

        private fun moveActivityFromAd(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.moveActivity()
        }

        private fun showAppOpenFromAd(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.showAppOpenAd()
        }

        private fun requestAdsFromCallback(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.requestAds()
        }

        private fun createBannerHelper(jadeSplashActivity: JadeSplashActivity): BannerAdHelper {
            // Built with the splash-banner config flag; a load and a failure both mark
            // bannerLoaded as true.
            return AdFactory.createBannerAdHelper(
                "YOUR_BANNER_AD_UNIT_ID",
                "banner_splash",
                jadeSplashActivity,
                AdConfig.getInstance().isSplashBannerEnabled,
                isSummonKeyBanner = false,
                applyBlockedBannerSize = false,
                lifecycleOwner = jadeSplashActivity,
                onAdLoaded = { markBannerReady(jadeSplashActivity) },
                adFail = { markBannerFailed(jadeSplashActivity) }
            )
        }

        private fun markBannerReady(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.bannerLoaded.value = true
        }

        private fun markBannerFailed(jadeSplashActivity: JadeSplashActivity) {
            jadeSplashActivity.bannerLoaded.value = true
        }

        //endregion

        //region Consent Manager
        private fun createConsentManager(jadeSplashActivity: JadeSplashActivity): ConsentManager {
            return ConsentManager.getInstance(jadeSplashActivity)
        }


        //endregion
    }

    /** Tracks whether an ad request has already been sent in this Activity instance. */
    private val adRequestStarted = AtomicBoolean(false)

    /**
     * Created on first use, which is inside checkConsentAndRequest.
     */
    private val consentManager: ConsentManager by lazy {
        createConsentManager(this)
    }

    /**
     * StateFlow drops equal values, so setting true a second time, such as a reload after a
     * failure, emits nothing new and the collector acts once.
     */
    private val interstitialLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val bannerLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val bannerAdHelper: BannerAdHelper? by lazy {
        createBannerHelper(this)
    }

    private val interstitialAdHelper: InterstitialAdSplashHelper by lazy {
        createInterstitialHelper(this)
    }

    /**
     * Reached from the interstitial helper's callback and from the collector when no ad is held;
     * the guard keeps a second call from navigating again.
     */
    private fun moveActivity() {
        Log.e(TAG, "moveActivity: ")
        if (!canMoveActivity) return
        canMoveActivity = false
        Log.e(TAG, "moveActivity: selectLanguage $languageSelected")
        Log.e(TAG, "moveActivity: appOpenSecondTime $appOpenSecondTime")
        SplashNavigator.moveNext(this)
    }

    /**
     * Despite its name, this only preloads ads: the two language-screen ads while no language is
     * chosen, otherwise the two onboarding ads, and nothing when AdUtils.canShowAds is false.
     */
    private fun showAppOpenAd() {
        if (AdUtils.canShowAds()) {
            if (!languageSelected) {
                AdPreloader.preloadLanguageFirst(this)
                AdPreloader.preloadLanguageSecond(this)
            } else {
                AdPreloader.preloadOnboardingFirst(this)
                AdPreloader.preloadOnboardingSecond(this)
            }
        }
    }


    //region Request Ads After User Consent
    private fun requestAds() {
        // Initialize ads
        AppController.instance.appResumeAdHelper.s()
        AppController.instance.appResumeAdHelper.w(AdConfig.getInstance().isAppResumeEnabled)
        // With the splash interstitial disabled, the flag is set directly so the collector below
        // runs without waiting for a load.
        if (AdConfig.getInstance().isSplashInterEnabled) {
            interstitialAdHelper.k0(AdRequest.Reload)
        } else {
            interstitialLoaded.value = true
        }

        // Banner Ad
        val isBannerEnabled =
            AdConfig.getInstance().isSplashBannerEnabled
        // The banner needs both the config flag and AdUtils.canShowAds; otherwise the container is
        // hidden and the banner is marked done.
        if (isBannerEnabled && AdUtils.canShowAds()) {
            bannerAdHelper?.g0(binding.frAds)
            bannerAdHelper?.f0(BannerAdRequest.Reload)
        } else {
            bannerLoaded.value = true
            binding.frAds.isGone = true
        }


        // The config value is in seconds, so 10 becomes 10000 ms before the conversion to Long.
        val timeoutMs =
            AdConfig.getInstance().adTimeoutSeconds * 1000
        b_2.c().j(timeoutMs.toLong())
        // Runs on each requestAds call, which happens once per consent response.
        AdFactory.initAdLoaders(this)
        AdFactory.resetAdLoaders()
        AdFactory.preloadAds(this)
        AdFactory.prepareAds()
        AdFactory.loadRewardAd(this, "reward_mirror_cast")

        // Interstitial Ad
        InterstitialAdManager.initialize(this)
        InterstitialAdManager.loadInterstitial(this, "inter_all")

        // Collected on lifecycleScope, so it stops when the activity is destroyed. Only true
        // passes the filter; the 3000 ms delay gives the preloads a head start before the held
        // interstitial is read, and a null result sends the user straight on.
        interstitialLoaded.filter { it }.onEach {
            showAppOpenFromAd(this)
            delay(3000L)
            var interstitialAd = getInterstitialHelperOf(this).e0()
            if (interstitialAd != null) {
                getInterstitialHelperOf(this).k0(AdRequest.Preloaded(interstitialAd))
            } else {
                moveActivityFromAd(this)
            }
        }.launchIn(lifecycleScope)
    }
    //endregion

    override fun getActivityContext(): FragmentActivity {
        return this
    }

    override fun setBinding(): ActivityJadeSplashBinding {
        return ActivityJadeSplashBinding.inflate(layoutInflater)
    }

    /**
     * canMoveActivity is set first so that any callback arriving after this point is allowed to
     * navigate.
     */
    override fun initView() {
        super.initView()
        canMoveActivity = true
        ScreenHelper.setupScreen(this)
        window.addFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val lp = window.attributes

        // The short-edges cutout mode exists only from API 28, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        Log.e(TAG, "moveActivity: selectLanguage $languageSelected")
        Log.e(
            TAG,
            "moveActivity: JadeAppConfigManager.getInstance().keySelectLanguage ${AdConfig.getInstance().keySelectLanguage}"
        )

        // Launched on GlobalScope, so the request is not tied to this activity's lifecycle. Any
        // exception is caught and ignored, which leaves forceUpdate unchanged and lets the splash
        // continue.
        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                val api = ApiClient().getApiService(this@JadeSplashActivity)
                try {
                    val response = api.checkForceUpdate(
                        packageName.toRequestBody("text/plain".toMediaTypeOrNull()),
                        "13.5".toRequestBody("text/plain".toMediaTypeOrNull())
                    ).await()
                    // forceUpdate is replaced only by a successful response that has a body.
                    if (response.isSuccessful && response.body() != null) {
                        AppController.forceUpdate = response.body()!!
                    }
                } catch (e: Exception) {
                }
            }
        }

        // These flags are read after the network call is launched and do not wait for it.
        languageSelected = AdConfig.getInstance().keySelectLanguage
        showOnboarding = AdConfig.getInstance().showOnboarding
        appOpenSecondTime = AdConfig.getInstance().appOpenSecondTime
        Log.e(TAG, "moveActivity: selectLanguage $languageSelected")
        // Consent and all ad loading start only when AppController invokes this callback.
        AppController.instance.setOnInitCallback { runOnUi(this) }
    }
    override fun onResume() {
        super.onResume()
    }

    /**
     * The code is lowercased with Locale.ROOT, so a stored "FR" becomes "fr" without
     * locale-specific case rules, and it defaults to "en" when nothing is saved. newBase!! throws
     * if the framework passes null, and the localized context is wrapped by ViewPump.
     */
    override fun attachBaseContext(newBase: Context?) {
        val languageCode = PrefsHelper.getString(
            newBase,
            "LANGUAGE_SELECTED_CODE",
            "en"
        )
        val finalCode = languageCode.lowercase(Locale.ROOT)
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $finalCode")
        val context = AppUtils.setLocale(newBase!!, finalCode)
        super.attachBaseContext(ViewPumpContextWrapper.wrap(context))
    }

    /**
     * Hides the ad container and requests consent, only once per Activity instance.
     * Ads are requested when the consent flow responds.
     */
    private fun checkConsentAndRequest() {
        // The container is hidden on every call, even one that returns at the next line.
        binding.frAds.isGone = true
        // getAndSet returns the previous value: the first call sees false and continues, and every
        // later call sees true and returns.
        if (adRequestStarted.getAndSet(true)) return
        // Request consent, then ads
        consentManager.requestConsent(object : ConsentListener {
            override fun onResponse(errorMessage: String?) {
                Log.e(TAG, "onResponse: errorMessage -- > $errorMessage")
                // Any response, with or without an error message, shows the container and starts
                // the ad requests.
                binding.frAds.isVisible = true
                requestAdsFromCallback(this@JadeSplashActivity)
            }

            override fun onConsentChecked(canRequestAds: Boolean) {}
        })

    }
    /**
     * finishAffinity also closes the activities below this one in the task that share its
     * affinity, not only the splash screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finishAffinity()
    }
}
