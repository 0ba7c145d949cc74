/*
 * Loads one splash interstitial and shows it once a minimum delay has passed and an ad is ready,
 * reporting each step to the registered AdCallback listeners. requestAds either starts a load or
 * takes a preloaded ad and shows it at once. A load uses one of three id strategies, then two
 * coroutines run side by side: loadJob waits timeoutMillis and then shows or gives up, and
 * delayJob sets delayElapsed after delayMillis. The shared loadedAd and delayElapsed fields, with
 * loadJob's state, decide which path calls showInterAds. The listener from createAdListener turns
 * SDK events into tracker calls, dialog dismissal and fan-out to callbacks.
 */
package com.ads.admob.helper.interstitial

import android.app.Activity
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.ads.admob.admob.AdRequester
import com.ads.admob.helper.AdsHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import app.dialog2.LoadingDialog
import l3.AdRequest
import l3.AdState
import p3.AdCallback
import v2.AdTracker
import z2.LoadedAd
import java.io.IOException
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class InterstitialAdSplashHelper(
    private val activity: Activity,
    private val lifecycleOwner: LifecycleOwner,
    private val config: AdConfig
) : AdsHelper(
    activity,
    lifecycleOwner,
    config
) {

    /**
     * Cancels the pending timeout before showing the loading dialog; any exception from showing
     * the window is swallowed.
     */
    private fun showAd() {
        try {
            cancelTimeout()
            dialog.show()
        } catch (_: Exception) {

        }
    }

    companion object {
        private val TAG = InterstitialAdSplashHelper::class.simpleName
    }

    /**
     * Built on first access, so the access inside dismissDialog creates the dialog if it was never
     * shown.
     */
    private val dialog by lazy { createDialog() }
    /**
     * Iteration works on a snapshot, so a callback added while events are being dispatched does
     * not break the loop.
     */
    private val adCallbacks = CopyOnWriteArrayList<AdCallback>()

    /**
     * Starts as Enabled or Disabled according to canLoadAds at construction; requestAds later
     * moves it to Loading or Loaded.
     */
    private val adStateFlow = MutableStateFlow<AdState>(
        if (canLoadAds()) AdState.Enabled else AdState.Disabled
    )

    /**
     * Set by the internal onAdLoaded or by a Preloaded request; a non-null value with autoShow
     * lets the delay or timeout path show the ad.
     */
    var loadedAd: LoadedAd? = null
        private set
    private var loadJob: Job? = null
    private var delayJob: Job? = null
    /**
     * Set to true only by delayJob and never reset here, so after the first delay every later load
     * can show at once.
     */
    private var delayElapsed = false
    private var timeoutJob: Job? = null

    // Public API
    fun addAdCallback(adCallback: AdCallback) {
        adCallbacks.add(adCallback)
    }

    override fun requestAds(param: AdRequest) {
        lifecycleOwner.lifecycleScope.launch {
            if (canLoadAds()) {
                when (param) {
                    is AdRequest.Reload -> {
                        // Sets the flag only if no load is marked in progress; the result is
                        // ignored, so a request still goes ahead when one is already running.
                        loadInProgress.compareAndSet(false, true)
                        // Loading is emitted only when nothing is cached, so reloading over an
                        // existing ad keeps the current state.
                        if (loadedAd == null) adStateFlow.emit(AdState.Loading)
                        createInterAds(activity = activity)
                    }

                    is AdRequest.Preloaded -> {
                        loadInProgress.compareAndSet(false, true)
                        loadedAd = param.ad
                        adStateFlow.emit(AdState.Loaded)
                        showInterAds(activity = activity)
                    }
                }
            } else {
                // Listeners get onAdClosed straight away when ads are disabled, so the splash flow
                // can move on.
                forEachCallback { it.onAdClosed() }
            }
        }
    }

    private fun cancelTimeout() {
        timeoutJob?.cancel()
        timeoutJob = null
    }

    private fun createInterAds(activity: Activity) {
        // An exception here, such as the IOException below, is only logged; it ends the job before
        // the timeout, so this job never sends onAdClosed.
        loadJob = lifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, e -> Log.e(TAG, "Load job ended", e) }) {
            // Load ad(s)
            if (config.adIds.isNotEmpty()) {
                // One or two ids are rejected; an empty list falls through to the other
                // strategies.
                if (config.adIds.size < 3) {
                    throw IOException(
                        "List ads ID must contain at least 3 items, " +
                                "current size: ${config.adIds.size} you should use load requestAdsAlternate"
                    )
                }

                loadAdsInOrder(
                    activity,
                    config.adIds,
                    createAdListener()
                )
            } else if (config.alternateAdId != null) {
                // alternateAdId is tried first and config.adId is passed as the fallback.
                requestAdsAlternate(
                    activity,
                    config.alternateAdId!!,
                    config.adId,
                    createAdListener()
                )
            } else {
                AdRequester.instance.load(
                    activity,
                    config.adId,
                    config.adType,
                    createAdListener()
                )
            }

            // Start a timeout; if nothing loaded and no show requested, finish
            delay(config.timeoutMillis)
            // Example with delayMillis 2000 and timeoutMillis 5000: an ad loaded at 1000 is shown
            // by delayJob at 2000, and one at 3000 is shown by onAdLoaded. With no ad at 5000,
            // listeners get onAdClosed.
            when {
                loadedAd != null && config.autoShow -> showInterAds(activity)

                else -> {
                    forEachCallback { it.onAdClosed() }
                    // Cancelling its own job marks it inactive, so a late onAdLoaded fails the
                    // isActive check and only notifies listeners.
                    loadJob?.cancel()
                }
            }
        }

        // Track when minimum delay has elapsed
        delayJob = lifecycleOwner.lifecycleScope.launch {
            // Runs alongside loadJob and is not cancelled by any path here.
            delay(config.delayMillis)
            delayElapsed = true
            if (loadedAd != null && config.autoShow) {
                showInterAds(activity)
            }
        }
    }

    private fun createDialog(): LoadingDialog {
        return LoadingDialog(activity).apply {
            // Records the owner so dismissDialog can check that the activity is still alive.
            ownerActivity = activity
        }
    }

    private fun dismissDialog() {
        try {
            val ownerActivity = dialog.ownerActivity
            // Dismisses only when the owner activity exists, is not destroyed and still has a
            // window manager.
            if (ownerActivity != null && !ownerActivity.isDestroyed && ownerActivity.windowManager != null) {
                dialog.dismiss()
            }
        } catch (_: Exception) {
        }
    }

    private fun forEachCallback(action: (AdCallback) -> Unit) {
        adCallbacks.forEach(action)
    }

    private fun createAdListener(): AdCallback = object : AdCallback {
        override fun onAdLoaded(data: LoadedAd) {
            loadedAd = data
            lifecycleOwner.lifecycleScope.launch {
                invokeListenerAdCallbackOnAdLoaded(this@InterstitialAdSplashHelper)
            }
            when {
                // Shows at once only if the delay has passed, autoShow is on and the timeout has
                // not fired. Otherwise listeners just get onAdLoaded, and delayJob or the timeout
                // may show the ad later.
                delayElapsed && config.autoShow && loadJob?.isActive == true -> showInterAds(activity)
                else -> forEachCallback { it.onAdLoaded(data) }
            }
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            // Cancelling loadJob stops the timeout from sending a second onAdClosed; listeners get
            // onAdClosed before onAdFailedToLoad.
            loadJob?.cancel()
            forEachCallback { it.onAdClosed() }
            forEachCallback { it.onAdFailedToLoad(loadAdError) }
        }

        override fun onAdDismissed() {
            dismissDialog()
            cancelTimeout()
            forEachCallback { it.onAdDismissed() }
            AdTracker.instance.trackDismiss()
        }

        override fun onAdShown() {
            AdTracker.instance.trackShow()
            lifecycleOwner.lifecycleScope.launch {
                onInterstitialShowCallback(this@InterstitialAdSplashHelper)
            }

            // Cancels the timeout coroutine so its branch cannot run while the ad is on screen.
            loadJob?.cancel()
        }

        override fun onAdClosed() {
            dismissDialog()
            cancelTimeout()
            AdTracker.instance.trackDismiss()
            forEachCallback { it.onAdClosed() }
        }

        override fun onAdClicked() {
            forEachCallback { it.onAdClicked() }
        }

        override fun onAdFailedToShow(adError: AdError) {
            AdTracker.instance.trackDismiss()
            dismissDialog()
            cancelTimeout()
            lifecycleOwner.lifecycleScope.launch {
                onAdFailedToShowCallback(this@InterstitialAdSplashHelper)
            }
            forEachCallback { it.onAdFailedToShow(adError) }
            // Only report the close while resumed
            if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.RESUMED) {
                // When not resumed, listeners get onAdFailedToShow but no close event.
                forEachCallback { it.onAdClosed() }
            }
        }

        override fun onAdImpression() {
            forEachCallback { it.onAdImpression() }
        }
    }

    private fun loadAdsInOrder(
        activity: Activity,
        ads: List<String>,
        callback: AdCallback
    ) {
        // Starts the walk at index 0, with this helper passed along for its config.
        loadAdAt(ads, callback, activity, this, 0)
    }

    // Tries the ad ids one after another until one of them loads
    private fun loadAdAt(
        ads: List<String>,
        callback: AdCallback,
        activity: Activity,
        helper: InterstitialAdSplashHelper,
        index: Int
    ) {
        // Example with three ids: if all fail, indexes 0, 1 and 2 each recurse, and index 3
        // reports one LoadAdError with code 404.
        if (index >= ads.size) {
            callback.onAdFailedToLoad(LoadAdError(404, "All ads failed to load", "", null, null))
            return
        }
        AdRequester.instance.load(
            activity,
            ads[index],
            helper.config.adType,
            object : AdCallback {
                override fun onAdDismissed() {
                    callback.onAdDismissed()
                }

                override fun onAdLoaded(data: LoadedAd) {
                    Log.d(TAG, "Ad loaded successfully from ${ads[index]}")
                    callback.onAdLoaded(data)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    Log.d(TAG, "Ad failed to load from ${ads[index]}, trying next...")
                    // The next request starts only from this failure callback, so at most one id
                    // is in flight at a time.
                    loadAdAt(ads, callback, activity, helper, index + 1)
                }

                override fun onAdShown() {
                    callback.onAdShown()
                }

                override fun onAdClosed() {
                    callback.onAdClosed()
                }

                override fun onAdClicked() {
                    callback.onAdClicked()
                }

                override fun onAdFailedToShow(adError: AdError) {
                    callback.onAdFailedToShow(adError)
                }

                override fun onAdImpression() {
                    callback.onAdImpression()
                }
            }
        )
    }

    private fun requestAdsAlternate(
        activity: Activity,
        primaryId: String,
        fallbackId: String,
        callback: AdCallback
    ) {
        Log.d(TAG, "requestAdsAlternate: ")
        // The primary id is requested with AlternateAdCallback, which is given the fallback id and
        // the outer listener.
        AdRequester.instance.load(
            activity,
            primaryId,
            config.adType,
            AlternateAdCallback(
                wrappedCallback = callback,
                activity = activity,
                fallbackAdId = fallbackId,
                helper = this
            )
        )
    }

    private fun showInterAds(activity: Activity) {
        lifecycleOwner.lifecycleScope.launch {
            // The block runs each time the owner reaches RESUMED and is cancelled when it drops
            // below, so showing never starts while paused.
            lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                showInterAdsOnResume(this@InterstitialAdSplashHelper, activity = activity)
            }
        }
    }
}
