/*
 * Maps a remote configuration JSON object onto one integer list per named ad placement, binding
 * each Kotlin property to its JSON key through @SerializedName rather than to the property's own
 * name. Every constructor parameter has a default, so Kotlin also emits a no-argument constructor.
 * Gson can build the object from that constructor, which means a placement whose key is absent
 * keeps the list 1, 2, 3.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class GoogleAdsPriorityModel(
    @Expose
    @SerializedName("1_nat_spl")
    val natSplash: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("2_nat_lang_1")
    val nativeLanguage11: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("2_nat_lang_2")
    val nativeLanguage12: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("3_onboarding_native")
    val onboardingNative3: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("4_onboarding_native")
    val onboardingNative4: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("5_onboarding_native")
    val onboardingNative5: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("7_onboarding_native")
    val onboardingNative7: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("8_onboarding_native")
    val onboardingNative8: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("native_select_remote")
    val nativeSelectRemote: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("nat_home")
    val nativeHome: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("nat_universal_remote")
    val nativeUniversalRemote: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("exit_dialog")
    val exitDialog: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("collap_banner_all")
    val collapBannerAll: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("banner_top")
    val bannerTop: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("open_ad")
    val openAd: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("open_spl_flow")
    val openSplFlow: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("int_spl_flw")
    val interSplash: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("inter_all")
    val interAll: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("inter_sub_close")
    val interSubClose: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("reward_mirror_cast")
    val rewardMirrorCast: List<Int> = listOf(1, 2, 3),

    @Expose
    @SerializedName("reward_connect")
    val rewardConnect: List<Int> = listOf(1, 2, 3),

)
