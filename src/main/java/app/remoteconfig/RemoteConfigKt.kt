/*
 * Loads the app's JSON settings from Firebase Remote Config and spreads the values into in-memory
 * singletons, shared preferences and the ad setup. When the REMOTE_CONTROL parameter is empty, it
 * uses a JSON literal built into the code instead. fetchConfig starts one fetch-and-activate and
 * registers a realtime update listener, and both paths end in applyConfig. applyConfig runs
 * saveConfigValues, which parses the JSON into RemoteConfigManager through parseRemoteConfig and
 * writes single fields to preferences, then passes the same JSON to RemoteConfig.saveConfig and
 * AdsConfigManager.applyConfig. Only after AdsConfigManager calls back does initAdNetworks push
 * the ad unit lists to AdConfigInitializer and call the caller's completion callback.
 */
package app.remoteconfig

import android.content.Context
import android.util.Log
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import com.google.firebase.remoteconfig.remoteConfigSettings
import com.google.gson.Gson
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.StringIds as StringResourceIds
import com.ixsavo.control.universal.forall.tv.initialflow.activity.SplashActivity
import com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig.RemoteConfigRootModel
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import app.git.CategoryCache
import app.ads2.AdUnitConfig
import app.ads.config.AdConfigInitializer
import app.prefs.PrefKeys
import app.update.InAppUpdateManager
import util.AppHelper
import util.GalleryConfig
import util.PrefsUtils
import app.adsconfig.AdsConfigManager
import org.json.JSONObject

/**
 * onComplete fires once, after the first fetch has been applied and the ad networks set up,
 * whether or not that fetch succeeded. The listener registered below keeps reapplying later
 * updates without calling it again. Each call adds another update listener to the shared Firebase
 * instance. The fallback literal here is the only one in the file with a gitConfig object.
 */
