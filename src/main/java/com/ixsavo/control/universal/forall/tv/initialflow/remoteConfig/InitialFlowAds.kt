/*
 * Holds remote configuration switches and numeric settings that Gson reads from a JSON object,
 * using each @SerializedName as the JSON key. Most entries are Boolean flags defaulting to true,
 * nativeHome is the one flag defaulting to false, and the Int and Long entries carry numeric
 * settings. Every constructor parameter has a default, so Kotlin on the JVM generates a
 * parameterless constructor, which Gson prefers. As a result, any key missing from the JSON keeps
 * its default. For example, parsing {"nat_home": true} gives nativeHome true and
 * fullscreenAutoSwipeTime 4000. All properties are val, so callers cannot change them after
 * parsing, and a new configuration means parsing a new instance.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class InitialFlowAds(

    @SerializedName("int_spl_flw")
    @Expose
    val interSplash: Boolean = true,

    @SerializedName("1_nat_spl")
    @Expose
    val natSplash: Boolean = true,

    @SerializedName("2_nat_lang_1")
    @Expose
    val nativeLanguage11: Boolean = true,

    @SerializedName("2_nat_lang_2")
    @Expose
    val nativeLanguage12: Boolean = true,

    @SerializedName("3_onboarding_native")
    @Expose
    val onboardingNative3: Boolean = true,

    @SerializedName("4_onboarding_native")
    @Expose
    val onboardingNative4: Boolean = true,

    @SerializedName("5_onboarding_native")
    @Expose
    val onboardingNative5: Boolean = true,

    @SerializedName("7_onboarding_native")
    @Expose
    val onboardingNative7: Boolean = true,

    @SerializedName("8_onboarding_native")
    @Expose
    val onboardingNative8: Boolean = true,

    @SerializedName("fullscreen_auto_swipe_time")
    @Expose
    val fullscreenAutoSwipeTime: Long = 4000,

    @SerializedName("fullscreen_close_icon_show_time")
    @Expose
    val fullscreenCloseIconShowTime: Long = 1000,

    @SerializedName("int_spl_flw_ad_type")
    @Expose
    val intSplFlowAdType: Int = 1,

    @SerializedName("nat_home")
    @Expose
    val nativeHome: Boolean = false,

    @SerializedName("nat_universal_remote")
    @Expose
    val nativeUniversalRemote: Boolean = true,

    @SerializedName("collap_banner_all")
    @Expose
    val collapBannerAll: Boolean = true,

    @SerializedName("inter_all")
    @Expose
    val interAll: Boolean = true,

    @SerializedName("inter_sub_close")
    @Expose
    val interSubClose: Boolean = true,

    @SerializedName("banner_top")
    @Expose
    val bannerTop: Boolean = true,

    @SerializedName("reward_mirror_cast")
    @Expose
    val rewardMirrorCast: Boolean = true,

    @SerializedName("reward_connect")
    @Expose
    val rewardConnect: Boolean = true,

    @SerializedName("native_select_remote")
    @Expose
    val nativeSelectRemote: Boolean = true,

    @SerializedName("app_open_resume")
    @Expose
    val appOpenResume: Boolean = true,

    @SerializedName("collapse_banner_type")
    @Expose
    val collapseBannerType: Boolean = true,

    @SerializedName("inter_all_ad_type")
    @Expose
    val interAllAdType: Int = 1,

    @SerializedName("inter_sub_ad_type")
    @Expose
    val interSubAdType: Int = 1,

    @SerializedName("app_splash_ad_type")
    @Expose
    val appSplashAdType: Int = 1,

    @SerializedName("app_open_resume_ad_type")
    @Expose
    val appOpenResumeAdType: Int = 2,

    @SerializedName("native_full_screen_loader_time")
    @Expose
    val nativeFullScreenLoaderTime: Int = 3000,

    @SerializedName("exit_dialog")
    @Expose
    val exitDialog: Boolean = true
)
