package com.example.app.ads.helper.remoteconfig

import android.content.Context
import android.util.Log
import com.example.app.ads.helper.utils.PurchasePreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import org.json.JSONObject

/** The "vasu_subscription_config" section of the remote config: how the paywall screens behave. */
data class SubscriptionRemoteConfig(
    @SerializedName("initial_subscription_open_flow") val initialSubscriptionOpenFlow: List<Int> = listOf(3),
    @SerializedName("purchase_button_text_index") val purchaseButtonTextIndex: Int = 1,
    @SerializedName("initial_subscription_time_line_close_ad") val initialSubscriptionTimeLineCloseAd: Boolean = true,
    @SerializedName("initial_subscription_more_plan_close_ad") val initialSubscriptionMorePlanCloseAd: Boolean = true,
    @SerializedName("in_app_subscription_ad_close") val inAppSubscriptionAdClose: Boolean = true,
    @SerializedName("timeline_screen_type") val timelineScreenType: String = "timeline",
    @SerializedName("more_plan_screen_type") val morePlanScreenType: String = "single_plan_screen",
    @SerializedName("life_time_plan_discount_percentage") val lifeTimePlanDiscountPercentage: Int = 80,
    @SerializedName("ratting_bar_slider_timing") val rattingBarSliderTiming: Long = 5000,
    @SerializedName("subscription_close_icon_show_time") val subscriptionCloseIconShowTime: Long = 3000,
    @SerializedName("initial_subscription_close_icon_show_time") val initialSubscriptionCloseIconShowTime: Long = 5000,
    @SerializedName("is_show_review_dialog") val isShowReviewDialog: Boolean = false,
    @SerializedName("single_plan_screen_plan_type") val singlePlanScreenPlanType: Int = 3,
    @SerializedName("four_plan_screen_plan_flow") val fourPlanScreenPlanFlow: List<Int> = listOf(0, 1, 2, 3),
    @SerializedName("four_plan_default_sku_selection") val fourPlanDefaultSkuSelection: Int = 1,
    @SerializedName("is_free_trial_notification_show") val isFreeTrialNotificationShow: Boolean = false,
    @SerializedName("first_time_subscription_close_ad") val firstTimeSubscriptionCloseAd: Boolean = false,
    @SerializedName("time_line_screen_plan_type") val timeLineScreenPlanType: Int = 3,
    @SerializedName("is_timeline_view_all_show") val isTimelineViewAllShow: Boolean = false,
    @SerializedName("weekly_screen_plan_type") val weeklyScreenPlanType: Int = 3,
    @SerializedName("two_plan_screen_plan_flow") val twoPlanScreenPlanFlow: List<Int> = listOf(0, 1, 2, 3),
    @SerializedName("two_plan_default_sku_selection") val twoPlanDefaultSkuSelection: Int = 0,
    @SerializedName("six_box_screen_plan_flow") val sixBoxScreenPlanFlow: List<Int> = listOf(0, 1, 2),
    @SerializedName("six_box_default_sku_selection") val sixBoxDefaultSkuSelection: Int = 0,
)

/** The helper library's copy of the subscription config, saved with the remote config. */
object RemoteConfig {
    private const val KEY_CONFIG = "vasu_subscription_config"
    private var config: SubscriptionRemoteConfig? = null

    /** Keeps the subscription section of [configJson] and the two currency values of the events. */
    fun saveConfig(context: Context, configJson: String, eventValue: String, eventFbValue: String) {
        val preferences = PurchasePreferences.getInstance(context)
        preferences.putString(PurchasePreferences.getCurrencyResponseKey(), eventValue)
        preferences.putString(PurchasePreferences.getCurrencyResponseFbKey(), eventFbValue)
        val section = try {
            JSONObject(configJson).optJSONObject(KEY_CONFIG)?.toString()
        } catch (e: org.json.JSONException) {
            Log.e("RemoteConfig", "saveConfig: ${e.message}")
            null
        } ?: return
        preferences.putString(KEY_CONFIG, section)
        config = parse(section)
    }

    private fun parse(json: String): SubscriptionRemoteConfig =
        Gson().fromJson(json, SubscriptionRemoteConfig::class.java) ?: SubscriptionRemoteConfig()

    /** The saved config, or its defaults before any was saved. */
    fun get(): SubscriptionRemoteConfig = config ?: SubscriptionRemoteConfig()

    fun getInstance(): SubscriptionRemoteConfig = get()

    @get:JvmName("instanceConfig")
    val instance: SubscriptionRemoteConfig get() = get()

    fun getConfig(): SubscriptionRemoteConfig = get()
}

fun getRemoteConfig(): SubscriptionRemoteConfig = RemoteConfig.get()
