package com.example.app.ads.helper.purchase

import app.paywall.event.PaywallEvent
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import com.example.app.ads.helper.utils.PurchasePreferences

// The rules the paywall screens ask about the current launch (VasuSubscriptionConfig.activityData)
// and the remote config.

private const val KEY_PAYWALL_OPEN_COUNT = "paywall_open_count"

/** "12.500" shows as "12.5" and "$4.00" as "$4". */
fun formatPrice(price: String): String = price.trim().trimTrailingZeros()

fun getLanguageCode(): String = language

/** Opened by the start-up flow (splash or onboarding). */
fun isInitialSubscription(): Boolean = VasuSubscriptionConfig.activityData?.isFromSplash == true

/** Counts this paywall opening; the first one of the install is the new user's. */
internal fun countPaywallOpen() {
    val context = VasuSubscriptionConfig.activityData?.activity ?: return
    val preferences = PurchasePreferences.getInstance(context)
    val count = preferences.getString(KEY_PAYWALL_OPEN_COUNT, "0")?.toIntOrNull() ?: 0
    preferences.putString(KEY_PAYWALL_OPEN_COUNT, (count + 1).toString())
}

/** This is the first paywall the install opened. */
fun isNewUser(): Boolean {
    val context = VasuSubscriptionConfig.activityData?.activity ?: return false
    return (PurchasePreferences.getInstance(context).getString(KEY_PAYWALL_OPEN_COUNT, "0")?.toIntOrNull() ?: 0) <= 1
}

/** New users get the first-time rules. */
fun isEligibleGroupA(): Boolean = isNewUser()

/** The close ad after a new user's first paywall. */
fun isOfferEligible(): Boolean = RemoteConfig.get().firstTimeSubscriptionCloseAd

/** The close ad after the start-up flow's paywall. */
fun isPlanEnabled(): Boolean = RemoteConfig.get().initialSubscriptionMorePlanCloseAd

/** The close ad after a paywall opened from inside the app. */
fun isFallbackEligible(): Boolean = RemoteConfig.get().inAppSubscriptionAdClose

/** The store holds a subscription or the lifetime product. */
fun isSubscriptionActive(): Boolean {
    val context = VasuSubscriptionConfig.activityData?.activity ?: return false
    return NotificationDataStore(context).isNeedToShowAds == false
}

/** Hands a paywall event to the launcher's event handler. */
fun trackEvent(event: PaywallEvent) = fireSubscriptionEvent(event)

/** Prefix of the paywall events' names in Firebase. */
fun eventPrefix(): String = "PAYWALL_"

/** Adjust event tokens of a free-trial start and of a paid subscription; the app sets none, so Adjust tracks nothing. */
fun freeTrialToken(): String? = null

fun subscriptionToken(): String? = null

/** The paywall's links, as the launch set them. */
fun privacyPolicyUrl(): String = VasuSubscriptionConfig.activityData?.privacyPolicy.orEmpty()

fun termsOfUseUrl(): String = VasuSubscriptionConfig.activityData?.termsOfUse.orEmpty()

/** The launch went through the free-trial timeline: its purchase starts the free trial. */
fun isFreeTrialFlow(): Boolean = VasuSubscriptionConfig.activityData?.isTimeLineFlow == true

/** The closures' name of trackEvent. */
fun PaywallEvent.dispatchSubscriptionEvent() = fireSubscriptionEvent(this)

/** A plan screen's close ad, as on the single-plan screen: never from the timeline or after a purchase. */
fun isPlanCloseAdDue(fromTimeLine: Boolean, purchaseDone: Boolean): Boolean = !fromTimeLine && !purchaseDone &&
        if (isEligibleGroupA()) isOfferEligible() else if (isInitialSubscription()) isPlanEnabled() else isFallbackEligible()
