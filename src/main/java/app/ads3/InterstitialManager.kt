/*
 * Runs one placement's full-screen ad flow. It checks whether ads may be shown, reuses a ready ad
 * from the shared AdStatusCache map or loads the placement's candidate ad models one after
 * another, shows the result and then runs the caller's dismiss action. Per-placement state lives
 * in interStatusMap, keyed by placement. It is read through statusModel and written through
 * updateStatusModel, clearAdObject and clearConsumedAdObject. An ad loaded for another placement
 * may be borrowed when its floor is within the current candidate's floor. loadTypoAds chooses
 * between this interstitial path and a full-screen native ad.
 */
package app.ads3

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.dialog2.LoadingDialog
import app.ads.config.AdStatusCache
import com.example.app.ads.helper.utils.AdLogger
import app.flags.AdOpenState
import util.NetworkUtil
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import com.example.google.ads.sdk.newAds.nativead.NativeAdCallback
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.NativeAdType
import com.example.google.ads.sdk.newAds.nativead.showFullScreenNative
import com.example.google.ads.sdk.newAds.util.AdConfigManager
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import kotlin.jvm.internal.Ref
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd
import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAdEventCallback
import consent.AdSettings

/**
 * adType is only the fallback type for loadTypoAds when the remote config gives none; language is
 * passed on to the loading dialog and to the full-screen native.
 */