fun Context.fetchConfig(onComplete: () -> Unit) {
    // gitConfig: the IR codes' git host, its stand-in on this machine (stubs/standin/codeshost)
    val localConfig = """
{
  "isUSenable": false,
  "chromecast_count": 1,
  "InterAdCount": 1,
  "gitConfig": {"git_base_url": "http://127.0.0.1:8602/"},
  "googleAds": {
    "interstitialIsEnabled": true,
    "nativeIsEnabled": true,
    "bannerIsEnabled": true,
    "openAdIsEnabled": true,
    "rewardInterstitialIsEnabled": true,
    "rewardVideoInterstitialIsEnabled": true
  },
  "playIntegrity": {
    "errorHide": "false",
    "verdictsResponseCodes": [
      "UNRECOGNIZED_VERSION"
    ]
  },
  "forceUpdate": {
    "enable": false,
    "version": "13.8",
    "dayForImmediateUpdate": 0
  },
  "vasu_subscription_config": {
    "initial_subscription_open_flow": [
      3
    ],
    "purchase_button_text_index": 1,
    "initial_subscription_time_line_close_ad": true,
    "initial_subscription_more_plan_close_ad": true,
    "in_app_subscription_ad_close": true,
    "timeline_screen_type": "timeline",
    "more_plan_screen_type": "single_plan_screen",
    "life_time_plan_discount_percentage": 80,
    "ratting_bar_slider_timing": 5000,
    "subscription_close_icon_show_time": 3000,
    "initial_subscription_close_icon_show_time": 5000,
    "is_show_review_dialog": false,
    "weekly_screen_plan_type": 3,
    "time_line_screen_plan_type": 3,
    "four_plan_screen_plan_flow": [
      0,
      1,
      2,
      3
    ],
    "timeline_subscription_plan_type": 1,
    "six_box_screen_plan_flow": [
      0,
      1,
      2
    ],
    "four_plan_default_sku_selection": 1,
    "six_box_default_sku_selection": 0,
    "two_plan_default_sku_selection": 0,
    "two_plan_screen_plan_flow": [
      0,
      1,
      2,
      3
    ],
    "single_plan_screen_plan_type": 3,
    "is_free_trial_notification_show": false,
    "is_timeline_view_all_show": false,
    "show_thank_you_on_purchase": false,
    "first_time_subscription_close_ad": false
  },
  "initialFlowConfig": {
    "splashAutoSwipeTime": 5000,
    "isInitialPaywallShowAfterSplash": false,
    "isSecondTimeAndOnwardPaywallShowAfterSplash": true,
    "isShowLanguage": true,
    "isShowHelpUs": true,
    "isShowOnboarding": true,
    "isInitialPaywallShowAfterOnBoarding": true,
    "onBoardingSequence": [1, 2, 3, 6],
    "onboardingShakeAnim": true,
    "onboardingShakeAnimTime": 2000,
    "onboardingLottieShowTime": 0,
    "onboardingShakeAnimAtGetStarted": true,
    "onboarding3ScreenShowLottie": true,
    "onboarding4ScreenShowLottie": true,
    "languageScreenShowDoneButton": true,
    "languageScreenShowDoneButtonBottomSide": false,
    "languageScreenShowDoneButtonBottomSideShimmerOnSelectLanguage": false,
    "languageScreenShowLottie": true,
    "languageDoneShowAvailableAd": true,
    "onBoardingDoneShowAvailableAd": true,
    "preloadObAdsLanguageDone": true
  },
  "googleAdsPreload": {
    "2_nat_lang_1": true,
    "2_nat_lang_2": true,
    "3_onboarding_native": true,
    "4_onboarding_native": true,
    "5_onboarding_native": true,
    "7_onboarding_native": true,
    "8_onboarding_native": true
  },
  "googleAdsReload": {
    "reload_native_ads": true,
    "2_nat_lang_1": true,
    "2_nat_lang_2": true,
    "3_onboarding_native": true,
    "4_onboarding_native": true,
    "5_onboarding_native": true,
    "7_onboarding_native": true,
    "8_onboarding_native": true
  },
  "appConfig": {
    "second_time_after_splash_paywall_count": 1
  },
  "initialFlowAds": {
    "3_onboarding_native": true,
    "4_onboarding_native": true,
    "5_onboarding_native": true,
    "7_onboarding_native": true,
    "8_onboarding_native": true,
    "fullscreen_auto_swipe_time": 4000,
    "fullscreen_close_icon_show_time": 1000,
    "int_spl_flw_ad_type": 1,
    "1_nat_spl": true,
    "int_spl_flw": true,
    "2_nat_lang_1": true,
    "2_nat_lang_2": true,
    "nat_home": true,
    "nat_universal_remote": true,
    "collap_banner_all": true,
    "inter_all": true,
    "inter_sub_close": true,
    "banner_top": true,
    "reward_mirror_cast": true,
    "reward_connect": true,
    "native_select_remote": true,
    "app_open_resume": true,
    "collapse_banner_type": true,
    "inter_all_ad_type": 1,
    "inter_sub_ad_type": 1,
    "app_splash_ad_type": 1,
    "app_open_resume_ad_type": 2,
    "native_full_screen_loader_time": 3000,
    "exit_dialog": true
  },
  "googleAdsPriority": {
    "1_nat_spl": [1, 2, 3],
    "2_nat_lang_1": [1, 2, 3],
    "2_nat_lang_2": [1, 2, 3],
    "3_onboarding_native": [1, 2, 3],
    "4_onboarding_native": [1, 2, 3],
    "5_onboarding_native": [1, 2, 3],
    "7_onboarding_native": [1, 2, 3],
    "8_onboarding_native": [1, 2, 3],
    "native_select_remote": [1, 2, 3],
    "nat_home": [1, 2, 3],
    "nat_universal_remote": [1, 2, 3],
    "exit_dialog": [1, 2, 3],
    "collap_banner_all": [1, 2, 3],
    "banner_top": [1, 2, 3],
    "open_ad": [1],
    "open_spl_flow": [1],
    "int_spl_flw": [1, 2, 3],
    "inter_all": [1, 2, 3],
    "inter_sub_close": [1, 2, 3],
    "reward_mirror_cast": [1],
    "reward_connect": [1]
  }
}
"""
    val remoteConfig = Firebase.remoteConfig
    // A minimum fetch interval of zero makes fetchAndActivate ask the backend on every call,
    // instead of serving values cached by an earlier fetch within the default interval.
    val configSettings = remoteConfigSettings { minimumFetchIntervalInSeconds = 0 }
    remoteConfig.setConfigSettingsAsync(configSettings)
    // The completion listener does not check task.isSuccessful. After a failed or offline fetch,
    // getString reads the last activated value, or an empty string if the key was never set, and
    // ifEmpty replaces the empty case with localConfig.
    remoteConfig.fetchAndActivate()
        .addOnCompleteListener { task ->
            val configData = remoteConfig.getString("REMOTE_CONTROL")
            // Use the stored static JSON if remote config string is empty
            applyConfig(remoteConfig, configData.ifEmpty { localConfig }) {
                // Runs only after AdsConfigManager has called back and initAdNetworks has
                // finished, so a caller can treat this as the config being fully applied.
                onComplete()
            }
        }
    // Realtime updates pushed by the backend arrive here after the first fetch. Their values are
    // not live until activate() is called.
    remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
        override fun onUpdate(configUpdate: ConfigUpdate) {
            // A failed activation leaves the previous config in place, and nothing is reapplied.
            remoteConfig.activate().addOnCompleteListener { activateTask ->
                if (activateTask.isSuccessful) {
                    // Read again after activation, so the newly activated value is the one
                    // applied.
                    val configData = remoteConfig.getString("REMOTE_CONTROL")
                    // The empty callback means an update reruns the whole apply chain, preferences
                    // and ad setup included, without notifying the original caller.
                    applyConfig(remoteConfig, configData.ifEmpty { localConfig }) {}
                }
            }
        }

        // Listener errors are dropped, and the values from the last successful fetch or update
        // stay in effect.
        override fun onError(error: FirebaseRemoteConfigException) {}
    })
}

