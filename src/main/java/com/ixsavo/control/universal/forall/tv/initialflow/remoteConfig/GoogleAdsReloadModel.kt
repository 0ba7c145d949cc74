/*
 * Carries boolean flags that Gson fills from JSON, binding each property to the key named in its
 * @SerializedName rather than to its Kotlin name.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * With every parameter defaulted, a key missing from the JSON keeps its default: an absent
 * reload_native_ads reads true, while an absent 2_nat_lang_1 reads false.
 */
@Keep
data class GoogleAdsReloadModel(
    @SerializedName("reload_native_ads")
    @Expose
    val reloadNativeAds: Boolean = true,

    @SerializedName("2_nat_lang_1")
    @Expose
    val natLang1: Boolean = false,

    @SerializedName("2_nat_lang_2")
    @Expose
    val natLang2: Boolean = false,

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
    val onboardingNative8: Boolean = true
)
