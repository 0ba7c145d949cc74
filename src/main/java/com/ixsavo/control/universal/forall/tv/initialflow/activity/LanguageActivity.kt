/*
 * Shows a two-column grid of thirteen languages, saves the chosen one to AppConfig and moves the
 * user on to the next step of the startup flow. On creation it reapplies the stored language code,
 * may preload onboarding native ads, fills the list and picks which Done control to show from
 * remote config: the tick icon, the top button or the bottom button. Tapping a row records
 * selectedLanguage and, on the first tap only, schedules the second native ad. Every Done control
 * calls confirmLanguageSelection, which saves or reuses a language, may show a cached
 * interstitial, and then opens either the main screen or the home flow.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.GridLayoutManager
import app.ads3.InterstitialManager
import app.binding.ActivityLanguageBinding
import app.remoteconfig.RemoteConfigManager
import billing.isPremium
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.NativeAdType
import com.ixsavo.control.universal.forall.tv.DrawableIds
import com.ixsavo.control.universal.forall.tv.LayoutRes
import com.ixsavo.control.universal.forall.tv.StringIds as StringResourceIds
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdStatus
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import java.util.Locale
import adapter.LanguageAdapter
import app.startup.AppConfig
import app.startup.showSplashFlow as openMainScreen
import app.startup.startFlow
import model.LanguageItem
import app.prefs.PrefsHelper
import util.AppHelper
import util.getCountryName
import util.logEvents
import extensions.makeGone
import extensions.makeInvisible
import extensions.makeVisible
import app.util.AppState

class LanguageActivity : BaseBindingActivity<ActivityLanguageBinding>() {

    /**
     * Filled once in onInitViews and handed to LanguageAdapter; the order of the adds is the order
     * of the grid.
     */
    private val languages = ArrayList<LanguageItem>()
    private lateinit var adapter: LanguageAdapter

    /**
     * Stays null until the user taps a row in this session; confirmLanguageSelection treats null
     * plus a stored languageIcon as "reuse the saved language".
     */
    private var selectedLanguage: LanguageItem? = null
    /**
     * Flips to true on the first tap, so the second native ad is scheduled only once;
     * updateLottieVisibility also reads it.
     */
    private var lottieShown = false
    /**
     * Read from AppConfig in onInitViews; it gates onboarding ad preloading and chooses the branch
     * in navigateToNextScreen.
     */
    private var isOnboarded = false

    /**
     * Applies the stored language code, lowercased with Locale.ROOT (stored "HI" becomes "hi"),
     * before the views are built; the result of changeLanguage is only logged.
     */
    override fun onPreCreate() {
        super.onPreCreate()

        val lang = AppConfig.getInstance().languageCode.lowercase(Locale.ROOT)
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $lang")

        val success = AppHelper.changeLanguage(this, lang)
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $success")
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun provideHostActivity(): FragmentActivity? = this
    override fun createBinding() = ActivityLanguageBinding.inflate(layoutInflater)

    override fun onInitViews() {
        super.onInitViews()

        val appConfigs = AppConfig.getInstance()
        val lang = appConfigs.languageCode.lowercase(Locale.ROOT)
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $lang")
        // Same locale step as onPreCreate, repeated here before the getString calls below read the
        // localized labels.
        val success = AppHelper.changeLanguage(this, lang)
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $success")

        isOnboarded = AppConfig.getInstance().isOnboarded

        // Preloading happens either here or in onLanguageDone, depending on
        // preloadObAdsLanguageDone, never both for the same value of the flag.
        if (!RemoteConfigManager.AdConfigInstance.config.initialFlowConfig.preloadObAdsLanguageDone){
            preloadOnBoardingAds()
        }

        // Prepare languages
        languages.apply {
            // The third argument is the code that confirmLanguageSelection writes to languageCode;
            // several labels below join two strings with a space.
            add(LanguageItem(DrawableIds.ic_flag_english, getString(StringResourceIds.english), "EN"))
            add(LanguageItem(DrawableIds.ic_flag_hindi, getString(StringResourceIds.hindi), "HI"))
            add(LanguageItem(DrawableIds.ic_flag_indonesia, getString(StringResourceIds.indonesia), "IN"))
            add(LanguageItem(DrawableIds.ic_flag_arabic, getString(StringResourceIds.arabic) + " " + getString(StringResourceIds.arabic2), "AR"))
            add(LanguageItem(DrawableIds.ic_flag_urdu, getString(StringResourceIds.urdu) + " " + getString(StringResourceIds.urdu2), "UR"))
            add(LanguageItem(DrawableIds.ic_flag_spanish, getString(StringResourceIds.spanish) + " " + getString(StringResourceIds.spanish2), "ES"))
            add(LanguageItem(DrawableIds.ic_flag_portuguese, getString(StringResourceIds.portuguese) + " " + getString(StringResourceIds.portuguese2), "PT"))
            add(LanguageItem(DrawableIds.ic_flag_japanese, getString(StringResourceIds.japanese) + " " + getString(StringResourceIds.japanese2), "JA"))
            add(LanguageItem(DrawableIds.ic_flag_french, getString(StringResourceIds.french) + " " + getString(StringResourceIds.french2), "FR"))
            add(LanguageItem(DrawableIds.ic_flag_korean, getString(StringResourceIds.korean) + " " + getString(StringResourceIds.korean2), "KO"))
            add(LanguageItem(DrawableIds.ic_flag_vietnamese, getString(StringResourceIds.vietnamese), "VI"))
            add(LanguageItem(DrawableIds.ic_flag_russian, getString(StringResourceIds.russian) + " " + getString(StringResourceIds.russian2), "RU"))
            add(LanguageItem(DrawableIds.ic_flag_chinese, getString(StringResourceIds.chinese) + " " + getString(StringResourceIds.chinese2), "ZH"))
        }

        // The callback sends each row tap to handleLanguageSelected, which owns all selection
        // state.
        adapter = LanguageAdapter(this, languages) { language ->
            handleLanguageSelected(language)
        }

        // Span count 2 gives two languages per row.
        binding.rclLanguage.layoutManager = GridLayoutManager(this, 2)
        binding.rclLanguage.adapter = adapter

        // The first native ad loads only when isPremium() returns true; showFirstNativeAd repeats
        // that check.
        if (isPremium()) {
            showFirstNativeAd()
        }
        // Runs while selectedLanguage is still null, so any Done button here depends only on the
        // stored AppConfig state.
        updateDoneButtonsForConfig()
        updateLottieVisibility()
    }

    override fun onInitListeners() {
        super.onInitListeners()

        // All three Done controls lead to the same confirm path; only the logged event name
        // differs.
        binding.ivDone.setOnClickListener {
            logEvents("RTV_LANGUAGE_TICK_ICON_CLICK")
            confirmLanguageSelection()
        }

        binding.btnDone.setOnClickListener {
            logEvents("RTV_LANGUAGE_DONE_BUTTON_CLICK")
            confirmLanguageSelection()
        }

        binding.langDoneBottom.setOnClickListener {
            logEvents("RTV_LANGUAGE_BTM_DONE_BUTTON_CLICK")
            confirmLanguageSelection()
        }
    }

    /**
     * Sets the tick icon's visibility and changes it only when it differs from the current value.
     */
    private fun updateDoneIconVisibility() {
        val appConfigs = AppConfig.getInstance()

        when {
            // Language not set and no saved flag → hide ivDone
            !appConfigs.isLanguageSet && appConfigs.languageIcon.toString().isEmpty() -> {
                if (binding.ivDone.visibility != View.GONE)
                    binding.ivDone.visibility = View.GONE
            }

            // Language not set but a saved flag exists → show ivDone
            !appConfigs.isLanguageSet -> {
                if (binding.ivDone.visibility != View.VISIBLE)
                    binding.ivDone.visibility = View.VISIBLE
            }

            // Language already set → keep ivDone hidden
            else -> {
                if (binding.ivDone.visibility != View.GONE)
                    binding.ivDone.visibility = View.GONE
            }
        }
    }

    private fun handleLanguageSelected(language: LanguageItem) {
        // Only the first tap in this activity instance schedules the second ad; later taps just
        // replace selectedLanguage.
        if (!lottieShown) {
            if (isPremium()) {
                scheduleSecondNativeAd()
            }
            lottieShown = true
        }
        selectedLanguage = language

        binding.lottieClick.makeGone()
        val cfg = RemoteConfigManager.AdConfigInstance.config.initialFlowConfig

        // The bottom-button shimmer needs both the bottom-button flag and its sub-flag.
        if (cfg.languageScreenShowDoneButtonBottomSide) {
            if (cfg.languageScreenShowDoneButtonBottomSideShimmerOnSelectLanguage) {
                logEvents("RTV_LANGUAGE_SELECTION_NEXT_SHIMMER")
                binding.lottieBtnBottom.makeVisible()
                binding.lottieBtnBottom.playAnimation()
            }
        }

        // Now that a language is chosen, the Done control for the current config is shown without
        // further conditions.
        updateDoneButtonsVisibility()
    }

    private fun confirmLanguageSelection() {
        val appConfigs = AppConfig.getInstance()

        // Case 1: User clicked Done but no language yet → auto-apply saved one
        if (selectedLanguage == null && appConfigs.languageIcon.isNotEmpty()) {
            val lang = appConfigs.languageCode.lowercase(Locale.ROOT)
            Log.d("TAG_SELECTED_LANGUAGE", "onCreate:- $lang")
            AppHelper.changeLanguage(this, lang)
            onLanguageDone()
            return
        }

        // Case 2: Language selected → save it
        if (!selectedLanguage?.code.isNullOrEmpty()) {
            appConfigs.needsOnboarding = false
            appConfigs.isLanguageSet = true
            appConfigs.languageIcon = selectedLanguage?.flagRes.toString()
            appConfigs.languageCode = selectedLanguage?.code.toString()
            logEvents("RTV_SELECTED_LANGUAGE_${selectedLanguage?.flagRes}")
            val lang = appConfigs.languageCode.lowercase(Locale.ROOT)
            Log.d("TAG_SELECTED_LANGUAGE", "onCreate:- $lang")
            AppHelper.changeLanguage(this, lang)

            onLanguageDone()
        } else {
            // Reached when there is no selection this session and no stored languageIcon.
            Toast.makeText(this, getString(StringResourceIds.please_select_language), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Each entry of onBoardingSequence is turned into an Int and mapped to one preload call.
     * Values 4 and any number outside 1, 2, 3, 5 and 6 are skipped. For example, the sequence 1,
     * 4, 6 preloads Native3 and Native8.
     */
    private fun preloadOnBoardingAds() {
        val config = RemoteConfigManager.AdConfigInstance.config
        // Preloads only when isPremium() is true and the user is not yet onboarded.
        if (isPremium() && !isOnboarded) {
            config.initialFlowConfig.onBoardingSequence.forEach { adType ->
                when (adType.toInt()) {
                    1 -> LiveAdLoading.preloadOnboardingNative3(this)
                    2 -> LiveAdLoading.preloadOnboardingNative4(this)
                    3 -> LiveAdLoading.preloadOnboardingNative5(this)
                    5 -> LiveAdLoading.preloadOnboardingNative7(this)
                    6 -> LiveAdLoading.preloadOnboardingNative8(this)
                }
            }
        }
    }

    private fun onLanguageDone() {
        val config = RemoteConfigManager.AdConfigInstance
        if (config.config.initialFlowConfig.preloadObAdsLanguageDone){
            preloadOnBoardingAds()
        }

        // True only when the launching intent carried SplashActivity's simple name under this key;
        // a missing extra gives null and so false.
        val fromSplash = intent.getStringExtra("key_tracking_screen_from") == SplashActivity::class.java.simpleName

        // The interstitial path needs both the remote flag and a launch from the splash screen.
        val shouldShowIntAd = config.config.initialFlowConfig.languageDoneShowAvailableAd && fromSplash

        Log.d(
            "TAG_SELECTED_LANGUAGE",
            "proceedAfterDone: shouldShowAd=$shouldShowIntAd fromSplash=$fromSplash"
        )

        if (shouldShowIntAd) {
            // In this branch, navigation happens from the fOnAdDismissed callback rather than
            // straight away.
            InterstitialManager(
                getHostActivity(),
                "int_spl_flw",
                config.config.initialFlowAds.intSplFlowAdType,
                language =  AppConfig.getInstance().languageCode
            ).loadAndShowCached( config.config.initialFlowConfig.languageDoneShowAvailableAd ,
                fOnShowAd = {
                    logEvents("RTV_LANGUAGE_DONE_SHOW_AVAILABLE_AD")
                },
                fOnAdDismissed = {
                    navigateToNextScreen()
                }
            )
        } else {
            // Without the ad, the user moves on at once.
            navigateToNextScreen()
        }
    }

    /**
     * Users who are not onboarded go to openMainScreen. Onboarded users get the home flow, after
     * which finishAffinity closes this activity and the others below it with the same affinity in
     * the task.
     */
    private fun navigateToNextScreen() {
        if (!isOnboarded) {

            openMainScreen();
        } else {
            proceedWithConnectivityCheck();

            finishAffinity();
        }
    }

    private fun proceedWithConnectivityCheck() {
        openHomeScreen()
    }

    // Continues the flow directly when a validated connection exists, otherwise opens the home screen
    private fun openHomeScreen() {
        // These are set before the connectivity decision, so both outcomes see the flag and the
        // saved country name.
        AppState.isFromLanguageScreen = true
        PrefsHelper.putString(this, "country_name", getCountryName())
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (manager != null) {
            val activeNetwork: Network? = manager.activeNetwork
            if (activeNetwork != null) {
                val capabilities = manager.getNetworkCapabilities(activeNetwork)
                if (capabilities != null) {
                    val hasInternet = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    val isValidated = capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                    val isVpn = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                    val isWifiOrCellular = capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    // Needs internet capability, validation, and either Wi-Fi or cellular
                    // transport or no VPN transport. For example, a validated network with VPN and
                    // Wi-Fi transports passes, but a VPN-only network does not.
                    if (hasInternet && isValidated && (isWifiOrCellular || !isVpn)) {
                        // Calls startFlow through navigateIfConnected and skips the home screen
                        // intent.
                        navigateIfConnected(true)
                        return
                    }
                }
            }
        }
        // Fallback when any check fails: no manager, no active network, no capabilities, or the
        // condition above is false. The request code is 999.
        startActivityForResult(IndiaHomeScreen.newIntent(this), 999)
    }

    /**
     * Shows one ad slot at a time, hiding the second container before filling the first.
     */
    private fun showFirstNativeAd() {
        if (!isPremium()) {
            binding.flNativeAd.makeGone()
            binding.flNativeAd2.makeGone()
            return
        }

        Log.d("NATIVE_AD", "setNativeAd1: ")
        binding.flNativeAd2.makeGone()
        loadNativeAd(
            containerView = binding.flNativeAd,
            placement = "2_nat_lang_1",
            live = LiveAdLoading.nativeLang1State
        )
    }

    /**
     * Replaces the first slot: its container is hidden and the second container is filled.
     */
    private fun showSecondNativeAd() {
        if (!isPremium()) {
            binding.flNativeAd.makeGone()
            binding.flNativeAd2.makeGone()
            return
        }

        Log.d("NATIVE_AD", "setNativeAd2: ")
        binding.flNativeAd.makeGone()
        loadNativeAd(
            containerView = binding.flNativeAd2,
            placement = "2_nat_lang_2",
            live = LiveAdLoading.nativeLang2State
        )
    }

    private fun scheduleSecondNativeAd() {
        // Posts to the main looper with a 1000 ms delay, so the second ad appears one second after
        // the first tap.
        Handler(Looper.getMainLooper()).postDelayed({ showSecondNativeAd() }, 1000)
    }

    /* ---------------- Remote-config UI wiring ---------------- */

    private fun updateDoneButtonsForConfig() {
        // The bottom-button flag wins over the top-button flag; with neither, only the tick icon
        // logic applies.
        val config = RemoteConfigManager.AdConfigInstance.config
        val showBottom = config.initialFlowConfig.languageScreenShowDoneButtonBottomSide
        val showTopDone = config.initialFlowConfig.languageScreenShowDoneButton

        if (showBottom) {
            logEvents("RTV_LANGUAGE_BTM_DONE_BUTTON_SHOW")
            binding.ivDone.makeInvisible()
            binding.btnDone.makeGone()
            binding.langDoneBottom.makeVisible()
        } else {
            if (showTopDone) {
                logEvents("RTV_LANGUAGE_DONE_BUTTON_SHOW")

                // Tick icon stays INVISIBLE and the bottom done is removed
                binding.ivDone.makeInvisible()
                binding.langDoneBottom.makeGone()

                // Show the big Done Button only if a language is selected
                if (hasLanguageSelected()) {
                    binding.btnDone.makeVisible()
                } else {
                    binding.btnDone.makeGone()
                }
            } else {
                logEvents("RTV_LANGUAGE_TICK_ICON_SHOW")
                binding.btnDone.makeGone()
                binding.langDoneBottom.makeGone()
                updateDoneIconVisibility()
            }
        }
    }

    /** Shows the click hint lottie until a language is picked, if enabled by config. */
    private fun updateLottieVisibility() {
        val config = RemoteConfigManager.AdConfigInstance.config
        // The hint animation shows only when the config flag is on, isLanguageSet is true and no
        // row has been tapped yet; handleLanguageSelected hides it on the first tap.
        if (config.initialFlowConfig.languageScreenShowLottie && AppConfig.getInstance().isLanguageSet && !lottieShown) {
            logEvents("RTV_LANGUAGE_LOTTIE_SHOW")
            binding.lottieClick.makeVisible()
        } else {
            binding.lottieClick.makeGone()
        }
    }

    /** Returns true if a language has been selected (pre-existing or current runtime). */
    private fun hasLanguageSelected(): Boolean {
        // The stored-state part matches the "show ivDone" branch of updateDoneIconVisibility: a
        // saved icon while isLanguageSet is false.
        return selectedLanguage != null || AppConfig.getInstance().let {
            !it.isLanguageSet && it.languageIcon.toString().isNotEmpty()
        }
    }

    /* ---------------- Native Ad helpers ---------------- */

    private fun loadNativeAd(
        containerView: FrameLayout,
        placement: String,
        live: LiveData<LiveAdLoading.AdStatusResult>
    ) {
        // A non-premium result hides the container and skips creating a controller.
        if (!isPremium()) {
            containerView.makeGone()
            return
        }
        containerView.makeVisible()

        val controller = NativeAdController(
            context = this,
            adPlacement = placement,
            adsFrameContainer = containerView,
            layoutResId = LayoutRes.ad_layout_native_big,
            shimmerLayoutResId = LayoutRes.shimmer_layout_native_big,
            nativeAdType = NativeAdType.CUSTOM
        )
        // Turns off the controller's reloading, so each ad view is driven only by the status
        // updates below.
        controller.setReloadEnabled(false)

        // The observer is tied to this activity's lifecycle. RUNNING shows the shimmer and keeps
        // listening, while LOADED, FAILED and REMOVE each remove this owner's observers so that
        // only one final action runs. On FAILED the controller starts its own load.
        live.observe(this) { res ->
            when (res.status) {
                NativeAdStatus.RUNNING -> controller.showShimmer("")
                NativeAdStatus.LOADED -> {
                    live.removeObservers(this)
                    controller.showAd("")
                }
                NativeAdStatus.FAILED -> {
                    live.removeObservers(this)
                    controller.loadNativeAd("")
                }
                NativeAdStatus.REMOVE -> {
                    live.removeObservers(this)
                    controller.clearViewOnLiveAdLoading()
                }
            }
        }
    }

    /**
     * Public entry point; passing false does nothing.
     */
    fun navigateIfConnected(connected: Boolean) {
        if (connected) {
            startFlow()
        }
    }

    /**
     * Uses the same precedence as updateDoneButtonsForConfig, but after a tap it shows the chosen
     * control without checking the stored state, including the top button and the tick icon.
     */
    private fun updateDoneButtonsVisibility() {
        val config = RemoteConfigManager.AdConfigInstance.config

        val showBottom = config.initialFlowConfig.languageScreenShowDoneButtonBottomSide
        val showTopDone = config.initialFlowConfig.languageScreenShowDoneButton

        if (showBottom) {
            // Always use INVISIBLE here to prevent layout shift and clutter
            binding.ivDone.makeInvisible()
            binding.btnDone.makeGone()
            binding.langDoneBottom.makeVisible()
        } else {
            if (showTopDone) {
                // Always use INVISIBLE here
                binding.ivDone.makeInvisible()
                binding.langDoneBottom.makeGone()
                binding.btnDone.makeVisible()
            } else {
                // Only the tick icon is used
                binding.btnDone.makeGone()
                binding.langDoneBottom.makeGone()
                binding.ivDone.makeVisible()
            }
        }
    }
}