/**
 * Deserialises the JSON into RemoteConfigRootModel with Gson and stores it in RemoteConfigManager.
 * Null input uses the built-in JSON. saveConfigValues only calls this with a non-empty string, so
 * the null branch is not reached from there.
 */
fun parseRemoteConfig(remoteJson: String?) {
    // Used only when remoteJson is null. An empty string is passed on to Gson as it is.
    val localConfig = """
{
  "isUSenable": false,
  "chromecast_count": 1,
  "InterAdCount": 1,
  "googleAds": {
    "interstitialIsEnabled": true,
    "nativeIsEnabled": true,
    "bannerIsEnabled": true,
    "openAdIsEnabled": true,
    "rewardInterstitialIsEnabled": true,
    "rewardVideoInterstitialIsEnabled": true
  },
  "playIntegrity": {
    "errorHide": "false",
    "verdictsResponseCodes": [
      "UNRECOGNIZED_VERSION"
    ]
  },
  "forceUpdate": {
    "enable": false,
    "version": "13.8",
    "dayForImmediateUpdate": 0
  },
  "vasu_subscription_config": {
    "initial_subscription_open_flow": [
      3
    ],
    "purchase_button_text_index": 1,
    "initial_subscription_time_line_close_ad": true,
    "initial_subscription_more_plan_close_ad": true,
    "in_app_subscription_ad_close": true,
    "timeline_screen_type": "timeline",
    "more_plan_screen_type": "single_plan_screen",
    "life_time_plan_discount_percentage": 80,
    "ratting_bar_slider_timing": 5000,
    "subscription_close_icon_show_time": 3000,
    "initial_subscription_close_icon_show_time": 5000,
    "is_show_review_dialog": false,
    "weekly_screen_plan_type": 3,
    "time_line_screen_plan_type": 3,
    "four_plan_screen_plan_flow": [
      0,
      1,
      2,
      3
    ],
    "timeline_subscription_plan_type": 1,
    "six_box_screen_plan_flow": [
      0,
      1,
      2
    ],
    "four_plan_default_sku_selection": 1,
    "six_box_default_sku_selection": 0,
    "two_plan_default_sku_selection": 0,
    "two_plan_screen_plan_flow": [
      0,
      1,
      2,
      3
    ],
    "single_plan_screen_plan_type": 3,
    "is_free_trial_notification_show": false,
    "is_timeline_view_all_show": false,
    "show_thank_you_on_purchase": false,
    "first_time_subscription_close_ad": false
  },
  "initialFlowConfig": {
    "splashAutoSwipeTime": 5000,
    "isInitialPaywallShowAfterSplash": false,
    "isSecondTimeAndOnwardPaywallShowAfterSplash": true,
    "isShowLanguage": true,
    "isShowHelpUs": true,
    "isShowOnboarding": true,
    "isInitialPaywallShowAfterOnBoarding": true,
    "onBoardingSequence": [1, 2, 3, 6],
    "onboardingShakeAnim": true,
    "onboardingShakeAnimTime": 2000,
    "onboardingLottieShowTime": 0,
    "onboardingShakeAnimAtGetStarted": true,
    "onboarding3ScreenShowLottie": true,
    "onboarding4ScreenShowLottie": true,
    "languageScreenShowDoneButton": true,
    "languageScreenShowDoneButtonBottomSide": false,
    "languageScreenShowDoneButtonBottomSideShimmerOnSelectLanguage": false,
    "languageScreenShowLottie": true,
    "languageDoneShowAvailableAd": true,
    "onBoardingDoneShowAvailableAd": true,
    "preloadObAdsLanguageDone": true
  },
  "googleAdsPreload": {
    "2_nat_lang_1": true,
    "2_nat_lang_2": true,
    "3_onboarding_native": true,
    "4_onboarding_native": true,
    "5_onboarding_native": true,
    "7_onboarding_native": true,
    "8_onboarding_native": true
  },
  "googleAdsReload": {
    "reload_native_ads": true,
    "2_nat_lang_1": true,
    "2_nat_lang_2": true,
    "3_onboarding_native": true,
    "4_onboarding_native": true,
    "5_onboarding_native": true,
    "7_onboarding_native": true,
    "8_onboarding_native": true
  },
  "appConfig": {
    "second_time_after_splash_paywall_count": 1
  },
  "initialFlowAds": {
    "3_onboarding_native": true,
    "4_onboarding_native": true,
    "5_onboarding_native": true,
    "7_onboarding_native": true,
    "8_onboarding_native": true,
    "fullscreen_auto_swipe_time": 4000,
    "fullscreen_close_icon_show_time": 1000,
    "int_spl_flw_ad_type": 1,
    "1_nat_spl": true,
    "int_spl_flw": true,
    "2_nat_lang_1": true,
    "2_nat_lang_2": true,
    "nat_home": true,
    "nat_universal_remote": true,
    "collap_banner_all": true,
    "inter_all": true,
    "inter_sub_close": true,
    "banner_top": true,
    "reward_mirror_cast": true,
    "reward_connect": true,
    "native_select_remote": true,
    "app_open_resume": true,
    "collapse_banner_type": true,
    "inter_all_ad_type": 1,
    "inter_sub_ad_type": 1,
    "app_splash_ad_type": 1,
    "app_open_resume_ad_type": 2,
    "native_full_screen_loader_time": 3000,
    "exit_dialog": true
  },
  "googleAdsPriority": {
    "1_nat_spl": [1, 2, 3],
    "2_nat_lang_1": [1, 2, 3],
    "2_nat_lang_2": [1, 2, 3],
    "3_onboarding_native": [1, 2, 3],
    "4_onboarding_native": [1, 2, 3],
    "5_onboarding_native": [1, 2, 3],
    "7_onboarding_native": [1, 2, 3],
    "8_onboarding_native": [1, 2, 3],
    "native_select_remote": [1, 2, 3],
    "nat_home": [1, 2, 3],
    "nat_universal_remote": [1, 2, 3],
    "exit_dialog": [1, 2, 3],
    "collap_banner_all": [1, 2, 3],
    "banner_top": [1, 2, 3],
    "open_ad": [1],
    "open_spl_flow": [1],
    "int_spl_flw": [1, 2, 3],
    "inter_all": [1, 2, 3],
    "inter_sub_close": [1, 2, 3],
    "reward_mirror_cast": [1],
    "reward_connect": [1]
  }
}
"""
    try {
        // Exceptions from Gson, such as malformed JSON or a value of the wrong type for a model
        // field, are caught below. A bad payload therefore does not escape this function, and
        // RemoteConfigManager gets its default config instead.
        RemoteConfigManager.setConfig(Gson().fromJson(remoteJson ?: localConfig, RemoteConfigRootModel::class.java))
    } catch (e: Exception) {
        // saveConfigValues still parses the same text with JSONObject afterwards. For malformed
        // JSON, that parse throws there and ends its block.
        RemoteConfigManager.setConfig(RemoteConfigManager.getDefaultConfig())
    }

}

