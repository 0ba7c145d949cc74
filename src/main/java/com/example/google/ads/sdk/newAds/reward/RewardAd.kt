/*
 * Runs one rewarded-ad flow for a single placement. loadAd checks whether ads are enabled, the
 * connection, and a remote show flag, may show a loading dialog, and then walks the placement's
 * priority list of ad models. At each step it first tries to take a free ad from the shared
 * AdStatusCache.rewardStatusMap whose floor fits, and otherwise requests a new ad over the
 * network, moving to the next model on failure. Status for every placement lives in that shared
 * map and is changed only by copy-on-write computeIfPresent updates. Most failure paths, and
 * handleAdDismissed, end in the onDismissCallback that was passed to loadAd.
 */
package com.example.google.ads.sdk.newAds.reward

import app.ads.config.AdStatusCache
import consent.AdSettings
import com.example.app.ads.helper.utils.AdLogger
import app.flags.AdOpenState
import util.NetworkUtil
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import com.example.google.ads.sdk.newAds.util.AdConfigManager
import com.example.google.ads.sdk.newAds.util.launchOnMain
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import app.dialog2.LoadingDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.ConcurrentHashMap
import com.google.android.libraries.ads.mobile.sdk.rewarded.RewardedAd

/**
 * adPlacement is the key for this instance's entry in the shared status map and in adCache, and
 * activity is both the load context and the owner of the dialog.
 */