class InterstitialManager(
    val activity: Activity,
    private val adPlacement: String,
    private val adType: Int = 1,
    private val showDialog: Boolean = true,
    private val language: String,
) {

    val logTag = "Inter_log"
    /**
     * Set by every loadInterAd call and cleared by loadAndShowCached; when true, a found or loaded
     * ad stays in the cache, no dialog is posted and showInterAd is not called.
     */
    private var preloadMode = false
    /**
     * Both type codes are compared against the config's adType in loadTypoAds; any other value
     * takes the interstitial branch.
     */
    private val interstitialAdType = 1
    private val nativeAdType = 2
    /**
     * Set only through setAdCallback; while null, the load and fail notifications below are
     * dropped.
     */
    var callback: NativeAdCallback? = null
        private set
    /**
     * Replaced on each loadInterAd or loadAndShowCached call; onFlowEnd runs whichever action was
     * stored last.
     */
    private var onAdDismissed: (() -> Unit)? = null
    private var loadingDialog: LoadingDialog? = null
    /**
     * Reset to false at the start of loadInterAd and read by showLoadingDialog, so a dialog posted
     * after the flow ended stays hidden.
     */
    private var isFlowEnded = false
    /**
     * Computed once when the manager is built; its order is the order tryLoadAt tries, and each
     * entry's floor limits which cached ads may be borrowed at that step.
     */
    private val cachedAdModels: List<InterAdModel> = getNativePriorityAdIdList(adPlacement, activity)
    /**
     * Not stored: each access calls getInterPriorityStatus again, so reads after updateStatusModel
     * replaces the map entry with a copy see the new values.
     */
    val statusModel get() = AdStatusCache.instance.getInterPriorityStatus(adPlacement, cachedAdModels)

    // Ends the flow: closes the loading dialog, resets the loading state and calls the caller's dismiss action.
    // The any-ad-open flag is cleared by this ad's own dismiss or show failure, so another ad still on screen keeps it.
    private val onFlowEnd: () -> Unit = {
        isFlowEnded = true
        AdLogger.info(logTag, "loadInterAd: onDismiss now next action call")
        if (!activity.isFinishing && !activity.isDestroyed) {
            // Dismissing can still throw if the dialog's window is already gone, so the error is
            // logged and the reference is dropped either way.
            loadingDialog?.let {
                try {
                    if (it.isShowing) {
                        it.dismiss()
                    }
                } catch (e: Exception) {
                    AdLogger.info(logTag, "Failed to dismiss dialog: ${e.message}")
                }
            }
        }
        loadingDialog = null
        updateStatusModel("onAdDismissed", false)
        onAdDismissed?.invoke()
    }

    /**
     * Requests one ad for adModel's id and answers through callback with a copy of the model,
     * carrying the loaded ad on success or ad = null on failure; START, LOAD and FAIL events are
     * reported under the model's eventName.
     */
    private fun loadAd(adModel: InterAdModel, callback: (InterAdModel?) -> Unit) {
        AdLogger.debug(logTag, "$adPlacement adModel:- $adModel")
        AdEventReporter.instance.logFirebaseAdEvent(activity, adModel.eventName, null, AdEventAction.START)
        InterstitialAd.load(AdRequest.Builder(adModel.adId).build(), object : AdLoadCallback<InterstitialAd> {
            override fun onAdLoaded(ad: InterstitialAd) {
                AdLogger.info(logTag, "onAdLoaded:- ${adModel.eventName}\nAdId:- ${adModel.adId}")

                AdEventReporter.instance.logFirebaseAdEvent(activity, adModel.eventName, ad, AdEventAction.LOAD)

                // The copy leaves the entry in cachedAdModels untouched, so the list never holds
                // ad objects itself.
                val loaded = adModel.copy(ad = ad)
                callback.invoke(loaded)
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                AdLogger.info(logTag, "\nonAdFailedToLoad:-${adModel.eventName}\n" + " adError:$adError")
                AdEventReporter.instance.logFirebaseAdEvent(activity, adModel.eventName, adError, AdEventAction.FAIL)

                // Failure is passed as a model with a null ad rather than null itself; tryLoadAt
                // checks adModel?.ad and treats both cases alike.
                val null_ad = adModel.copy(ad = null)
                callback.invoke(null_ad)
            }
        })
    }

    /**
     * isShowAd false or ads disabled ends the flow with onAdFailed; in preload mode a loaded ad is cached
     * but never shown.
     */
    fun loadInterAd(isShowAd: Boolean = true, preload: Boolean = false, fOnShowAd: () -> Unit = {}, fOnAdDismissed: () -> Unit = {}) {


        AdLogger.debug(logTag, "$adPlacement loadInterAd called")
        // These fields are set before the early exits because each exit calls onFlowEnd, which
        // must see the new dismiss action and ended flag.
        preloadMode = preload
        onAdDismissed = fOnAdDismissed
        isFlowEnded = false

        AdLogger.debug(logTag, "isNeedToShowAds ${AdSettings.isNeedToShowAds()} isShowAd $isShowAd")
        when {

            // Order of checks matters: a caller refusal only reports failure, disabled ads also
            // clear this placement's cached ad, and being offline ends the flow without
            // onAdFailed.
            !isShowAd -> {
                AdLogger.debug(logTag, "$adPlacement isShowAd $isShowAd")
                callback?.onAdFailed()
                onFlowEnd()
                return
            }

            !AdSettings.isNeedToShowAds() -> {
                AdLogger.debug(logTag, "$adPlacement isNeedToShowAds ${AdSettings.isNeedToShowAds()} isShowAd $isShowAd")
                clearAdObject()
                callback?.onAdFailed()
                onFlowEnd()
                return
            }

            // Offline does not stop the flow while some placement holds a loaded interstitial, so
            // a cached ad can still be shown without network.
            !NetworkUtil.isOnline(activity) && AdStatusCache.instance.anyInterLoadedAd == null -> {
                AdLogger.debug(logTag, "$adPlacement isOnline false and anyLoaded false")
                onFlowEnd()
                return
            }

        }

        // Only an explicit false flag stops the flow; a missing config lets loading continue.
        val adConfig = AdConfigManager.getAdConfig(AdConfigManager.AdType.INTERSTITIAL, adPlacement, activity)
        if (adConfig?.isShowAdRemoteFlag == false) {
            AdLogger.debug(logTag, "$adPlacement isShowAdRemoteFlag false")
            callback?.onAdFailed()
            onFlowEnd()
            return
        }

        // The dialog is posted 100 ms later on the main looper. If the flow ends within that
        // delay, the dialog is not shown at all, since nothing would be left to dismiss it.
        if (!preloadMode && showDialog && !activity.isFinishing && !activity.isDestroyed) {
            AdLogger.debug(logTag, "$adPlacement dialog show")
            Handler(Looper.getMainLooper()).postDelayed({ showLoadingDialog() }, 100)
        }


        // An ad already loaded for this very placement is used at once, with no floor check and
        // before any candidate is tried.
        statusModel.loadedAdModel?.let {
            AdLogger.info(logTag, "$adPlacement Ads Already Loaded ")
            callback?.onAdLoaded()
            // In preload mode this branch reports onAdLoaded and returns without onFlowEnd, so the
            // dismiss action is not run.
            if (!preloadMode) showInterAd(it, fOnShowAd) {
                AdLogger.debug(logTag, "tryLoadAd: onAdDismissed")
                onFlowEnd()
            }
            return
        }



        AdLogger.info(logTag, "$adPlacement loadInterAd: start")

        // The loading flag is set in the shared map before the async chain starts;
        // onAllLoadsFailed, a found ad or a successful load resets it.
        if (cachedAdModels.isNotEmpty()) {
            updateStatusModel("Init-LoadingStart", isAdLoadingRunning = true)
            tryLoadAds(fOnShowAd)
        } else onAllLoadsFailed()

    }


    /**
     * The ad config's adType overrides the constructor's adType. Type 2 shows a full-screen native
     * unless preload is set, in which case the native request is made instead; any unknown type falls
     * back to an interstitial.
     */
    fun loadTypoAds(isShowAd: Boolean = true, preload: Boolean = false, fOnShowAd: () -> Unit = {},fOnAdDismissed: (Boolean) -> Unit,
    ) {

        // A caller refusal is answered directly with true; loadInterAd is not run, so the callback
        // gets no onAdFailed here.
        if (!isShowAd) {
            fOnAdDismissed.invoke(true)
            return
        }

        val adConfig = AdConfigManager.getAdConfig(AdConfigManager.AdType.INTERSTITIAL, adPlacement, activity)
        // Example: config adType 2 with preload false shows a full-screen native; config missing
        // and constructor adType 1 runs loadInterAd.
        val type = adConfig?.adType ?: adType

        AdLogger.debug(logTag, "loadTypoAds ===>> $adPlacement mAdType: $type")

        when (type) {

            interstitialAdType -> {
                // The trailing lambda becomes loadInterAd's fOnAdDismissed, adapting the
                // no-argument dismiss to the Boolean form; every branch passes true.
                loadInterAd(isShowAd, preload, fOnShowAd) { fOnAdDismissed.invoke(true) }
            }

            nativeAdType -> {
                if (preload) {
                    AdLogger.info(logTag, "requestNatSubClose start")

                    requestNatSubClose(adPlacement)
                } else {
                    AdLogger.debug(logTag, "$adPlacement showFullScreenNative")
                    showFullScreenNative(
                            activity,
                            adPlacement,
                            mLanguage = language,
                            fOnShowAd = fOnShowAd,
                            fOnAdDismissed = { fOnAdDismissed.invoke(true) })
                }
            }

            else -> {
                // This branch passes no fOnShowAd, so loadInterAd's default empty action is used.
                loadInterAd(isShowAd, preload, fOnAdDismissed = { fOnAdDismissed.invoke(true) })
            }

        }
    }


    /**
     * Builds a full-screen native controller for the given placement and forwards only its loaded
     * and failed events to this manager's callback; the impression, click and close overrides just
     * call the interface defaults.
     */
    private fun requestNatSubClose(placement: String) {
        val nativeAdRequest = NativeAdController(
            activity,
            placement,
            nativeAdType = NativeAdType.FULL_SCREEN_NATIVE,
            isPreloadAd = false,
            callback = object : NativeAdCallback {
                override fun onAdImpression() {
                    super.onAdImpression()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    callback?.onAdLoaded()
                }

                override fun onAdFailed() {
                    super.onAdFailed()
                    callback?.onAdFailed()
                }

                override fun onAdClicked() {
                    super.onAdClicked()
                }

                override fun onAdClosed() {
                    super.onAdClosed()
                }

            })
    }


    /**
     * Call this before loadInterAd or loadTypoAds, since the early exits there report onAdFailed
     * straight away.
     */
    fun setAdCallback(callback: NativeAdCallback) {
        this.callback = callback
    }


    /**
     * Shows a loaded interstitial and wires its events to reporting, the shared open flag and the
     * cache. When another ad is already open, it calls onAdDismissed at once so the flow ends as
     * if this ad had closed.
     */
    fun showInterAd(adModel: InterAdModel, fOnShowAd: () -> Unit, onAdDismissed: () -> Unit) {
        AdLogger.debug(logTag, "$adPlacement showInterAd adModel:- $adModel")
        if (AdOpenState.isAnyAdOpen()) {
            AdLogger.debug(logTag, "isAnyAdOpen true")
            onAdDismissed()
            return
        }

        // The event callback is attached before show so no event is missed; if adModel.ad is null,
        // neither show nor any callback runs.
        adModel.ad?.setAdEventCallback(object : InterstitialAdEventCallback {

            override fun onAdImpression() {
                AdLogger.info(logTag, "${adModel.eventName} onAdImpression")
                AdEventReporter.instance.logFirebaseAdEvent(activity, adModel.eventName, adModel.ad, AdEventAction.SHOW)
                callback?.onAdImpression()
            }

            override fun onAdShowedFullScreenContent() {
                AdLogger.info(logTag, "${adModel.eventName} onAdShowedFullScreenContent")
                AdOpenState.setAnyAdOpen(true)
                fOnShowAd()
                // Removes the ad from the entry named by adShowingPlacementKey, which
                // consumeLoadedAd or a successful load set, so the same ad object is not handed
                // out again after it starts showing.
                clearConsumedAdObject()
            }

            override fun onAdPaid(value: AdValue) {
                super.onAdPaid(value)
                AdLogger.info(logTag, "${adModel.eventName} value $value")
                // The odd names stand as they are: precisionTypeInt holds valueMicros and
                // precisionType holds the currency code; both go to the second report along with
                // the ad source name, or "Unknown" when it is absent.
                val precisionTypeInt = value.valueMicros
                val precisionType = value.currencyCode
                AdEventReporter.instance.trackAdRevenue(
                    adModel.adId,
                    value,
                    adModel.ad?.getResponseInfo(),
                    "INTERSTITIAL"
                )
                AdEventReporter.instance.logFacebookAdEvent(activity, "interstitial", adModel.eventName, precisionType, precisionTypeInt, adModel.ad?.getResponseInfo()?.loadedAdSourceResponseInfo?.name ?: "Unknown",adModel.adId, value.precisionType)
            }

            override fun onAdDismissedFullScreenContent() {
                AdLogger.info(logTag, "${adModel.eventName} onAdDismissedFullScreenContent:-\nAdId:- ${adModel.adId}")
                AdEventReporter.instance.logFirebaseAdEvent(activity, adModel.eventName, adModel.ad, AdEventAction.CLOSE)
                // clearAdObject resets this placement's own entry, which may differ from the entry
                // the ad was borrowed from.
                clearAdObject()
                AdOpenState.setAnyAdOpen(false)
                onAdDismissed()
            }

            override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                super.onAdFailedToShowFullScreenContent(fullScreenContentError)
                AdLogger.info(logTag, "${adModel.eventName} onAdFailedToShowFullScreenContent:-\nAdId:- ${adModel.adId}\nfullScreenContentError:$fullScreenContentError")
                AdEventReporter.instance.logFirebaseAdEvent(activity, adModel.eventName, fullScreenContentError, AdEventAction.FTS)
                clearAdObject()
                AdOpenState.setAnyAdOpen(false)
                onAdDismissed()
            }

            override fun onAdClicked() {
                AdLogger.info(logTag, "${adModel.eventName} onAdClicked")
                AdEventReporter.instance.logFirebaseAdEvent(activity, adModel.eventName, adModel.ad, AdEventAction.CLICK)
                // A click also sets the open flag, so a click before the show event still blocks
                // other ads.
                AdOpenState.setAnyAdOpen(true)
            }

        })


        adModel.ad?.show(activity)
    }


    /**
     * Shows only an ad already held in the shared map, with no floor limit and no network load;
     * when nothing is cached, the flow ends at once. It does not post the loading dialog. Example:
     * cached entries with floors 50 and 20 give the 20 ad.
     */
    fun loadAndShowCached(isShowAd: Boolean, fOnShowAd: () -> Unit, fOnAdDismissed: () -> Unit) {
        AdLogger.debug(logTag, "$adPlacement loadInterAd called")
        preloadMode = false
        onAdDismissed = fOnAdDismissed

        when {
            !isShowAd -> {
                AdLogger.debug(logTag, "$adPlacement isShowAd false")
                callback?.onAdFailed()
                onFlowEnd()
                return
            }

            !AdSettings.isNeedToShowAds() -> {
                AdLogger.debug(logTag, "$adPlacement isNeedToShowAds ${AdSettings.isNeedToShowAds()}")
                clearAdObject()
                callback?.onAdFailed()
                onFlowEnd()
                return
            }
        }

        consumeLoadedAd("tryLoad", null)?.let { cachedAd ->
            AdLogger.debug(logTag, "$adPlacement cachedAd showing ${cachedAd.eventName}")
            callback?.onAdLoaded()
            // No load will run for this placement, so its loading flag is cleared before the
            // borrowed ad is shown.
            updateStatusModel("tryLoadAd-catch", false)
            showInterAd(cachedAd, fOnShowAd) { onFlowEnd() }
            return
        }

        AdLogger.debug(logTag, "$adPlacement cachedAd null")
        onFlowEnd()
    }


    /**
     * Runs on the main looper about 100 ms after loadInterAd; a failure to show on a closing
     * window is logged, not thrown.
     */
    private fun showLoadingDialog() {
        if (!isFlowEnded && !activity.isFinishing && !activity.isDestroyed) {
            try {
                loadingDialog = LoadingDialog(activity, language)
                loadingDialog?.show()
            } catch (e: Exception) {
                AdLogger.info(logTag, "Could not show dialog: ${e.message}")
            }
        }
    }


    /**
     * A new IntRef starts at 0, and the same mutable index is carried through the async load
     * callbacks.
     */
    private fun tryLoadAds(onShowAd: () -> Unit) = tryLoadAt(i = Ref.IntRef(), onShowAd = onShowAd)

    /**
     * For each candidate, a cached ad whose floor is no higher than this candidate's floor is
     * preferred; otherwise the candidate is loaded, and on failure the next index is tried from
     * inside the load callback. Example: candidate floors [100, 50, 10] with a cached 60 ad: at
     * index 0, 60 <= 100, so the cached ad is taken without loading.
     */
    private fun tryLoadAt(i: Ref.IntRef, onShowAd: () -> Unit) {

        // Past the last candidate, with every load failed, the flow reports failure and ends.
        if (i.element >= cachedAdModels.size) {
            onAllLoadsFailed()
            return
        }
        val adModelTemp = cachedAdModels[i.element]

        AdLogger.debug(logTag, "$adPlacement STORE_FLOW consumeLoadedAd check")
        consumeLoadedAd("tryLoad", adModelTemp.floor)?.let { cachedAd ->
            callback?.onAdLoaded()
            updateStatusModel("tryLoadAd-catch", false)
            if (!preloadMode) showInterAd(cachedAd, onShowAd) { onFlowEnd() }
            return
        }





        loadAd(adModelTemp) { adModel ->
            if (adModel?.ad != null) {
                callback?.onAdLoaded()
                // Stores the loaded model under this placement and names this placement as the
                // showing key, so clearConsumedAdObject removes it once shown; in preload mode it
                // waits in the cache.
                updateStatusModel("tryLoadAd-success", false, adPlacement = adPlacement, loadedAdModel = adModel)
                Log.e(logTag, "loadNext: mIsPreload $preloadMode")
                if (!preloadMode) showInterAd(adModel, onShowAd) { onFlowEnd() }
                return@loadAd
            }
            // A later index has a lower or different floor, so a cached ad rejected before is
            // checked again against it.
            i.element++
            tryLoadAt(i, onShowAd)
        }
    }

    /**
     * Clears this placement's ad and loading flag, reports failure and ends the flow.
     */
    private fun onAllLoadsFailed() {
        AdLogger.debug(logTag, "tryLoadAd: failed")
        clearAdObject()
        callback?.onAdFailed()
        onFlowEnd()
    }

    /**
     * Merges non-null arguments into the existing entry for this placement, or for the showing key
     * when useStatusKey is set; null means keep the old value. So loadedAdModel cannot be set to
     * null here, which clearAdObject and clearConsumedAdObject do instead. The adPlacement
     * parameter shadows the property and sets adShowingPlacementKey.
     */
    fun updateStatusModel(
        from: String, isAdLoadingRunning: Boolean? = null, useStatusKey: Boolean = false, adPlacement: String? = null, loadedAdModel: InterAdModel? = null,
    ) {
        val targetKey = if (useStatusKey) statusModel.adShowingPlacementKey else this.adPlacement

        if (targetKey == null) {
            AdLogger.info(logTag, "${this.adPlacement} updateStatusModel ABORTED: targetKey is null (from: $from)")
            return
        }

        val map = AdStatusCache.instance.interStatusMap

        fun formatEntryKeyValue(entry: Map.Entry<String, InterPriorityAdStatusModel?>) = "${entry.key} => ${entry.value}"

        AdLogger.debug(
            logTag, """
        |--- UPDATE START (from: $from) ---
        |Target Key: $targetKey
        |Inputs: ${listOfNotNull(adPlacement?.let { "showKey=$it" }, isAdLoadingRunning?.let { "loading=$it" }).joinToString(", ")}
        |MAP BEFORE:
        |${map.entries.joinToString("\n", transform = ::formatEntryKeyValue)}
        """.trimMargin()
        )

        // computeIfPresent leaves a missing key absent and returns null, which selects the failure
        // log below; an entry is never created here.
        val merge = map.computeIfPresent(targetKey) { _: String, oldStatus: InterPriorityAdStatusModel ->
            oldStatus.copy(
                    adShowingPlacementKey = adPlacement ?: oldStatus.adShowingPlacementKey,
                    isAdLoadingRunning = isAdLoadingRunning ?: oldStatus.isAdLoadingRunning,
                    loadedAdModel = loadedAdModel ?: oldStatus.loadedAdModel
            )
        }

        fun formatEntryText(entry: Map.Entry<String, InterPriorityAdStatusModel?>) = "${entry.key} => ${entry.value}"

        if (merge != null) {
            AdLogger.debug(
                    logTag, """
                |MAP AFTER:
                |${map.entries.joinToString("\n", transform = ::formatEntryText)}
                |--- UPDATE SUCCESS ---
                """.trimMargin()
            )
        } else {
            AdLogger.info(logTag, "--- UPDATE FAILED: Key $targetKey not found in map ---")
        }

    }

    /**
     * Sets the loaded ad to null and the loading flag to false on the status object, then writes
     * it back under this placement's key.
     */
    fun clearAdObject() {
        AdLogger.debug(logTag, "$adPlacement clearAdObject")
        statusModel.loadedAdModel = null
        statusModel.isAdLoadingRunning = false
        AdStatusCache.instance.interStatusMap[adPlacement] = statusModel
    }


    /**
     * Uses the showing key, which may name another placement when the ad was borrowed. Only that
     * entry's loadedAdModel is cleared; its loading flag and showing key are kept. A null or
     * unknown key leaves the map unchanged.
     */
    fun clearConsumedAdObject() {
        AdLogger.info(logTag, "$adPlacement clearCatchInterLoadedAdObject for key: ${statusModel.adShowingPlacementKey}")

        val it = statusModel.adShowingPlacementKey

        if (it == null || !AdStatusCache.instance.interStatusMap.containsKey(it)) {
            AdLogger.info(logTag, "$adPlacement clearCatchInterLoadedAdObject for key: ${statusModel.adShowingPlacementKey} is Empty or not contain key")
            return
        }

        val currentStatus = AdStatusCache.instance.interStatusMap[it]

        AdLogger.info(logTag, "$adPlacement clearCatchInterLoadedAdObject for currentStatus $currentStatus")
        if (currentStatus != null) {
            AdLogger.debug(logTag, "$adPlacement Clearing consumed ad from cache: $it")

            AdStatusCache.instance.interStatusMap.computeIfPresent(it) { _: String, current: InterPriorityAdStatusModel ->
                current.copy(
                    loadedAdModel = null
                )
            }
            AdLogger.info(logTag, "done clearCatchInterLoadedAdObject: adsInterPriorityAdStatusModel[it] ${AdStatusCache.instance.interStatusMap[it]}")
        }


    }


    /**
     * Finds the cached ad that passes the floor check (floor <= requestedFloor)
     * and has the lowest floor among all matching candidates.
     * Its key is recorded as the showing placement before it is returned.
     */
    private fun consumeLoadedAd(type: String, requestedFloor: Int?): InterAdModel? {

        // type is used only in the log lines.
        val map = AdStatusCache.instance.interStatusMap

        Log.v(logTag, "Checking Key: $adPlacement current key $adPlacement START\n")

        val bestEntry = map.entries.asIterable().filter {
            val currentStatus = it.value
            val adModel = currentStatus.loadedAdModel

            // 1. Check if ad is loaded and valid
            val hasAd = adModel?.ad != null

            // 2. Check floor condition (floor <= requestedFloor)
            val floorPasses = if (requestedFloor != null) {
                (adModel?.floor ?: Int.MAX_VALUE) <= requestedFloor
            } else {
                // If no requested floor is given, treat it as a pass (e.g., for "tryLoad" without params)
                true
            }

            val pass = hasAd && floorPasses

            Log.v(
                    logTag, """
            Checking Key: ${it.key}
            -> hasAd: $hasAd (NativeObject exists?)
            -> floorPasses: $floorPasses (Floor: ${adModel?.floor} vs Req: $requestedFloor)
            => RESULT: ${if (pass) "MATCHED \u2705" else "REJECTED \u274c"}
            """.trimIndent()
            )

            pass
        }.minByOrNull { it.value.loadedAdModel?.floor ?: Int.MAX_VALUE }

        Log.v(logTag, "Checking Key: $adPlacement current key $adPlacement END\n")


        if (bestEntry != null) {
            val key = bestEntry.key
            val loadedAdModel = bestEntry.value.loadedAdModel
            Log.e(logTag, "$adPlacement STORE_FLOW consumeLoadedAd Final  ($type): Found ad in key: $key. CONSUMING NOW.")

            // The donor key is written into this placement's entry as the showing key; the ad
            // stays in the donor entry until the show event clears it.
            updateStatusModel("consumeLoaded", adPlacement = key)

            return loadedAdModel
        } else {
            Log.e(logTag, "$adPlacement STORE_FLOW consumeLoadedAd Final ($type): No available ads found in cache. requestedFloor $requestedFloor")
            return null
        }
    }


}
