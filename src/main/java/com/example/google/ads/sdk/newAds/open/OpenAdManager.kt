/*
 * Loads and shows an app-open ad for one placement, trying the configured ad units in priority
 * order until one loads. Load state and any loaded ad live in a status model that is read again
 * from AdStatusCache on every access and written back to its openStatusMap under the placement
 * key. loadOpenAd checks the ads setting, the network and the remote flag, and may post a loading
 * dialog. It then either shows a cached ad or starts tryLoadAds, which calls loadAd for each unit
 * and showOpenAd on the first success. Early exits, total failure, dismissal and show failure all
 * end in onContinue; loadAdByType chooses between this path and native ads by the configured type.
 */
package com.example.google.ads.sdk.newAds.open

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.dialog2.LoadingDialog
import com.example.app.ads.helper.utils.AdLogger
import app.flags.AdOpenState
import util.NetworkUtil
import com.example.google.ads.sdk.events.AdEventAction
import com.example.google.ads.sdk.events.AdEventReporter
import com.example.google.ads.sdk.newAds.nativead.NativeAdCallback
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.showFullScreenNative
import com.example.google.ads.sdk.newAds.util.AdConfigManager
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest
import com.google.android.libraries.ads.mobile.sdk.common.AdValue
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd
import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAdEventCallback
import app.ads.config.AdStatusCache
import consent.AdSettings

/**
 * With preload set, construction starts a load that only stores the ad; showDialog enables the
 * delayed loading dialog; language is passed to LoadingDialog and to the full-screen native ad.
 */
