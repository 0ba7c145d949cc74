/*
 * Shows the language picker that the app opens with, saves the chosen language, and then routes
 * either to the next onboarding step or to a country-specific home screen. setupViews applies the
 * stored language, builds the fixed list of languages and loads the first native ad. The first row
 * tap schedules a second native ad in the other container, and bindListeners' Done handler saves
 * the choice before navigating. Four lazily built NativeAdHelper instances pair two ads for a
 * first-open session (1_1 then 1_2) and two for later sessions (2_1 then 2_2). selectedLanguage,
 * initialAdShown and isOnboardingComplete are set during setup and row taps, and the Done click
 * reads them.
 */
package com.ixsavo.control.universal.forall.tv.jadeFlow.activity

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import viewutils.AdVisibility
import billing.AdUtils
import binding.ActivityJadeLanguageBinding
import com.ads.admob.helper.adnative.NativeAdConfig
import com.ads.admob.helper.adnative.NativeAdHelper
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixsavo.control.universal.forall.tv.activity.IndiaHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.OtherCountryHomeScreen
import com.ixsavo.control.universal.forall.tv.activity.SelectCountryActivity
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.utilities.AppUtils
import com.ixsavo.control.universal.forall.tv.utilities.CountryUtils
import com.ixsavo.control.universal.forall.tv.utilities.NDKHelper
import connection.PrefsHelper
import adstate.AdState
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import adapter.LanguageAdapter
import admanager.AdManager
import helper.AdConfig
import helper.NavigationHelper
import helper.ScreenHelper
import model.LanguageItem
import remote.AppState
import resources.DrawableRes
import resources.IdRes
import resources.LayoutRes
import resources.StringRes