/**
 * Settles which JSON to use, then applies it in a fixed order: local parsing and preferences, then
 * the ads helper's RemoteConfig store, then AdsConfigManager. AdsConfigManager's callback starts
 * ad network setup and finally calls onCompleted. onCompleted is reached only through that
 * callback.
 */
fun Context.applyConfig(
    remoteConfig: FirebaseRemoteConfig,
    configJson: String?,
    onCompleted: () -> Unit,
) {
    // Fallback for a null or empty configJson. It has the same keys as parseRemoteConfig's
    // built-in JSON, without the gitConfig object in fetchConfig's fallback.
    val defaultJson = """
{
  "isUSenable": false,
  "chromecast_count": 1,
  "InterAdCount": 1,
  "googleAds": {
    "interstitialIsEnabled": true,
    "nativeIsEnabled": true,
    "bannerIsEnabled": true,
    "openAdIsEnabled": true,
    "rewardInterstitialIsEnabled": true,
    "rewardVideoInterstitialIsEnabled": true
  },
  "playIntegrity": {
    "errorHide": "false",
    "verdictsResponseCodes": [
      "UNRECOGNIZED_VERSION"
    ]
  },
  "forceUpdate": {
    "enable": false,
    "version": "13.8",
    "dayForImmediateUpdate": 0
  },
  "vasu_subscription_config": {
    "initial_subscription_open_flow": [
      3
    ],
    "purchase_button_text_index": 1,
    "initial_subscription_time_line_close_ad": true,
    "initial_subscription_more_plan_close_ad": true,
    "in_app_subscription_ad_close": true,
    "timeline_screen_type": "timeline",
    "more_plan_screen_type": "single_plan_screen",
    "life_time_plan_discount_percentage": 80,
    "ratting_bar_slider_timing": 5000,
    "subscription_close_icon_show_time": 3000,
    "initial_subscription_close_icon_show_time": 5000,
    "is_show_review_dialog": false,
    "weekly_screen_plan_type": 3,
    "time_line_screen_plan_type": 3,
    "four_plan_screen_plan_flow": [
      0,
      1,
      2,
      3
    ],
    "timeline_subscription_plan_type": 1,
    "six_box_screen_plan_flow": [
      0,
      1,
      2
    ],
    "four_plan_default_sku_selection": 1,
    "six_box_default_sku_selection": 0,
    "two_plan_default_sku_selection": 0,
    "two_plan_screen_plan_flow": [
      0,
      1,
      2,
      3
    ],
    "single_plan_screen_plan_type": 3,
    "is_free_trial_notification_show": false,
    "is_timeline_view_all_show": false,
    "show_thank_you_on_purchase": false,
    "first_time_subscription_close_ad": false
  },
  "initialFlowConfig": {
    "splashAutoSwipeTime": 5000,
    "isInitialPaywallShowAfterSplash": false,
    "isSecondTimeAndOnwardPaywallShowAfterSplash": true,
    "isShowLanguage": true,
    "isShowHelpUs": true,
    "isShowOnboarding": true,
    "isInitialPaywallShowAfterOnBoarding": true,
    "onBoardingSequence": [1, 2, 3, 6],
    "onboardingShakeAnim": true,
    "onboardingShakeAnimTime": 2000,
    "onboardingLottieShowTime": 0,
    "onboardingShakeAnimAtGetStarted": true,
    "onboarding3ScreenShowLottie": true,
    "onboarding4ScreenShowLottie": true,
    "languageScreenShowDoneButton": true,
    "languageScreenShowDoneButtonBottomSide": false,
    "languageScreenShowDoneButtonBottomSideShimmerOnSelectLanguage": false,
    "languageScreenShowLottie": true,
    "languageDoneShowAvailableAd": true,
    "onBoardingDoneShowAvailableAd": true,
    "preloadObAdsLanguageDone": true
  },
  "googleAdsPreload": {
    "2_nat_lang_1": true,
    "2_nat_lang_2": true,
    "3_onboarding_native": true,
    "4_onboarding_native": true,
    "5_onboarding_native": true,
    "7_onboarding_native": true,
    "8_onboarding_native": true
  },
  "googleAdsReload": {
    "reload_native_ads": true,
    "2_nat_lang_1": true,
    "2_nat_lang_2": true,
    "3_onboarding_native": true,
    "4_onboarding_native": true,
    "5_onboarding_native": true,
    "7_onboarding_native": true,
    "8_onboarding_native": true
  },
  "appConfig": {
    "second_time_after_splash_paywall_count": 1
  },
  "initialFlowAds": {
    "3_onboarding_native": true,
    "4_onboarding_native": true,
    "5_onboarding_native": true,
    "7_onboarding_native": true,
    "8_onboarding_native": true,
    "fullscreen_auto_swipe_time": 4000,
    "fullscreen_close_icon_show_time": 1000,
    "int_spl_flw_ad_type": 1,
    "1_nat_spl": true,
    "int_spl_flw": true,
    "2_nat_lang_1": true,
    "2_nat_lang_2": true,
    "nat_home": true,
    "nat_universal_remote": true,
    "collap_banner_all": true,
    "inter_all": true,
    "inter_sub_close": true,
    "banner_top": true,
    "reward_mirror_cast": true,
    "reward_connect": true,
    "native_select_remote": true,
    "app_open_resume": true,
    "collapse_banner_type": true,
    "inter_all_ad_type": 1,
    "inter_sub_ad_type": 1,
    "app_splash_ad_type": 1,
    "app_open_resume_ad_type": 2,
    "native_full_screen_loader_time": 3000,
    "exit_dialog": true
  },
  "googleAdsPriority": {
    "1_nat_spl": [1, 2, 3],
    "2_nat_lang_1": [1, 2, 3],
    "2_nat_lang_2": [1, 2, 3],
    "3_onboarding_native": [1, 2, 3],
    "4_onboarding_native": [1, 2, 3],
    "5_onboarding_native": [1, 2, 3],
    "7_onboarding_native": [1, 2, 3],
    "8_onboarding_native": [1, 2, 3],
    "native_select_remote": [1, 2, 3],
    "nat_home": [1, 2, 3],
    "nat_universal_remote": [1, 2, 3],
    "exit_dialog": [1, 2, 3],
    "collap_banner_all": [1, 2, 3],
    "banner_top": [1, 2, 3],
    "open_ad": [1],
    "open_spl_flow": [1],
    "int_spl_flw": [1, 2, 3],
    "inter_all": [1, 2, 3],
    "inter_sub_close": [1, 2, 3],
    "reward_mirror_cast": [1],
    "reward_connect": [1]
  }
}
"""

    // fetchConfig already swaps an empty REMOTE_CONTROL string for its own literal, so calls from
    // that function never take this branch.
    val finalConfigJson = if (configJson.isNullOrEmpty()) {
        Log.w("getFirebaseData", "Remote config is empty or null. Using default static JSON.")
        defaultJson
    } else {
        configJson
    }

    // These two strings come from separate Remote Config parameters, not from the JSON, and are
    // passed on unparsed. A missing parameter reads as an empty string.
    val eventValue = remoteConfig.getString("EVENTS_CURRENCY_VALUE_TODAY")
    val eventFbValue = remoteConfig.getString("EVENTS_CURRENCY_VALUE_TODAY_FACEBOOK")

    // Runs first and synchronously. Its errors are caught and logged inside, so the steps below
    // still run when parsing there fails.
    saveConfigValues(this, remoteConfig, finalConfigJson)
    // Hands the ads helper library the same resolved JSON and the two event values.
    RemoteConfig.saveConfig(
        this,
        finalConfigJson,
        eventValue,
        eventFbValue
    )

    // Everything after this point happens inside AdsConfigManager's callback, which may run later.
    AdsConfigManager.applyConfig(this, finalConfigJson) {
        initAdNetworks(this, onCompleted)
    }
}

