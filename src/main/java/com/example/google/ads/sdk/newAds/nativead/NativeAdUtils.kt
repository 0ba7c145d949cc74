/*
 * Picks native ad unit IDs for a placement and launches the full-screen native ad screen.
 * getNativePriorityAdIds reads the placement's config through AdConfigManager and turns its
 * priority levels into NativeAdModel entries, each with a floor and an event name.
 * showFullScreenNative runs purchase, network, open-ad and remote-flag checks, stores impression
 * and finish callbacks on FullScreenNativeAdActivity, and then starts it. Every path that does not
 * start the activity invokes fOnAdDismissed instead.
 */
package com.example.google.ads.sdk.newAds.nativead

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log
import com.example.app.ads.helper.utils.AdLogger
import app.flags.AdOpenState
import util.NetworkUtil
import app.flags.PriorityLevels
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.google.ads.sdk.newAds.util.AdConfigManager

/**
 * 🔥 BUILD PRIORITY NATIVE AD LIST
 *
 * Logic:
 *  - Decide source config based on showFullNativeAdCheck
 *  - Read googlePriority from the config (default → all levels)
 *  - Align native ad IDs by priority index
 *  - Fallback IDs are NOT allowed (aligned behaviour)
 */
fun getNativePriorityAdIds(
    context: Context,
    adPlacement: String,
    showFullNativeAdCheck: Boolean
): List<NativeAdModel> {

    AdLogger.debug("Ads_NativeId", "getNativePriorityAdIdList: $adPlacement")
    // This logs the NATIVE config even when showFullNativeAdCheck selects the interstitial or open
    // config below.
    AdLogger.debug("Ads_NativeId", "getNativePriorityAdIdList: ${AdConfigManager.getAdConfig(AdConfigManager.AdType.NATIVE,adPlacement,context)}")

    /**
     * Select source config
     * - Full native → Interstitial, else Open
     * - Otherwise → Native
     */
    val config = if (showFullNativeAdCheck) {
        // The interstitial config wins; the open config is read only when the placement has no
        // interstitial config.
        AdConfigManager.getAdConfig(
            AdConfigManager.AdType.INTERSTITIAL, adPlacement, context
        ) ?: AdConfigManager.getAdConfig(
            AdConfigManager.AdType.OPEN, adPlacement, context
        )
    } else {
        AdConfigManager.getAdConfig(
            AdConfigManager.AdType.NATIVE, adPlacement, context
        )
    }

    val adModelList = mutableListOf<NativeAdModel>()

    if (config == null) {
        AdLogger.debug("Ads_NativeId", "No config found for placement: $adPlacement, fallback used")
        // The caller gets an empty list, so no ad unit is tried for this placement.
        return emptyList()
    }

    /**
     * 1️⃣ Apply googlePriority (fallback → ALL priorities)
     */
    val priorities = config.googlePriority
        ?.filter { it in PriorityLevels.levels() }
        ?.takeIf { it.isNotEmpty() }
        ?: PriorityLevels.levels()

    /**
     * 2️⃣ Select respective ad ID list
     */
    val adIdList = if (showFullNativeAdCheck) {
        config.natAdList
    } else {
        config.adIdList
    }

    /**
     * 3️⃣ Align priority level with index
     */
    priorities.forEachIndexed { index, priorityLevel ->

        val adId = adIdList?.getOrNull(priorityLevel - 1) ?: return@forEachIndexed

        // Priorities past the end of the list were skipped above. indexOf returns the first match,
        // so a duplicated ID takes the floor of its earliest position.
        val floorIndex = adIdList.indexOf(adId)

        // Example: with list [A, B, C] and priorities [2, 3], B is at index 1 and gets "p_hi_2"
        // with floor 2, and C is at lastIndex and gets "p_all" with floor 3. A list with one ID
        // always yields "_all".
        val eventName = when (floorIndex) {
            adIdList.lastIndex -> "${adPlacement}_all"
            else -> "${adPlacement}_hi_${floorIndex + 1}"
        }

        // Entries follow priority order, not list order, so priorities [3, 1] put the third ID
        // first.
        adModelList.add(
            NativeAdModel(
                adUnitId = adId,
                adName = eventName,
                floor = floorIndex + 1
            )
        )
    }

    AdLogger.logMessage("Ads_NativeId", "$adPlacement:- $adModelList")

    return adModelList
}