class OpenAdManager(
    val context: Context,
    private val adPlacement: String,
    private val initialIndex: Int = 1,
    private val preload: Boolean = false,
    private val showDialog: Boolean = false,
    private val language: String = "en"
) {
    val logTag = "Ads_OpenLog"
    /**
     * Built once at construction from the placement's config; it is empty when no config exists,
     * and later loads then go straight to onAllAdsFailed.
     */
    private val adModelList = OpenAdModelFactory.createAdModels(adPlacement, context)
    /**
     * Each read goes through the cache, so code that changes a field calls openStatusMap.put
     * afterwards to store the object under this placement.
     */
    val openAdStatus: OpenPriorityAdStatusModel
        get() = AdStatusCache.instance.getOpenPriorityStatus(context, adPlacement, adModelList)

    var loadingDialog: LoadingDialog? = null
        private set
    /**
     * Compared with the configured adType in loadAdByType: 1 selects the app-open path, 2 selects
     * native, and any other value (including null) falls to the else branch.
     */
    private var fullScreenTypeId = 1
    private var nativeTypeId = 2
    private var onAdDismissed: (() -> Unit)? = null
    /**
     * Holds the value from the latest loadOpenAd call; when true it blocks the dialog and skips
     * showing a cached ad.
     */
    private var forceLoad = false
    /**
     * Set by onContinue and reset at the start of loadOpenAd; the delayed showDialog reads it so
     * it does not open after the flow has finished.
     */
    private var isFlowEnded = false

    /**
     * Single exit path: closes the loading dialog, ends the loading state, then runs the caller's
     * callback. The any-ad-open flag is cleared by this ad's own dismiss or show failure, so
     * another ad still on screen keeps it.
     */
    private val onContinue = {
        isFlowEnded = true
        AdLogger.logEvent(logTag, "loadOpenAd: onDismiss now next action call")
        if (loadingDialog?.isShowing == true)
            loadingDialog?.dismiss()
        openAdStatus.isAdLoadingRunning = false
        onAdDismissed?.invoke()
    }

    init {
        // A preload only starts when no load is already running and no ad is cached for this
        // placement; with preload set, a loaded ad is stored but not shown.
        if (preload && !openAdStatus.isAdLoadingRunning && openAdStatus.loadedAdModel == null) {
            // A null activity works here: the dialog needs an activity, the cached-ad branch
            // cannot run because loadedAdModel was null, and with preload tryLoadAds never calls
            // showOpenAd.
            loadOpenAd(null)
        }
    }

    private fun tryLoadAds(
        activity: Activity?,
    ) {
        // The nested function captures this counter, so it advances across async callbacks; with
        // three units, if the first two fail index reaches 2, and if the third also fails index 3
        // equals size and onAllAdsFailed runs.
        var index = 0

        // Tries the ad units in priority order until one of them loads
        fun loadAdAtIndex() {
            if (index >= adModelList.size) {
                onAllAdsFailed()
                return
            }

            val adModel = adModelList[index]
            loadAd(adModel) { loadedAdModel ->
                if (loadedAdModel != null && loadedAdModel.loadedAd != null) {
                    // The loaded copy is cached and written back before any show, so if the show
                    // is skipped because another ad is open, the ad stays available for the next
                    // loadOpenAd.
                    openAdStatus.isAdLoadingRunning = false
                    openAdStatus.loadedAdModel = loadedAdModel
                    AdStatusCache.instance.openStatusMap.put(adPlacement, openAdStatus)
                    // On a preload success the flow stops here, with no onContinue and no
                    // callback.
                    if (!preload) {
                        AdLogger.log(logTag, "tryLoadAd: show called start runnable")
                        showOpenAd(activity, loadedAdModel)
                    }
                } else {
                    index++
                    loadAdAtIndex()
                }
            }
        }

        loadAdAtIndex()

    }

    /**
     * Reports each request through function with a copy of the model: the loaded ad on success, or
     * loadedAd = null on failure, which tryLoadAds treats as a cue to move to the next unit.
     */
    private fun loadAd(adModel: OpenAdModel, function: (OpenAdModel?) -> Unit) {
        AdLogger.log(logTag, "$adPlacement adModel:- $adModel")
        AppOpenAd.load(
            AdRequest.Builder(adModel.adId).build(),
            object : AdLoadCallback<AppOpenAd> {
                override fun onAdLoaded(ad: AppOpenAd) {
                    AdLogger.logEvent(
                        logTag,
                        "onAdLoaded:- ${adModel.eventName}\nAdId:- ${adModel.adId}"
                    )
                    AdEventReporter.instance.logFirebaseAdEvent(
                        context,
                        adModel.eventName,
                        ad,
                        AdEventAction.LOAD,
                    )
                    // The copy leaves the entry in adModelList unchanged; the loaded ad lives only
                    // in the copy held by the status model.
                    function(adModel.copy(loadedAd = ad))
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    AdLogger.logEvent(
                        logTag,
                        "\n onAdFailedToLoad:-${adModel.eventName}\n adError:$adError"
                    )
                    AdEventReporter.instance.logFirebaseAdEvent(
                        context,
                        adModel.eventName,
                        adError,
                        AdEventAction.FAIL
                    )

                    function(adModel.copy(loadedAd = null))
                }
            }
        )
    }

    /**
     * Drops the cached ad and the loading flag so the next loadOpenAd starts a fresh load; it runs
     * after dismissal or show failure, when ads are disabled, and on total failure.
     */
    fun clearAdObject() {
        AdLogger.log(logTag, "$adPlacement clearAdObject")
        openAdStatus.loadedAdModel = null
        openAdStatus.isAdLoadingRunning = false
        AdStatusCache.instance.openStatusMap.put(adPlacement, openAdStatus)
    }

    fun showOpenAd(activity: Activity?, adModel: OpenAdModel) {
        AdLogger.log(logTag, "$adPlacement showOpenAd adModel:- $adModel")

        // When another ad is on screen this ad is not shown and not cleared, so it stays cached
        // while the flow continues.
        if (AdOpenState.isAnyAdOpen()) {
            AdLogger.log(logTag, "isAnyAdOpen true")
            onContinue.invoke()
            return
        }

        // The callback is attached before show so that every event from this ad comes back here.
        adModel.loadedAd?.adEventCallback =
            object : AppOpenAdEventCallback {
                override fun onAdDismissedFullScreenContent() {
                    AdLogger.logEvent(
                        logTag,
                        "${adModel.eventName} onAdDismissedFullScreenContent:-\nAdId:- ${adModel.adId}"
                    )
                    AdEventReporter.instance.logFirebaseAdEvent(
                        context,
                        adModel.eventName,
                        adModel.loadedAd, AdEventAction.CLOSE
                    )

                    // The order is clear the cache, then clear the global flag, then continue, so
                    // the caller's next step sees no cached ad and no open ad.
                    clearAdObject()
                    AdOpenState.setAnyAdOpen(false)
                    onContinue.invoke()
                }

                override fun onAdFailedToShowFullScreenContent(fullScreenContentError: FullScreenContentError) {
                    AdLogger.logEvent(
                        logTag,
                        "${adModel.eventName} onAdFailedToShowFullScreenContent:-\nAdId:- ${adModel.adId}" + "\nadError:$fullScreenContentError"
                    )
                    AdEventReporter.instance.logFirebaseAdEvent(
                        context,
                        adModel.eventName,
                        fullScreenContentError, AdEventAction.FTS
                    )
                    clearAdObject()
                    AdOpenState.setAnyAdOpen(false)
                    onContinue.invoke()
                }

                override fun onAdShowedFullScreenContent() {
                    AdLogger.logEvent(logTag, "${adModel.eventName} onAdShowedFullScreenContent")
                    // Setting the flag makes any other showOpenAd call skip its ad while this one
                    // is visible.
                    AdOpenState.setAnyAdOpen(true)
                    // The dialog is closed as soon as the ad covers the screen; onContinue checks
                    // isShowing later, so it does not dismiss a second time.
                    loadingDialog?.let {
                        if (it.isShowing) {
                            it.dismiss()
                        }
                    }
                }

                override fun onAdImpression() {
                    AdLogger.logEvent(logTag, "${adModel.eventName} onAdImpression")
                    AdEventReporter.instance.logFirebaseAdEvent(
                        context,
                        adModel.eventName,
                        adModel.loadedAd, AdEventAction.SHOW
                    )
                    dismissNativeAd()
                }

                override fun onAdPaid(adValue: AdValue) {
                    super.onAdPaid(adValue)
                    // The value is in micros as given by AdValue; the source name falls back to
                    // "Admob" when response info is missing.
                    val value = adValue.valueMicros
                    AdEventReporter.instance.logFacebookAdEvent(
                        context, "openad",
                        adModel.eventName, adValue.currencyCode, value,
                        adModel.loadedAd?.responseInfo?.loadedAdSourceResponseInfo?.name ?: "Admob",
                        adModel.adId, adValue.precisionType
                    )


                }

                override fun onAdClicked() {
                    AdLogger.logEvent(logTag, "${adModel.eventName} onAdClicked")
                    AdEventReporter.instance.logFirebaseAdEvent(
                        context,
                        adModel.eventName,
                        adModel.loadedAd, AdEventAction.CLICK
                    )
                    AdOpenState.setAnyAdOpen(true)
                }
            }


        // show needs an Activity, so a null activity throws; a null loadedAd also throws, because
        // the safe call yields null and reaches the elvis.
        adModel.loadedAd?.show(activity ?: throw RuntimeException("Activity Variable null found"))
            ?: throw RuntimeException("Activity Variable null found")

    }

    fun loadOpenAd(
        activity: Activity?,
        forceLoad: Boolean = false,
        fOnAdDismissed: () -> Unit = { doNothing() },
    ) {
        AdLogger.log(logTag, "$adPlacement loadOpenAd called mLanguage: $language")
        // These settings are kept per call, so a later call replaces the earlier callback, and
        // only the latest caller's callback runs on exit.
        this.forceLoad = forceLoad
        this.onAdDismissed = fOnAdDismissed
        isFlowEnded = false

        // When ads are turned off, any cached ad is dropped as well as skipped.
        if (!AdSettings.isNeedToShowAds()) {
            AdLogger.log(logTag, "$adPlacement isNeedToShowAds false")
            clearAdObject()
            onContinue.invoke()
            return
        }

        // A null result counts as offline, but a cached ad still goes through while offline
        // because showing it needs no network.
        if (NetworkUtil.getInstance().isOnline() != true && openAdStatus.loadedAdModel == null) {
            AdLogger.log(logTag, "$adPlacement isOnline false mOpenAdStatusModel.loadedAdModel null")
            onContinue.invoke()
            return
        }

        // Only an explicit false stops the flow; a missing config (null) passes this check.
        if (AdConfigManager.getAdConfig(AdConfigManager.AdType.OPEN, adPlacement, context)?.isShowAdRemoteFlag == false) {
            AdLogger.log(logTag, "$adPlacement isShowAdRemoteFlag false")
            onContinue.invoke()
            return
        }


        AdLogger.log(logTag, "activity:- $activity")
        // The dialog is posted 200 ms later on the main looper, and only for a live activity that
        // is attached to a window; an exit before then sets isFlowEnded, so showDialog skips.
        if (!this.forceLoad && showDialog && activity != null && !activity.isFinishing && !activity.isDestroyed && activity.window?.decorView?.isAttachedToWindow == true) {
            AdLogger.log(logTag, "$adPlacement dialog show")
            AdOpenState.setLoadingShown(true)
            Handler(Looper.getMainLooper()).postDelayed({
                showDialog()
            }, 200)
        }


        // A cached ad from a preload or an earlier skipped show is used before any new load.
        openAdStatus.loadedAdModel?.let {
            AdLogger.log(logTag, "$adPlacement Ads Already Loaded")
            // With forceLoad, a cached ad is left in place and the flow continues at once.
            if (!this.forceLoad)
                showOpenAd(activity, it)
            else
                onContinue.invoke()
            return
        }


        AdLogger.log(logTag, "$adPlacement openAdIdList $adModelList")
        if (adModelList.isNotEmpty()) {
            AdLogger.log(logTag, "$adPlacement Ads Loading Start")
            // The loading flag is stored in the cache before tryLoadAds starts, so the init
            // preload check on another instance for this placement sees that a load is running.
            openAdStatus.isAdLoadingRunning = true
            AdStatusCache.instance.openStatusMap.put(adPlacement, openAdStatus)
            tryLoadAds(
                activity
            )
        } else {
            // A placement with no ad units ends the same way as one where every unit failed.
            onAllAdsFailed()
        }
    }

    private fun doNothing() {}

    fun onAllAdsFailed() {
        AdLogger.log(logTag, "tryLoadAd: failed")
        clearAdObject()
        onContinue.invoke()
    }

    private fun showDialog() {
        // A flow that already ended (a fast failure) gets no dialog, as nothing would dismiss it.
        if (isFlowEnded) return
        loadingDialog = LoadingDialog(context, language)
        loadingDialog?.show()
    }

    /**
     * nativeSubClose also serves as forceLoad for loadOpenAd. For type 2 with nativeSubClose, the
     * native ad is only started and fOnAdDismissed runs at once without waiting for it; otherwise
     * showFullScreenNative gets the callback.
     */
    fun loadAdByType(activity: Activity, nativeSubClose: Boolean = false, fOnAdDismissed: () -> Unit) {
        val adType = AdConfigManager.getAdConfig(AdConfigManager.AdType.OPEN, adPlacement, activity)?.adType
        Log.e("OPEN_AD", "loadTypoAds: mAdType:${adType}")
        when (adType) {
            fullScreenTypeId -> {
                loadOpenAd(activity, nativeSubClose) { runFullScreenDismiss(fOnAdDismissed) }
            }
            nativeTypeId -> {
                if (nativeSubClose) {
                    AdLogger.logEvent(logTag,"requestNatSubClose start")
                    showNativeSubCloseAd(activity, adPlacement)
                    fOnAdDismissed()
                } else {
                    AdLogger.log(logTag, "$adPlacement showFullScreenNative")
                    showFullScreenNative(
                        activity, adPlacement,
                        fOnAdDismissed = fOnAdDismissed,
                        mLanguage = language) //Native Full Screen


                }
            }
            else -> {
                loadOpenAd(activity, nativeSubClose) { runNativeDismiss(fOnAdDismissed) }
            }

        }
    }

    private fun runFullScreenDismiss(function: () -> Unit) {
        function.invoke()
    }
    private fun runNativeDismiss(function: () -> Unit) {
       function.invoke()
    }


    /**
     * The controller is not stored; its failure and shown callbacks each call dismissNativeAd.
     */
    private fun showNativeSubCloseAd(activity: Activity, adPlacement: String) {
        NativeAdController(
            context = activity,
            adPlacement = adPlacement,
            isPreloadAd = true,
            isReloadAdFirebaseFlag = false,
            isNeedToAttachLifecycle = false,
            callback = object : NativeAdCallback {
                override fun onAdFailed() {
                    super.onAdFailed()
                    dismissNativeAd()
                }

                override fun onAdShown() {
                    super.onAdShown()
                    dismissNativeAd()
                }
            }
        )
    }

    fun dismissNativeAd() : NativeAdController? {
        return null

    }

}