/**
 * Reads the ad unit lists from AdUnitConfig, passes all five kinds to AdConfigInitializer, then
 * calls function synchronously. From applyConfig, function is the onCompleted chain.
 */
private fun initAdNetworks(context: Context, function: () -> Unit) {
    val openAdConfigs = AdUnitConfig.getOpenAdConfigs()
    val nativeAdConfigs = AdUnitConfig.getNativeAdConfigs()
    val interstitialAdConfigs = AdUnitConfig.getInterstitialAdConfigs()
    val rewardAdConfigs = AdUnitConfig.getRewardAdConfigs()
    // The argument order here is open, interstitial, banner, native, reward, which differs from
    // the order the lists are read above.
    AdConfigInitializer.applyAdConfigs(context, openAdConfigs, interstitialAdConfigs, AdUnitConfig.getBannerAdConfigs(), nativeAdConfigs, rewardAdConfigs)
    // Runs as soon as applyAdConfigs returns.
    function()
}

/**
 * Writes values from the resolved JSON into RemoteConfigManager, CategoryCache, static fields and
 * preferences, then sets AppHelper.isNotificationSent from a separate numeric parameter. Failures
 * are collected in error instead of thrown, so applyConfig carries on. The first failure stops its
 * own block, and a failure in the first block also skips the second.
 */