fun showFullScreenNative(
    activity: Activity,
    placement: String,
    isShowAd: Boolean = true,
    mLanguage :String = "en",
    intent : Intent? = null,
    fOnShowAd: () -> Unit? = {},
    fOnAdDismissed: () -> Unit? = {}
) {

    val notificationDataStore = NotificationDataStore(activity)

    // Only an isPurchased of exactly true passes this check; false or null invokes the dismiss
    // callback and returns.
    if (NotificationDataStore.INSTANCE.isPurchased != true) {
        Log.e("Ads_FullNative", "showFullScreenNative: purchased" )
        println("showFullScreenNative: purchased")
        fOnAdDismissed.invoke()
        return
    }

    if (!NetworkUtil.isOnline(activity)) {
        Log.e("Ads_FullNative", "showFullScreenNative: offline" )
        println("showFullScreenNative: offline")
        fOnAdDismissed.invoke()
        return
    }

    // When isShowAd is false or another ad is already open, the else branch runs, and it only
    // invokes the dismiss callback.
    if (!AdOpenState.isAnyAdOpen() && isShowAd) {

        // 🔹 Decide source config
        val config = AdConfigManager.getAdConfig(
            AdConfigManager.AdType.INTERSTITIAL, placement, activity
        ) ?: AdConfigManager.getAdConfig(
            AdConfigManager.AdType.OPEN, placement, activity
        )

        // Only an explicit false stops the launch here; a missing config or a null flag still
        // opens the screen.
        if (config?.isShowAdRemoteFlag == false) {
            Log.e("Ads_FullNative", "showFullScreenNative: isShowNativeAdCheckFlag false" )
            println("showFullScreenNative: isShowNativeAdCheckFlag false")
            fOnAdDismissed.invoke()
            return
        }

        // Both callbacks are stored on the activity class before launch so that the new screen can
        // invoke them.
        FullScreenNativeAdActivity.setImpressionCallback { notifyShowAd(fOnShowAd) }
        FullScreenNativeAdActivity.setFinishCallback { notifyAdDismissed(fOnAdDismissed) }
        Log.e("Ads_FullNative", "showFullScreenNative: activity $activity" )
        println("showFullScreenNative: activity $activity")
        Log.e("Ads_FullNative", "showFullScreenNative: activity.isFinishing ${activity.isFinishing}" )
        println("showFullScreenNative: activity.isFinishing ${activity.isFinishing}")
        Log.e("Ads_FullNative", "showFullScreenNative: activity.isDestroyed ${activity.isDestroyed}" )
        println("showFullScreenNative: activity.isDestroyed ${activity.isDestroyed}")
        // The extras attach only to the default Intent; an intent passed by the caller is started
        // as given, without placement or language extras.
        val intentToStart = (intent ?: Intent(activity, FullScreenNativeAdActivity::class.java)
            .putExtra("nativeAdPlacement", placement)
            .putExtra("mLanguage", mLanguage))
        println("Will launch FullScreenNativeAdActivity from $activity")
        activity.startActivity(intentToStart)
        println("Intent launch called")
    } else {
        Log.e("Ads_FullNative", "showFullScreenNative: isAnyAdsAdOpen ${AdOpenState.isAnyAdOpen()} isShowAd $isShowAd" )
        println("showFullScreenNative: isAnyAdsAdOpen ${AdOpenState.isAnyAdOpen()} isShowAd $isShowAd")
        fOnAdDismissed.invoke()
    }
}


/**
 * Call when native ad is displayed.
 * Logs and invokes callback.
 */
private fun notifyShowAd(fOnShowAd: () -> Unit?) {
    println("showFullScreenNative: onShowAd")
    fOnShowAd()
}

/**
 * Call when native ad is dismissed.
 * Logs and invokes callback.
 */
private fun notifyAdDismissed(fOnAdDismissed: () -> Unit?) {
    println("showFullScreenNative: callback called")
    fOnAdDismissed()
}
