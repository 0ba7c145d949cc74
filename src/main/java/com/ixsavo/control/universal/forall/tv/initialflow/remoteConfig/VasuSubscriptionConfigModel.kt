package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The "vasu_subscription_config" section of the remote config: the keys the app reads from it.
 */
@Keep
data class VasuSubscriptionConfigModel(
    @Expose
    @SerializedName("initial_subscription_open_flow")
    val initialSubscriptionOpenFlow: List<Int> = listOf(3),

    @Expose
    @SerializedName("show_thank_you_on_purchase")
    val showThankYouOnPurchase: Boolean = false
)