class JadeLanguageActivity :
    BaseBindingActivity<ActivityJadeLanguageBinding>() {

    override fun inflateBinding() =
        ActivityJadeLanguageBinding.inflate(layoutInflater)

    override fun getHostActivity(): FragmentActivity = this

    /**
     * Stays null until the user taps a row in this activity instance; the Done handler treats null
     * as "keep the already saved language".
     */
    private var selectedLanguage: LanguageItem? = null
    /**
     * Set true on the first row tap so that only one delayed second ad is ever scheduled, however
     * many rows the user taps.
     */
    private var initialAdShown = false
    private var adapter: LanguageAdapter? = null

    /**
     * Read once in setupViews; decides whether Done continues onboarding through NavigationHelper
     * or jumps to the home routing and clears the task.
     */
    private var isOnboardingComplete = false
    private var shimmerNativeLarge: ShimmerFrameLayout? = null



    /**
     * Order matters here: the locale is applied before the list is built, so each getString call
     * below returns names in the stored language.
     */
    override fun setupViews() {
        super.setupViews()

        val currentLang = AdConfig.getInstance().getLanguage().lowercase()
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $currentLang")
        // The returned flag is only logged; setup continues whether or not the language was
        // applied.
        val isSet = AppUtils.setAppLanguage(this, currentLang)
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $isSet")

        isOnboardingComplete = AdConfig.getInstance().isOnboardingComplete()
        shimmerNativeLarge = findViewById(IdRes.shimmer_native_large)
        // Preloading is gated on both flags at once, so each preload call runs only when
        // AdUtils.isPremium() is true and onboarding is not yet complete; each of the four ads
        // then has its own remote switch.
        if (AdUtils.isPremium() && !isOnboardingComplete) {
            if (AdConfig.getInstance().isPreloadAd1()) {
                AdManager.preloadNativeAd1(this)
            }
            if (AdConfig.getInstance().isPreloadAd2()) {
                AdManager.preloadNativeAd2(this)
            }
            if (AdConfig.getInstance().isPreloadAd3()) {
                AdManager.preloadNativeAd3(this)
            }
            if (AdConfig.getInstance().isPreloadAd4()) {
                AdManager.preloadNativeAd4(this)
            }
        }

        // Thirteen fixed entries in display order; the third argument is the code that Done later
        // saves through setLanguageCode. Most entries join two strings with a space, for example
        // the arabic and arabic2 resources become "<arabic> <arabic2>".
        languageItems.add(LanguageItem(DrawableRes.ic_flag_english, getString(StringRes.english), "EN"))
        languageItems.add(LanguageItem(DrawableRes.ic_flag_hindi, getString(StringRes.hindi), "HI"))
        languageItems.add(LanguageItem(DrawableRes.ic_flag_indonesia, getString(StringRes.indonesia), "IN"))
        languageItems.add(LanguageItem(
            DrawableRes.ic_flag_arabic,
            getString(StringRes.arabic) + " " + getString(StringRes.arabic2),
            "AR"
        ))
        languageItems.add(LanguageItem(
            DrawableRes.ic_flag_urdu,
            getString(StringRes.urdu) + " " + getString(StringRes.urdu2),
            "UR"
        ))
        languageItems.add(LanguageItem(
            DrawableRes.ic_flag_spanish,
            getString(StringRes.spanish) + " " + getString(StringRes.spanish2),
            "ES"
        ))
        languageItems.add(
            LanguageItem(
                DrawableRes.ic_flag_portuguese,
                getString(StringRes.portuguese) + " " + getString(StringRes.portuguese2),
                "PT"
            )
        )
        languageItems.add(
            LanguageItem(
                DrawableRes.ic_flag_japanese,
                getString(StringRes.japanese) + " " + getString(StringRes.japanese2),
                "JA"
            )
        )
        languageItems.add(LanguageItem(
            DrawableRes.ic_flag_french,
            getString(StringRes.french) + " " + getString(StringRes.french2),
            "FR"
        ))
        languageItems.add(
            LanguageItem(
                DrawableRes.ic_flag_korean,
                getString(StringRes.korean) + " " + getString(StringRes.korean2),
                "KO"
            )
        )
        languageItems.add(LanguageItem(DrawableRes.ic_flag_vietnamese, getString(StringRes.vietnamese), "VI"))
        languageItems.add(
            LanguageItem(
                DrawableRes.ic_flag_russian,
                getString(StringRes.russian) + " " + getString(StringRes.russian2),
                "RU"
            )
        )
        languageItems.add(
            LanguageItem(
                DrawableRes.ic_flag_chinese,
                getString(StringRes.chinese) + " " + getString(StringRes.chinese2),
                "ZH"
            )
        )


        // The adapter reports taps through this callback; selection state lives here in
        // selectedLanguage, not in AdConfig, until Done is pressed.
        adapter = LanguageAdapter(this, languageItems) { item ->
            onLanguageChosen(item)
        }

        getBinding().rvLanguage.adapter = adapter


        // The first slot depends on first-open state: a first open shows nativeAd1 in frAds, and
        // any later open shows nativeAd3 in the same container.
        if (AdConfig.getInstance().isFirstOpen()) {
            loadNativeAd1()
        } else loadNativeAd3()

        // Done starts hidden on a first open and appears only after a tap; on later opens it is
        // shown at once if a saved language exists, so the user can confirm without choosing
        // again.
        AdVisibility.let {
            if (!AdConfig.getInstance().isFirstOpen()) {
                if (AdConfig.getInstance().getSavedLanguage().toString().isEmpty()) {
                    it.hide(getBinding().ivDone)
                } else {
                    it.show(getBinding().ivDone)
                }
            } else {
                it.hide(getBinding().ivDone)
            }
        }


    }

    /**
     * Runs for each row tap. It shows the Done icon and remembers the item, but persists nothing.
     */
    private fun onLanguageChosen(item: LanguageItem) {
        // Example: tapping English, then Hindi, then English schedules the second ad once, on the
        // English tap, because initialAdShown becomes true right after.
        if (!initialAdShown) {
            if (AdConfig.getInstance().isFirstOpen()) {
                scheduleLoadNativeAd2()
            } else {
                scheduleLoadNativeAd4()
            }
            initialAdShown = true
        }
        AdVisibility.show(getBinding().ivDone)

        selectedLanguage = item
    }


    override fun bindListeners() {

        super.bindListeners()


        // Done has three outcomes: keep the saved language, save the newly chosen one, or ask the
        // user to pick.
        getBinding().ivDone.setOnClickListener {
            // Reached on a later open when no row was tapped but a saved language exists; the
            // stored language is re-applied and nothing new is written.
            if (selectedLanguage == null && AdConfig.getInstance().getSavedLanguage().isNotEmpty()) {

                val currentLang = AdConfig.getInstance().getLanguage().lowercase()
                Log.d("TAG_SELECTED_LANGUAGE", "onCreate:- $currentLang")
                AppUtils.setAppLanguage(this, currentLang)
                if (!isOnboardingComplete) {
                    NavigationHelper.openNextStep(this)
                } else {
                    navigateToHome()
                    finishAffinity()
                }

            } else if (!selectedLanguage?.code.isNullOrEmpty()) {


                // These four writes persist the choice. Name and code go through toString(), so a
                // null property would be stored as the text "null"; the else-if check above
                // already rules out a null or empty code.
                AdConfig.getInstance().setLanguageAvailable(false)
                AdConfig.getInstance().setLanguageConfirmed(true)
                AdConfig.getInstance().setLanguageName(selectedLanguage?.name.toString())
                AdConfig.getInstance().setLanguageCode(selectedLanguage?.code.toString())


                // The language is read back from AdConfig after the writes instead of taken from
                // selectedLanguage, so the locale applied here is whatever AdConfig now reports.
                val currentLang = AdConfig.getInstance().getLanguage().lowercase()
                Log.d("TAG_SELECTED_LANGUAGE", "onCreate:- $currentLang")
                AppUtils.setAppLanguage(this, currentLang)



                // Same routing as the first branch: onboarding continues, otherwise home routing
                // runs and finishAffinity closes this task's activities, so back does not return
                // here.
                if (!isOnboardingComplete) {
                    NavigationHelper.openNextStep(this)
                } else {
                    navigateToHome()
                    finishAffinity()
                }
            } else {
                // Shown when no row was tapped and no language is saved, for example a first open
                // where Done was made visible and then pressed.
                Toast.makeText(this, getString(StringRes.please_select_language), Toast.LENGTH_SHORT)
                    .show()
            }
        }


    }

    /**
     * true opens the welcome screen; false marks the session as other-country and starts
     * OtherCountryHomeScreen. The parameter name is reused by the local intent val inside the else
     * branch.
     */
    fun openNextScreen(intent: Boolean) {
        if (intent) {
            NavigationHelper.openWelcome(this)
        } else {
            // Builds a value from two NDKHelper calls, joined as "<first>///<second>", and stores
            // it in a static field on JadeSplashActivity.
            JadeSplashActivity.nativeCode = NDKHelper.unimplementedStringFromJNI()
            JadeSplashActivity.nativeCode += "///${NDKHelper.code()}"
            AppState.isOtherCountry = true
            val intent = OtherCountryHomeScreen.newIntent(this)
            AppState.isIndia = false
            // Both branches start the same screen with the same fade; only the premium branch also
            // sets AppState.canShowAd to false.
            if (AdUtils.isPremium()) {
                AppState.canShowAd = false
                // Every screen launched from this activity uses request code 999.
                startActivityForResult(intent, 999)
                overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
            } else {
                startActivityForResult(intent, 999)
                overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )

            }
        }
    }


    private fun navigateToHome() {
        checkCountryAndNavigate()
    }

    /**
     * Sets canShowAd to true first, so the premium branches below are the only places that turn it
     * off again. The current primary country is saved and then read back under "country_name", so
     * savedCountry normally equals primaryCountry() and the first comparison below matches. If
     * that value is blank, the user is sent to country selection.
     */
    private fun checkCountryAndNavigate() {
        AppState.canShowAd = true
        val currentCountry = CountryUtils.primaryCountry()
        PrefsHelper.saveString(this, "country_name", currentCountry)
        val savedCountry = PrefsHelper.loadString(this, "country_name", "")
        if (savedCountry.isNullOrBlank()) {
            if (AdUtils.isPremium()) {
                AppState.canShowAd = false
                openCountrySelection()
            } else {
                openCountrySelection()
            }

        } else {
            // A match with any of the three CountryUtils countries leads to the network check; any
            // other non-blank value leads to openNextScreen(false).
            if (savedCountry == CountryUtils.primaryCountry() || savedCountry == CountryUtils.secondaryCountry() || savedCountry == CountryUtils.tertiaryCountry()) {
                val connectivityManager =
                    getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

                // activeNetwork may be null offline, and then actNw and isValidated are null. Only
                // an explicit true opens the welcome screen; null or false falls through to
                // IndiaHomeScreen.
                val actNw = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)

                val isValidated = actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                if (isValidated == true) {
                    openNextScreen(true)
                } else {
                    startActivityForResult(IndiaHomeScreen.newIntent(this), 999)
                    overridePendingTransition(
                        android.R.anim.fade_in,
                        android.R.anim.fade_out
                    )
                }

            } else
                openNextScreen(false)
        }
    }

    private fun openCountrySelection() {
        val intent = SelectCountryActivity.newIntent(this, false)
        startActivityForResult(intent, 999)
        overridePendingTransition(
            android.R.anim.fade_in,
            android.R.anim.fade_out
        )
    }



    /**
     * Shows frAds and hides the second container, binds helper 1_1 to frAds and its shimmer, then
     * feeds it AdManager's nativeAd1 stream.
     */
    private fun loadNativeAd1() {
        Log.d("NATIVE_AD", "setNativeAd1: ")
        AdVisibility.hide(getBinding().frAdsNative2)
        AdVisibility.show(getBinding().frAds)

        getAdHelper11().setAdContainer(getBinding().frAds)
        getAdHelper11().setShimmerLayout(getBinding().shimmerNative1.shimmerNativeLarge)

        // The observer is tied to this activity's lifecycle. A null emission becomes AdState.Empty
        // and a non-null one becomes Loaded, so the helper always gets a state.
        AdManager.nativeAd1().observe(this) { ad ->
            ad?.let {
                getAdHelper11().submitAdState(AdState.Loaded(it))
            } ?: getAdHelper11().submitAdState(AdState.Empty.create())
        }
    }


    /**
     * Mirror of loadNativeAd1 for the second container: frAdsNative2 becomes visible, frAds is
     * hidden, and helper 1_2 renders nativeAd2.
     */
    private fun loadNativeAd2() {
        Log.d("NATIVE_AD", "setNativeAd2: ")
        AdVisibility.show(getBinding().frAdsNative2)
        AdVisibility.hide(getBinding().frAds)

        getAdHelper12().setAdContainer(getBinding().frAdsNative2)
        getAdHelper12().setShimmerLayout(getBinding().shimmerNative2.shimmerNativeLarge)

        AdManager.nativeAd2().observe(this) { ad ->
            ad?.let {
                getAdHelper12().submitAdState(AdState.Loaded(it))
            } ?: getAdHelper12().submitAdState(AdState.Empty.create())
        }
    }

    /**
     * Posts to the main looper so the view changes run on the UI thread. Example: a first tap at
     * time t swaps the containers at about t + 1000 ms.
     */
    private fun scheduleLoadNativeAd2() {
        Handler(Looper.getMainLooper()).postDelayed({
            loadNativeAd2()
        }, 1000)
    }

    /**
     * Non-first-open counterpart of loadNativeAd1: same frAds container and shimmer, but helper
     * 2_1 and the nativeAd3 stream.
     */
    private fun loadNativeAd3() {
        Log.d("NATIVE_AD", "setNativeAd3: ")
        AdVisibility.hide(getBinding().frAdsNative2)
        AdVisibility.show(getBinding().frAds)

        getAdHelper21().setAdContainer(getBinding().frAds)
        getAdHelper21().setShimmerLayout(getBinding().shimmerNative1.shimmerNativeLarge)

        AdManager.nativeAd3().observe(this) { ad ->
            ad?.let {
                getAdHelper21().submitAdState(AdState.Loaded(it))
            } ?: getAdHelper21().submitAdState(AdState.Empty.create())
        }
    }


    /**
     * Non-first-open counterpart of loadNativeAd2: hides frAds, shows frAdsNative2 and renders
     * nativeAd4 through helper 2_2.
     */
    private fun loadNativeAd4() {
        Log.d("NATIVE_AD", "setNativeAd4: ")
        AdVisibility.hide(getBinding().frAds)
        AdVisibility.show(getBinding().frAdsNative2)

        getAdHelper22().setAdContainer(getBinding().frAdsNative2)
        getAdHelper22().setShimmerLayout(getBinding().shimmerNative2.shimmerNativeLarge)

        AdManager.nativeAd4().observe(this) { ad ->
            ad?.let {
                getAdHelper22().submitAdState(AdState.Loaded(it))
            } ?: getAdHelper22().submitAdState(AdState.Empty.create())
        }
    }


    /**
     * Same one-second main-thread delay as scheduleLoadNativeAd2, used when the session is not a
     * first open.
     */
    private fun scheduleLoadNativeAd4() {
        Handler(Looper.getMainLooper()).postDelayed({
            loadNativeAd4()
        }, 1000)
    }

    // ========================================
    // AD HELPERS
    // ========================================
    private val adHelper11 by lazy { createAdHelper11() }
    private val adHelper12 by lazy { createAdHelper12() }
    private val adHelper21 by lazy { createAdHelper21() }
    private val adHelper22 by lazy { createAdHelper22() }

    /**
     * Because of the lazy delegates above, each helper is created on its first getter call, so the
     * AdConfig flags it reads are those in effect at that moment, not when the activity was
     * constructed.
     */
    private fun getAdHelper11() = adHelper11
    private fun getAdHelper12() = adHelper12
    private fun getAdHelper21() = adHelper21
    private fun getAdHelper22() = adHelper22

    /**
     * Builds a candidate id list in a fixed order: primary, secondary, then the helper's own id,
     * each added only if its flag is on. With all three flags off the list is empty.
     * isPrimaryEnabled follows the same Adv11 flag that controls the third id.
     */
    private fun createAdHelper11(): NativeAdHelper {
        val primaryIds = mutableListOf<String>().apply {
            if (AdConfig.getInstance().isPrimaryAdEnabled()) {
                add("ca-app-pub-0000000000000000/0000000001")
            }
            if (AdConfig.getInstance().isSecondaryAdEnabled()) {
                add("ca-app-pub-0000000000000000/0000000002")
            }
            if (AdConfig.getInstance().isAdv11Enabled()) {
                add("ca-app-pub-0000000000000000/0000000003")
            }
        }

        // tagId tells the four helpers apart; the layout, the empty primaryAdId and
        // isNativeEnabled are identical for all of them.
        val config = NativeAdConfig(
            primaryAdId = "",
            primaryIds = primaryIds,
            isPrimaryEnabled = AdConfig.getInstance().isAdv11Enabled(),
            isNativeEnabled = true,
            layoutResId = LayoutRes.ad_layout_native_large_grey_cta,
            tagId = "native_language_1_1"
        )
        return NativeAdHelper(this, this, config)
    }

    /**
     * Same construction as createAdHelper11, except that the Adv12 flag controls both the third id
     * and isPrimaryEnabled, and the tag is native_language_1_2.
     */
    private fun createAdHelper12(): NativeAdHelper {
        val primaryIds = mutableListOf<String>().apply {
            if (AdConfig.getInstance().isPrimaryAdEnabled()) {
                add("ca-app-pub-0000000000000000/0000000001")
            }
            if (AdConfig.getInstance().isSecondaryAdEnabled()) {
                add("ca-app-pub-0000000000000000/0000000002")
            }
            if (AdConfig.getInstance().isAdv12Enabled()) {
                add("ca-app-pub-0000000000000000/0000000004")
            }
        }

        val config = NativeAdConfig(
            primaryAdId = "",
            primaryIds = primaryIds,
            isPrimaryEnabled = AdConfig.getInstance().isAdv12Enabled(),
            isNativeEnabled = true,
            layoutResId = LayoutRes.ad_layout_native_large_grey_cta,
            tagId = "native_language_1_2"
        )
        return NativeAdHelper(this, this, config)
    }

    /**
     * Same pattern for the non-first-open first slot: the Adv21 flag controls the third id and
     * isPrimaryEnabled, and the tag is native_language_2_1.
     */
    private fun createAdHelper21(): NativeAdHelper {
        val primaryIds = mutableListOf<String>().apply {
            if (AdConfig.getInstance().isPrimaryAdEnabled()) {
                add("ca-app-pub-0000000000000000/0000000001")
            }
            if (AdConfig.getInstance().isSecondaryAdEnabled()) {
                add("ca-app-pub-0000000000000000/0000000002")
            }
            if (AdConfig.getInstance().isAdv21Enabled()) {
                add("ca-app-pub-0000000000000000/0000000005")
            }
        }

        val config = NativeAdConfig(
            primaryAdId = "",
            primaryIds = primaryIds,
            isPrimaryEnabled = AdConfig.getInstance().isAdv21Enabled(),
            isNativeEnabled = true,
            layoutResId = LayoutRes.ad_layout_native_large_grey_cta,
            tagId = "native_language_2_1"
        )
        return NativeAdHelper(this, this, config)
    }

    /**
     * Same pattern for the non-first-open second slot, keyed on the Adv22 flag and tagged
     * native_language_2_2.
     */
    private fun createAdHelper22(): NativeAdHelper {
        val primaryIds = mutableListOf<String>().apply {
            if (AdConfig.getInstance().isPrimaryAdEnabled()) {
                add("ca-app-pub-0000000000000000/0000000001")
            }
            if (AdConfig.getInstance().isSecondaryAdEnabled()) {
                add("ca-app-pub-0000000000000000/0000000002")
            }
            if (AdConfig.getInstance().isAdv22Enabled()) {
                add("ca-app-pub-0000000000000000/0000000006")
            }
        }

        val config = NativeAdConfig(
            primaryAdId = "",
            primaryIds = primaryIds,
            isPrimaryEnabled = AdConfig.getInstance().isAdv22Enabled(),
            isNativeEnabled = true,
            layoutResId = LayoutRes.ad_layout_native_large_grey_cta,
            tagId = "native_language_2_2"
        )
        return NativeAdHelper(this, this, config)
    }


    /**
     * Declared below setupViews but initialised when the activity is constructed, so it already
     * exists when setupViews fills it.
     */
    private val languageItems = ArrayList<LanguageItem>()

    /**
     * Re-applies the stored language as setupViews does, then lets ScreenHelper set up the screen
     * again.
     */
    override fun refreshLanguage() {
        super.refreshLanguage()
        val currentLang = AdConfig.getInstance().getLanguage().lowercase()
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $currentLang")
        val isSet = AppUtils.setAppLanguage(this, currentLang)
        Log.d("TAG_SELECTED_LANGUAGE", "onCreate: $isSet")
        ScreenHelper.setupScreen(this)

    }

    /**
     * Wraps the incoming context with ViewPump before the activity uses it. The !! throws if the
     * framework passes a null base context.
     */
    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(base!!))
    }


}
