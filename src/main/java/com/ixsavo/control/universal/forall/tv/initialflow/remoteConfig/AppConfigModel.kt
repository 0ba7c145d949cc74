/*
 * Holds one remote config value, an Int count that Gson decodes from the key
 * second_time_after_splash_paywall_count.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

@Keep
data class AppConfigModel(
    @Expose
    @SerializedName("second_time_after_splash_paywall_count")
    val secondTimeAfterSplashPaywallCount: Int = 1
)
