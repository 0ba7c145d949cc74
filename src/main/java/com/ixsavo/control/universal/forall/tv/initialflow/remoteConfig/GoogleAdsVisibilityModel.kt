/*
 * Carries six boolean switches that Gson fills from JSON, each under a key spelled the same as its
 * property.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class GoogleAdsVisibilityModel(
    @SerializedName("interstitialIsEnabled")
    @Expose
    val interstitialIsEnabled: Boolean = true,

    @SerializedName("nativeIsEnabled")
    @Expose
    val nativeIsEnabled: Boolean = true,

    @SerializedName("bannerIsEnabled")
    @Expose
    val bannerIsEnabled: Boolean = true,

    @SerializedName("openAdIsEnabled")
    @Expose
    val openAdIsEnabled: Boolean = true,

    @SerializedName("rewardInterstitialIsEnabled")
    @Expose
    val rewardInterstitialIsEnabled: Boolean = true,

    @SerializedName("rewardVideoInterstitialIsEnabled")
    @Expose
    val rewardVideoInterstitialIsEnabled: Boolean = true
)
