/*
 * Maps the root remote-config JSON to one Gson model, with a few top-level flags and counts beside
 * a nested model for each config section, each key bound by SerializedName. Every constructor
 * parameter has a default, so Kotlin emits a no-argument constructor that Gson can call. A key
 * missing from the JSON then keeps its default, such as chromecast_count of 1 or an empty nested
 * model.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.remoteConfig

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from renaming or dropping the class and its fields. The field: target
 * places Expose and SerializedName on the backing fields, which Gson reads by reflection.
 */
@Keep
data class RemoteConfigRootModel (
    @field:Expose
    @field:SerializedName("isUSenable")
    val isUSenable: Boolean = false,

    @field:Expose
    @field:SerializedName("chromecast_count")
    val chromecastCount: Int = 1,

    @field:Expose
    @field:SerializedName("InterAdCount")
    val interAdCount: Int = 1,

    @field:Expose
    @field:SerializedName("googleAds")
    val googleAds: GoogleAdsVisibilityModel = GoogleAdsVisibilityModel(),

    @field:Expose
    @field:SerializedName("playIntegrity")
    val playIntegrity: PlayIntegrityModel = PlayIntegrityModel(),

    @field:Expose
    @field:SerializedName("vasu_subscription_config")
    val vasuSubscriptionConfig: VasuSubscriptionConfigModel = VasuSubscriptionConfigModel(),

    @field:Expose
    @field:SerializedName("initialFlowConfig")
    val initialFlowConfig: InitialFlowConfigModel = InitialFlowConfigModel(),

    @field:Expose
    @field:SerializedName("googleAdsPreload")
    val googleAdsPreload: GoogleAdsPreloadModel = GoogleAdsPreloadModel(),

    @field:Expose
    @field:SerializedName("googleAdsReload")
    val googleAdsReload: GoogleAdsReloadModel = GoogleAdsReloadModel(),

    @field:Expose
    @field:SerializedName("appConfig")
    val appConfig: AppConfigModel = AppConfigModel(),

    @field:Expose
    @field:SerializedName("initialFlowAds")
    val initialFlowAds: InitialFlowAds = InitialFlowAds(),

    @field:Expose
    @field:SerializedName("googleAdsPriority")
    val googleAdsPriority: GoogleAdsPriorityModel = GoogleAdsPriorityModel(),

    @field:Expose
    @field:SerializedName("gitConfig")
    val gitConfig: GitConfigModel = GitConfigModel()
)
