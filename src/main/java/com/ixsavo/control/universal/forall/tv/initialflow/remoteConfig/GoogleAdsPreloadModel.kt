/*
 * Holds seven Boolean flags that Gson decodes from remote JSON, each bound to a key such as
 * 3_onboarding_native.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor for Gson, and any
 * key missing from the JSON leaves its flag true.
 */
@Keep
data class GoogleAdsPreloadModel(
    @Expose
    @SerializedName("2_nat_lang_1")
    val natLang1: Boolean = true,

    @Expose
    @SerializedName("2_nat_lang_2")
    val natLang2: Boolean = true,

    @Expose
    @SerializedName("3_onboarding_native")
    val onboardingNative3: Boolean = true,

    @Expose
    @SerializedName("4_onboarding_native")
    val onboardingNative4: Boolean = true,

    @Expose
    @SerializedName("5_onboarding_native")
    val onboardingNative5: Boolean = true,

    @Expose
    @SerializedName("7_onboarding_native")
    val onboardingNative7: Boolean = true,

    @Expose
    @SerializedName("8_onboarding_native")
    val onboardingNative8: Boolean = true
)