private fun saveConfigValues(context: Context, remoteConfig: FirebaseRemoteConfig, configData: String) {
    var error: Exception? = null
    try {
        // The payload carries git credentials, so only its size is logged
        Log.d("getFirebaseData", "getFirebaseData Key: ===>  ${configData.length} chars")
        // Read from its own parameter before the JSON is checked, so it is set even when
        // configData fails to parse.
        SplashActivity.setSharedFlag(remoteConfig.getString("REMOTE_CONTROL_SPLASH_BASELINE"))

        // applyConfig never passes an empty string here, because it substitutes defaultJson first.
        if (configData.isNotEmpty()) {
            // Fills RemoteConfigManager before the git settings are read back from it below.
            parseRemoteConfig(configData)

            // gitBaseUrl, gitToken and gitCookie come from the Gson model, not from the JSONObject
            // parsed below.
            val gitConfig = RemoteConfigManager.getConfig().gitConfig
            // With no braces, the condition guards only setGitConfig, and the JSONObject parsing
            // below runs either way. A blank or absent base URL means this call leaves
            // CategoryCache untouched.
            if (!gitConfig.gitBaseUrl.isNullOrBlank())
            CategoryCache.setGitConfig(
                baseUrl = gitConfig.gitBaseUrl,
                token = gitConfig.gitToken,
                cookie = gitConfig.gitCookie
            )
            // org.json's get methods throw JSONException when a key is missing or cannot be
            // coerced. That jumps to the catch, skipping every later write in this block but
            // keeping the earlier ones. For example, a payload with no playIntegrity still sets
            // the country, device count and InterAdCount, but no update or ad visibility settings.
            val jsonObject = JSONObject(configData)
            // isUSenable true gives "USA" and false gives "US_A". org.json also accepts the
            // strings "true" and "false" here.
            if (jsonObject.getBoolean("isUSenable")) GalleryConfig.currentCountry =
                    "USA"
                else GalleryConfig.currentCountry = "US_A"
                // deviceCount takes chromecast_count unchanged; in the built-in JSON it is 1.
                AppHelper.deviceCount = jsonObject.getInt("chromecast_count")
                // InterAdCount is kept both in AppController and, on the next line, in
                // preferences.
                AppController.interAdCount = jsonObject.getInt("InterAdCount")
                // The value is read from the JSON again and stored in preferences so it persists
                // across launches. commit() writes synchronously, and its result is not checked.
                PrefsUtils.getPrefs(context).edit().putInt("InterAdCount", jsonObject.getInt("InterAdCount").toInt()).commit()
                    // Save Play Integrity settings as JSON
                    val integrityJson = jsonObject.getJSONObject("playIntegrity")
                    // The whole playIntegrity object is stored as one JSON string. errorHide stays
                    // the string "false" and verdictsResponseCodes stays an array for whatever
                    // reads this preference back.
                    PrefKeys.setString(
                        context,"playIntegrity",
                        integrityJson.toString()
                    )

                    // Receives the full JSON text, not the forceUpdate object alone.
                    InAppUpdateManager.getInstance(true).setRemoteConfig(configData)

                    // Each of the six flags below goes to its own preference key, named by a
                    // string resource. getBoolean throws for a missing flag, so a payload lacking
                    // bannerIsEnabled keeps the inter and native writes but skips banner, open,
                    // reward and reward-video.
                    val googleAdsJson = jsonObject.getJSONObject("googleAds")
                    // Each write opens a new editor and commits at once, giving six separate
                    // synchronous writes.
                    PrefsUtils.getPrefs(context).edit().putBoolean(context.getString(
                            StringResourceIds.key_ads_visibility_inter), googleAdsJson.getBoolean("interstitialIsEnabled")).commit()
                    PrefsUtils.getPrefs(context).edit().putBoolean(context.getString(StringResourceIds.key_ads_visibility_native), googleAdsJson.getBoolean(
                            "nativeIsEnabled")).commit()
                    PrefsUtils.getPrefs(context).edit().putBoolean(context.getString(StringResourceIds.key_ads_visibility_banner),googleAdsJson.getBoolean(
                            "bannerIsEnabled")).commit()
                    PrefsUtils.getPrefs(context).edit().putBoolean(context.getString(StringResourceIds.key_ads_visibility_open_ads),googleAdsJson.getBoolean(
                            "openAdIsEnabled")).commit()
                    PrefsUtils.getPrefs(context).edit().putBoolean(context.getString(
                            StringResourceIds.key_ads_visibility_reward_inter),googleAdsJson.getBoolean(
                            "rewardInterstitialIsEnabled")).commit()
                // Last write in the block. error stays null for the notification step only when
                // the block gets this far.
                PrefsUtils.getPrefs(context).edit().putBoolean(context.getString(
                        StringResourceIds.key_ads_visibility_reward_video_inter),googleAdsJson.getBoolean(
                        "rewardVideoInterstitialIsEnabled")).commit()
        }
    } catch (e: Exception) {
        // Recorded instead of rethrown, so applyConfig continues with RemoteConfig.saveConfig and
        // AdsConfigManager.
        error = e
    }

    // Skipped whenever the JSON block failed, which leaves isNotificationSent at its previous
    // value.
    if (error == null) {
        try {
            // Only the exact value 1 turns the flag on. A 0, any other number, or a missing
            // parameter (which reads as 0) turns it off.
            val notificationToSend = remoteConfig.getLong("remote_control_android_custom_native")
            if (notificationToSend == 1L) {
                AppHelper.isNotificationSent = true
            } else {
                AppHelper.isNotificationSent = false
            }
        } catch (exception: Exception) {
            // Caught the same way as the block above, so it is logged below.
            error = exception
        }
    }

    // At most one error is logged here, since the second step runs only when the first succeeded.
    error?.let {
        it.printStackTrace()
        // Only the message goes to the log, under the same tag as the size log. printStackTrace
        // above sends the full trace to standard error.
        Log.d("getFirebaseData", "getFirebaseData: " + it.message)
    }
}