class RewardAd(
    internal val activity: Activity,
    private val adPlacement: String,
    private val shouldShowDialog: Boolean = true,
    private val mLanguage: String
) {

    val TAG = "Ads_Reward"
    internal val tag: String get() = TAG

    /**
     * Set on each loadAd call. When true, nothing is shown and no dialog appears, and an ad loaded
     * from the network is left in the shared cache for a later call.
     */
    private var isPreloadAd = false
    internal var loadingDialog: LoadingDialog? = null
    /**
     * Reset to false at the start of loadAd and set by handleAdDismissed. showLoadingDialog checks
     * it so that a delayed dialog is skipped if the flow already ended.
     */
    private var isFlowEnded = false
    /**
     * Uses the activity's lifecycle scope when the activity is a LifecycleOwner, so launched work
     * is cancelled along with it. Otherwise it uses a main-thread scope with a SupervisorJob,
     * where one failing child does not cancel the others.
     */
    internal val scope =
        (activity as? LifecycleOwner)?.lifecycleScope ?: CoroutineScope(
            SupervisorJob() + Dispatchers.Main
        )
    internal var adCallback: RewardAdListener? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var userVisible = true
    /**
     * Set in populateRewardAd just before the show closure is launched. handleAdDismissed reads it
     * to decide whether to clear the global open flag.
     */
    private var isShowingAd = false


    /**
     * Computed once at construction. An empty list makes loadAd fail at once with the reason
     * empty-list.
     */
    private val adModels = getRewardPriorityAdIdList(adPlacement, activity)

    companion object {
        // Shared by all instances and keyed by placement. Because the callback is removed before
        // it is invoked, each stored callback runs at most once, and a missing key does nothing.
        internal val adCache = ConcurrentHashMap<String, () -> Unit>()
        fun runDismissCallback(placement: String) {
            adCache.remove(placement)?.invoke()
        }
    }

    internal val fallbackCallback: () -> Unit = { handleAdDismissed() }

    init {
        AdLogger.debug(TAG, "$adPlacement currentObject: ${getCurrentStatusModel()}")
    }

    fun setAdCallback(callback: RewardAdListener) {
        adCallback = callback
    }


    /**
     * When offline, it completes with null, which tryLoadAd treats like a failed load and so moves
     * to the next index. Both load results are passed to closures launched on the scope, and each
     * closure is given onComplete.
     */
    private fun requestAd(adModel: RewardedAdModel, onComplete: (RewardedAdModel?) -> Unit) {
        Log.i(TAG, "$adPlacement loading ad: $adModel")

        if (!NetworkUtil.isOnline(activity)) {
            onComplete(null)
            return
        }

        AdEventReporter.logFirebaseAdEvent(activity,
            adModel.eventName,
            adModel.ad, AdEventAction.START)

        RewardedAd.load(
            AdRequest.Builder(adModel.adId).build(),
            object : AdLoadCallback<RewardedAd> {
                override fun onAdLoaded(ad: RewardedAd) {
                    AdEventReporter.logFirebaseAdEvent(activity,
                        adModel.eventName,
                        adModel.ad, AdEventAction.LOAD)
                    launchOnMain(scope, RewardAdLoadAdOnAdLoadedClosure3x1(this@RewardAd, adModel, ad, onComplete))
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    launchOnMain(scope, RewardAdLoadAdOnAdFailedToLoadClosure3x1(this@RewardAd, adModel, adError, onComplete))
                }
            }
        )
    }

    /**
     * Only the finishing and destroyed state decides the result. userVisible is logged but does
     * not affect it.
     */
    fun isScreenActive(): Boolean {
        AdLogger.debug(TAG, "$adPlacement isScreenActive: ")
        // An activity is considered active if it's not finishing or destroyed.
        val isActive = !activity.isFinishing && !activity.isDestroyed
        Log.i(
            TAG,
            "$adPlacement isScreenActive: Active=$isActive, isUserVisible $userVisible"
        )
        return isActive
    }

    private fun showLoadingDialog(ad: RewardAd) {
        // Ensure that the activity is not finishing or destroyed before trying to access it.
        // A flow that already ended (a fast failure) gets no dialog, as nothing would dismiss it.
        if (!ad.isFlowEnded && !ad.activity.isFinishing && !ad.activity.isDestroyed) {
            val dialog = LoadingDialog(ad.activity) // Create a new loading dialog instance.
            ad.loadingDialog = dialog // Store the reference to allow dismissing it later.
            dialog.show() // Display the dialog to the user.
        }
    }

    val adCallbackValue get() = adCallback
    val loadingDialogValue get() = loadingDialog
    val activityValue get() = activity
    val adPlacementValue get() = adPlacement

    // Starts loading an ad.
    fun loadAd(
        preloadAd: Boolean,
        fOnAdDismissed: () -> Unit
    ) {
        Log.i(TAG, "$adPlacement loadAd called with isPreloadAd = $preloadAd")
        isPreloadAd = preloadAd
        onDismissCallback = fOnAdDismissed
        isFlowEnded = false
        // The checks run in order: ads disabled, then offline with nothing cached, then the remote
        // flag, then an empty list. Each one ends the flow before any loading starts.
        if (!AdSettings.isNeedToShowAds()) {
            Log.i(TAG, "$adPlacement isNeedToShowAds=false")
            adCallback?.onAdUnavailable()
            fallbackCallback()
            return
        }
        val isOnline = NetworkUtil.isOnline(activity)
        // Being offline is only fatal when no rewarded ad is cached anywhere. Otherwise the walk
        // goes on, consumeLoadedAd can still serve a cached ad, and each network try returns null.
        if (!isOnline && AdStatusCache.anyRewardLoadedAd == null) {
            AdLogger.info(TAG, "$adPlacement isOnline false and anyLoaded false")
            fallbackCallback()
            updateStatusModel("offline&notLoaded", isAdLoadingRunning = false)
            return
        }
        // Only an explicit false blocks loading. A missing config gives null, and loading
        // continues.
        if (AdConfigManager.getAdConfig(
                AdConfigManager.AdType.REWARDED,
                adPlacement,
                activity
            )?.isShowAdRemoteFlag == false
        ) {
            Log.e(
                TAG,
                "$adPlacement Ads Not Available to Load From RemoteConfig."
            )
            adCallback?.onAdUnavailable()
            fallbackCallback()
            updateStatusModel("firebaseFlagFalse", isAdLoadingRunning = false)
            return
        }
        if (!isPreloadAd) {
            if (shouldShowDialog) {
                val isActivityValid = !activity.isFinishing && !activity.isDestroyed
                if (isActivityValid) {
                    Log.i(TAG, "$adPlacement dialog show")
                    // The dialog appears 100 ms later. At that point showLoadingDialog rechecks
                    // the activity state and isFlowEnded, because a fast failure may already have
                    // ended the flow.
                    Handler(Looper.getMainLooper()).postDelayed({
                        showLoadingDialog(this)
                    }, 100)
                }
            }

        }
        AdLogger.debug(
            TAG,
            "$adPlacement loadRewardAd: start"
        )
        if (adModels.isNotEmpty()) {
            updateStatusModel("Init-LoadingStart", isAdLoadingRunning = true)
            loadRewardedAd()
        } else {
            onTryLoadFailed("empty-list")
        }
    }

    // Display the rewarded ad
    private fun populateRewardAd(adModel: RewardedAdModel) {
        Log.i(TAG, "$adPlacement populateRewardAd: $adModel")

        if (AdOpenState.isAnyAdOpen()) {
            Log.i(TAG, "isAnyAdOpen is true, cannot show another ad.")
            adCallback?.onOtherAdOpen()
            fallbackCallback()
            return
        }

        isShowingAd = true
        launchOnMain(scope, RewardAdPopulateRewardAdClosure(adModel, this))
    }


    // Walks the priority list: uses a cached ad when one fits, otherwise loads the ad at the current index.
    private fun loadRewardedAd() {
        // index is captured by the nested tryLoadAd and only increases after a failed or empty
        // result. For example, with three models that all fail, tryLoadAd runs at index 0, 1 and
        // 2, then at 3 it ends with end-list.
        var index = 0
        // Clears ads whose impression was already counted before the search starts, so
        // consumeLoadedAd never picks an ad that has already been shown.
        clearCatchRewardedLoadedAdObject()

        fun tryLoadAd() {
            // A non-preload walk stops once the activity is finishing or destroyed. This is
            // checked before every step, including the retries after failed loads.
            if (!isPreloadAd && !isScreenActive()) {
                AdLogger.info(
                    TAG,
                    "$adPlacement STORE_FLOW tryLoadAd: Screen inactive at index $index. Stopping sequence."
                )
                updateStatusModel(
                    "tryLoad-!isPreloadAd&&!isScreenActive",
                    isAdLoadingRunning = false
                )
                onTryLoadFailed("screenNotActive")
            } else if (index < adModels.size) {
                val adModel = adModels[index]
                AdLogger.info(
                    TAG,
                    "$adPlacement STORE_FLOW consumeLoadedAd check"
                )
                // Looks in the shared cache first, with this model's floor as the upper bound, so
                // an ad cached by any placement can be served before a network request is made.
                val reward = consumeLoadedAd("tryLoad", adModel.floor)
                if (reward != null) {
                    adCallback?.onAdReady()
                    updateStatusModel(
                        "tryLoadAd-catch",
                        isAdLoadingRunning = false
                    )
                    // Targets the entry named by adShowingPlacementKey, which consumeLoadedAd has
                    // just pointed at the source entry.
                    updateStatusModel(
                        "catchConsume",
                        useShowingPlacementKey = true,
                        isImpressionCounted = false
                    )
                    if (!isPreloadAd) {
                        populateRewardAd(reward)
                    }
                } else {
                    // Points this placement's showing key at itself, so the following updates that
                    // use the showing key act on its own entry during the network load.
                    updateStatusModel("updateCatch", adShowingPlacementKey = adPlacement)
                    updateStatusModel(
                        "start",
                        useShowingPlacementKey = true,
                        isImpressionCounted = false,
                        isAssignToAnyPlacement = false
                    )
                    requestAd(adModel) { networkReward ->
                        if (networkReward?.ad != null) {
                            AdLogger.info(
                                TAG,
                                "loadNext: after Reward Callback $networkReward"
                            )
                            // The new ad is stored on this placement's own entry as unassigned, so
                            // either this flow or any other placement can consume it.
                            updateStatusModel(
                                "loadedFromThisObject",
                                useShowingPlacementKey = true,
                                isAssignToAnyPlacement = false
                            )
                            updateStatusModel(
                                "loadUpdate",
                                useShowingPlacementKey = true,
                                loadedAdModel = networkReward
                            )
                            if (!isPreloadAd && isScreenActive() && userVisible) {
                                AdLogger.debug(
                                    TAG,
                                    "$adPlacement STORE_FLOW tryLoadAdf: if show Ad"
                                )
                                // The ad is taken back through consumeLoadedAd rather than used
                                // directly, so the same marking applies. The search may return a
                                // lower-floor ad from another entry, and a null result moves to
                                // the next index.
                                val mediumReward = consumeLoadedAd("afterLoad", adModel.floor)
                                if (mediumReward?.ad != null) {
                                    adCallback?.onAdReady()
                                    updateStatusModel("adToPopulate", isAdLoadingRunning = false)
                                    populateRewardAd(mediumReward)
                                } else {
                                    AdLogger.info(
                                        TAG,
                                        "adToPopulate null"
                                    )
                                    index++
                                    tryLoadAd()
                                }
                            } else {
                                AdLogger.debug(
                                    TAG,
                                    "$adPlacement STORE_FLOW Ad loaded but screen inactive or preloading. Saved to cache for later. isUserVisible $userVisible"
                                )
                                // On a preload or an inactive screen, the ad stays cached and
                                // unassigned and the placement's adCache callback runs.
                                // fallbackCallback is not called on this path.
                                updateStatusModel("outOfScreen", isAdLoadingRunning = false)
                                adCallback?.onAdReady()
                                runDismissCallback(adPlacement)
                            }
                        } else {
                            index++
                            tryLoadAd()
                        }
                    }
                }
            } else {
                onTryLoadFailed("end-list")
            }
        }

        tryLoadAd()
    }

    // Picks the free cached ad with the lowest floor that does not exceed requestedFloor.
    private fun consumeLoadedAd(forEvent: String, requestedFloor: Int?): RewardedAdModel? {
        val cache = AdStatusCache.rewardStatusMap
        val bestEntry = cache.entries
            .asSequence()
            .filter { entry ->
                val m = entry.value.loadedAdModel
                m?.ad != null &&
                        !entry.value.isAssignToAnyPlacement &&
                        !entry.value.isImpressionCounted &&
                        (requestedFloor == null || (m.floor ?: Int.MAX_VALUE) <= requestedFloor)
            }
            .minByOrNull { it.value.loadedAdModel?.floor ?: Int.MAX_VALUE }

        if (bestEntry == null) {
            AdLogger.debug(
                TAG,
                "$adPlacement STORE_FLOW consumeLoadedAd Final ($forEvent): No available ads found in cache. requestedFloor $requestedFloor"
            )
            return null
        }
        val sourceKey = bestEntry.key
        val m = bestEntry.value.loadedAdModel
        AdLogger.debug(
            TAG,
            "$adPlacement STORE_FLOW consumeLoadedAd Final  ($forEvent): Found ad in key: $sourceKey. CONSUMING NOW."
        )

        // Points this placement's showing key at the source entry, so later updates that use the
        // showing key mark that entry and not this placement's own.
        updateStatusModel("consumeLoaded", adShowingPlacementKey = sourceKey)

        // Only a non-preload consume marks the source as assigned. A preload leaves it free, so it
        // can still be picked later.
        if (!isPreloadAd) {
            updateStatusModel(
                "fromConsumeAd",
                useShowingPlacementKey = true,
                isAssignToAnyPlacement = true
            )
            AdLogger.debug(
                TAG,
                "$adPlacement consumeLoadedAd: cleared source=$sourceKey, tracking on $adPlacement"
            )
        } else {
            AdLogger.debug(
                TAG,
                "$adPlacement STORE_FLOW consumeLoadedAd ($forEvent): !isPreloadAd removing immediately"
            )
        }

        return m
    }

    /**
     * Reached through fallbackCallback as well as directly. onDismissCallback is called right
     * away, without waiting for the closure launched here.
     */
    private fun handleAdDismissed() {
        isFlowEnded = true
        Log.e(TAG, "loadRewardedAd: onDismiss now next action call")
        launchOnMain(scope, RewardAdOnAdDismissedClosure1x1(this))
        // The open flag is reset here when this ad was shown, so a later populateRewardAd is not
        // blocked by this ad.
        if (isShowingAd) {
            isShowingAd = false
            AdOpenState.setAnyAdOpen(false)
        }
        updateStatusModel("onAdDismissed", isAdLoadingRunning = false)
        onDismissCallback?.invoke()
    }

    internal fun createFullScreenCallback(adModel: RewardedAdModel) =
        RewardAdCreateFullScreenCallbackClosure(this, adModel)

    /**
     * Removes shown ads, turns off this placement's loading flag, and resets the impression flag
     * on whichever entry the showing key points to.
     */
    internal fun clearAdObject() {
        Log.i(TAG, "$adPlacement clearAdObject")

        clearCatchRewardedLoadedAdObject()

        updateStatusModel("clearAdObj", isAdLoadingRunning = false)

        updateStatusModel(
            "clearAdObj",
            useShowingPlacementKey = true,
            isImpressionCounted = false
        )
    }

    // Destroys and detaches every cached ad whose impression was already counted.
    fun clearCatchRewardedLoadedAdObject() {
        // ConcurrentHashMap iteration does not throw when entries change during the loop.
        // computeIfPresent recomputes from the entry's current value, and the destroy runs later
        // on the main scope, with any exception logged and swallowed.
        for ((key, statusModel) in AdStatusCache.rewardStatusMap) {
            if (statusModel.isImpressionCounted) {
                AdStatusCache.rewardStatusMap.computeIfPresent(key) { _, current ->
                    Log.e(
                        TAG,
                        "$adPlacement clearCatchRewardedLoadedAdObject for key: $key"
                    )
                    current.loadedAdModel?.ad?.let { adObj ->
                        launchOnMain(scope) {
                            try {
                                adObj.destroy()
                            } catch (e: Exception) {
                                AdLogger.debug(TAG, "Destroy failed: ${e.message}")
                            }
                        }
                    }
                    current.copy(
                        loadedAdModel = null,
                        isImpressionCounted = false,
                        isAssignToAnyPlacement = false
                    )
                }
            }
        }
    }

    /**
     * Covers an inactive screen, an empty list and the end of the list. On a preload, it reports
     * the ad as unavailable and runs the adCache callback, but skips fallbackCallback, so
     * onDismissCallback does not run.
     */
    private fun onTryLoadFailed(reason: String) {
        Log.i(TAG, "$adPlacement tryLoadAd: failed $reason")
        clearAdObject()
        adCallback?.onAdUnavailable()
        runDismissCallback(adPlacement)

        if (!isPreloadAd) fallbackCallback()
    }

    fun getCurrentStatusModel(): RewardPriorityAdStatusModel =
        AdStatusCache.getRewardPriorityStatus(adPlacement, adModels)

    // Updates the entry of this placement, or of the placement currently showing when useShowingPlacementKey is set.
    fun updateStatusModel(from: String, isAdLoadingRunning: Boolean? = null, useShowingPlacementKey: Boolean = false, adShowingPlacementKey: String? = null, isImpressionCounted: Boolean? = null, isAssignToAnyPlacement: Boolean? = null, loadedAdModel: RewardedAdModel? = null,) {
        // With useShowingPlacementKey, the target comes from this placement's stored
        // adShowingPlacementKey. If that key is null, the update is dropped.
        val targetKey = if (useShowingPlacementKey) {
            getCurrentStatusModel().adShowingPlacementKey
        } else {
            adPlacement
        }

        if (targetKey == null) {
            AdLogger.debug(TAG, "$adPlacement updateStatusModel ABORTED: targetKey is null (from: $from)")
            return
        }

        // A null argument keeps the current value, so a caller can change a single field but can
        // never clear one. computeIfPresent never creates a missing key, so updates for unknown
        // placements have no effect.
        AdStatusCache.rewardStatusMap.let { statusMap ->
            statusMap.computeIfPresent(targetKey) { _, current ->
                current.copy(
                    isAdLoadingRunning = isAdLoadingRunning ?: current.isAdLoadingRunning,
                    adShowingPlacementKey = adShowingPlacementKey ?: current.adShowingPlacementKey,
                    loadedAdModel = loadedAdModel ?: current.loadedAdModel,
                    isImpressionCounted = isImpressionCounted ?: current.isImpressionCounted,
                    isAssignToAnyPlacement = isAssignToAnyPlacement ?: current.isAssignToAnyPlacement
                )
            }
        }
    }
}
