/*
 * Shows an app-open ad when an activity comes back to the foreground, and preloads one when an
 * activity pauses. The helper wraps an AppOpenAdManager, whose listener updates the shared
 * AdResumeState, forwards every event to adObservers and schedules delayed reload retries after a
 * load failure. onActivityStarted passes through a chain of gates (enabled, skip flag, exclusions,
 * AdTracker, show cooldown, suppression) before handleShowAppOpenResume shows the ad behind a
 * short loading dialog. Loading on pause only starts after enableResumeAd has been called, and the
 * flags set through the public methods are read by the lifecycle callbacks.
 */
package com.ads.admob.helper.appoppen

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.p_2
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.LoadAdError
import app.dialog2.LoadingDialog
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import listener.AdListener
import model.LoadedAd
import tracking.AdTracker

/**
 * Registers itself both on the given lifecycleOwner and for every activity of the application as
 * soon as it is constructed.
 */
class AppResumeAdHelper(
    private val application: Application,
    private val lifecycleOwner: LifecycleOwner,
    private val config: AppOpenAdConfig
) : p_2, Application.ActivityLifecycleCallbacks {

    /**
     * Iterating this list works on a snapshot, so an observer that adds or removes listeners
     * during dispatch does not break the loop.
     */
    private val adObservers = CopyOnWriteArrayList<AdListener>()
    private val tag = AppResumeAdHelper::class.simpleName

    // Smart state management
    private var isEnabled = true
    private var isAdShowing = false
    /**
     * Holds the load/show bookkeeping that the listener, the cooldown checks and setEnabled all
     * read or reset.
     */
    private val adState = AdResumeState()

    // Retry configuration
    private val maxLoadAttempts = 3
    /**
     * Recomputed on create, start and stop. Matching is by simple class name, so classes with the
     * same simple name in different packages are all excluded.
     */
    private var isCurrentActivityExcluded = false

    // App Open ad management
    private var appOpenAdManager: AppOpenAdManager? = null

    /**
     * One-shot flag: the next qualifying onActivityStarted clears it and returns without showing
     * anything.
     */
    private var skipNextStart = false
    /**
     * While true, onActivityStarted never shows an ad, but loading on pause still goes on.
     */
    private var isAdSuppressed = false

    /**
     * Reused across shows until dismissDialogAndReset clears it, so the next show builds a dialog
     * for the current activity.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Off until enableResumeAd is called. It gates both preloading in onActivityPaused and the
     * delayed retry loads.
     */
    private var isResumeAdEnabled = false

    init {
        // The manager and its listener are set up before activity callbacks are registered at the
        // end of init, so no callback can see a null manager.
        lifecycleOwner.lifecycle.addObserver(this)
        // Initialize AppOpenAdManager
        appOpenAdManager = AppOpenAdManager()
        // Set tag from config
        appOpenAdManager?.setTag(config.tag)
        // Set config for loading behavior
        appOpenAdManager?.setConfig(config)

        // Set listener to update state and notify observers
        appOpenAdManager?.setListener(object : AdListener {
            override fun onAdLoaded(data: LoadedAd) {
                adState.markAdLoaded()
                Log.d(
                    tag,
                    "Ad loaded successfully - hasAdReady: ${adState.hasAdReady}"
                )
                notifyObservers { it.onAdLoaded(data) }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // The retry counter below is separate from adLoadAttempts, which feeds the
                // extended load cooldown in onActivityPaused.
                adState.markAdLoadFailed()
                Log.d(
                    tag,
                    "Ad failed to load - hasAdReady: ${adState.hasAdReady}, adLoadAttempts: ${adState.adLoadAttempts}"
                )
                notifyObservers { it.onAdFailedToLoad(loadAdError) }

                // Tự động retry nếu cấu hình cho phép
                if (config.settings.enableSmartRetry && adState.retryAttempts < config.settings.maxRetryAttempts) {
                    // The delay grows linearly. With retryDelayMs = 1000 the first retry waits
                    // 1000 ms and the second waits 2000 ms, up to maxRetryAttempts.
                    adState.retryAttempts++ // Tăng số lần thử lại
                    val retryDelay = if (config.settings.enableSmartRetry) {
                        // Delay grows with each attempt
                        config.settings.retryDelayMs * adState.retryAttempts
                    } else {
                        // Fixed delay
                        config.settings.retryDelayMs
                    }

                    // Log số lần thử lại
                    Log.d(
                        tag,
                        "Retrying ad load in ${retryDelay}ms (attempt ${adState.retryAttempts})"
                    )
                    // Retry sau thời gian đã tính, sử dụng lifecycleScope của LifecycleOwner
                    lifecycleOwner.lifecycleScope.launch {
                        delay(retryDelay)
                        // Kiểm tra xem resume ad có còn hoạt động không
                        if (isResumeAdEnabled && !isAdShowing) {
                            // When adUnitId is empty, the manager's own loadAd is used instead of
                            // an explicit unit.
                            if (config.adUnitId.isNotEmpty()) {
                                appOpenAdManager?.loadAdWithUnitId(application, config.adUnitId) {
                                }
                            } else {
                                appOpenAdManager?.loadAd(application)
                            }
                        }
                    }
                } else {
                    // Reset số lần thử khi đã đạt giới hạn
                    adState.retryAttempts = 0 // Đặt lại số lần thử lại
                    // The counter was reset to zero just above, so a later failure starts a new
                    // series of retries.
                    Log.d(
                        tag,
                        "Max retry attempts reached or smart retry disabled, stopping retry"
                    )
                }
            }

            override fun onAdClosed() {
                adState.hasAdReady = false
                Log.d(
                    tag,
                    "Ad closed - hasAdReady: ${adState.hasAdReady}"
                )
                notifyObservers { it.onAdClosed() }
            }

            override fun onAdShown() {
                // This timestamp drives the show cooldown check in onActivityStarted.
                adState.lastAdShownTime = System.currentTimeMillis()
                adState.hasAdReady = false
                Log.d(
                    tag,
                    "Ad shown - hasAdReady: ${adState.hasAdReady}"
                )
                notifyObservers { it.onAdShown() }
            }

            override fun onAdClicked() {
                notifyObservers { it.onAdClicked() }
            }

            override fun onAdFailedToShow(adError: AdError) {
                notifyObservers { it.onAdFailedToShow(adError) }
            }

            override fun onAdImpression() {
                notifyObservers { it.onAdImpression() }
            }
        })
        application.registerActivityLifecycleCallbacks(this)
    }

    // ========== ActivityLifecycleCallbacks ==========

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // When disabled, the exclusion flag keeps its last value.
        if (!isEnabled) return

        // Check exclusion theo tên class
        isCurrentActivityExcluded = config.excludedActivities.any { excludedClass ->
            excludedClass.simpleName == activity::class.simpleName
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (!isEnabled || isAdShowing) {
            return
        }

        Log.e(tag, "onActivityStarted: ${activity::class.simpleName}")

        // The flag is consumed only if the helper is enabled and no ad is showing, because the
        // early return above comes first.
        if (skipNextStart) {
            skipNextStart = false
            return
        }

        // Recomputed here because the started activity may differ from the one seen in
        // onActivityCreated.
        isCurrentActivityExcluded = config.excludedActivities.any { excludedClass ->
            excludedClass.simpleName == activity::class.simpleName
        }

        // Không hiển thị ad resume khi đang từ interstitial quay lại
        if (AdTracker.eligible() && !isCurrentActivityExcluded) {
            // The start is handed to AdTracker and consumed. An excluded activity falls through,
            // but it is still rejected by the gate further down.
            AdTracker.resume()
            return
        }

        // Check cooldown
        if (config.settings.enableShowCooldown && System.currentTimeMillis() - adState.lastAdShownTime < config.settings
                .showCooldownMs
        ) {
            // Example: with showCooldownMs = 30000 and an ad shown 10 s ago, 10000 < 30000, so no
            // ad is shown.
            Log.d(tag, "Skip showing ad due to recent show")
            return
        }

        // AdTracker.eligible() is checked again here to cover the excluded-activity case that
        // skipped the branch above.
        if (isCurrentActivityExcluded || isAdSuppressed || AdTracker.isShowingFullscreenAd || AdTracker.eligible()) {
            return
        }

        handleShowAppOpenResume(activity)
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
        // Preloading happens on pause so an ad is ready by the next start.
        if (!isResumeAdEnabled) return

        // Smart cache check - không load nếu đã có ad (kiểm tra cả hasAdReady và isAdAvailable)
        if (appOpenAdManager?.isAdAvailable() == true || adState.hasAdReady) {
            val isAdAvailable = appOpenAdManager?.isAdAvailable()
            val hasAdReady = adState.hasAdReady
            Log.d(
                tag,
                "Skip loading ad - ad is already available (isAdAvailable: $isAdAvailable, hasAdReady: $hasAdReady)"
            )
            return
        }

        // Cooldown check
        if (config.settings.enableLoadCooldown) {
            val currentTime = System.currentTimeMillis()
            // Example: with loadCooldownMs = 5000, a request 3 s after the last one is skipped. If
            // adLoadAttempts has reached 3, requests are skipped until 10 s have passed.
            val shouldSkip = when {
                currentTime - adState.lastAdLoadRequestTime < config.settings.loadCooldownMs -> {
                    Log.d(tag, "Skip loading ad due to cooldown")
                    true
                }

                adState.adLoadAttempts >= maxLoadAttempts
                        && currentTime - adState.lastAdLoadRequestTime < config.settings.loadCooldownMs * 2 -> {
                    Log.d(tag, "Skip loading ad due to extended cooldown after multiple failures")
                    true
                }

                else -> false
            }
            if (shouldSkip) return

            // The request time is stamped only when load cooldown is enabled and the request
            // passes, so with cooldown off this timestamp never moves.
            adState.lastAdLoadRequestTime = currentTime
        }

        Log.d(tag, "Loading ad - adLoadAttempts: ${adState.adLoadAttempts}")
        if (config.adUnitId.isNotEmpty()) {
            appOpenAdManager?.loadAdWithUnitId(application, config.adUnitId) { }
        } else {
            appOpenAdManager?.loadAd(application)
        }
    }

    /**
     * Updates the exclusion flag from the stopping activity for the next start check.
     */
    override fun onActivityStopped(activity: Activity) {
        if (!isEnabled) return

        // Update exclusion status for next resume check
        isCurrentActivityExcluded = config.excludedActivities.any { excludedClass ->
            excludedClass.simpleName == activity::class.simpleName
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    // ========== Public API ==========

    fun enableResumeAd() {
        // No load starts here. The first preload happens at the next onActivityPaused.
        isResumeAdEnabled = true
    }

    /**
     * Lets the caller have the next foreground return pass without an ad.
     */
    fun setSkipNextStart() {
        skipNextStart = true
    }

    fun suppressAd() {
        isAdSuppressed = true
    }

    fun unsuppressAd() {
        isAdSuppressed = false
    }

    fun setEnabled(enabled: Boolean) {
        // Disabling wipes adState, which clears the cooldown and retry bookkeeping. Re-enabling
        // does not reload anything by itself.
        isEnabled = enabled
        if (!enabled) {
            adState.reset()
        }
    }

    // ========== Private Methods ==========

    private fun handleShowAppOpenResume(activity: Activity) {
        if (!isEnabled) {
            return
        }

        val manager = appOpenAdManager
        // When no ad is ready, this start only triggers a load with the activity as context. The
        // ad is shown at a later start, not when the load finishes.
        if (manager == null || !manager.isAdAvailable()) {
            Log.d(tag, "Ad not available, loading new ad")
            manager?.loadAd(activity)
            return
        }

        // The ad is shown only while the owner's lifecycle is exactly CREATED. In any other state
        // this start shows nothing.
        if (lifecycleOwner.lifecycle.currentState == Lifecycle.State.CREATED) {
            // Sử dụng lifecycleOwner.lifecycleScope cho coroutine lifecycle management
            lifecycleOwner.lifecycleScope.launch {
                showLoadingDialog(activity)
                // The loading dialog is put on screen for 100 ms before the ad is requested to
                // show.
                delay(100L)
                appOpenAdManager?.showAdIfAvailable(activity, createAdObserver())
            }
        }
    }

    private fun notifyObservers(action: (AdListener) -> Unit) {
        // Dispatch runs in insertion order on the caller's thread.
        adObservers.forEach(action)
    }

    private fun createAdObserver(): AdListener {
        // Only this per-show listener dismisses the loading dialog, on close, on a load failure or
        // on a show failure. The manager-level listener in init updates adState instead.
        return object : AdListener {
            override fun onAdLoaded(data: LoadedAd) {
                notifyObservers { it.onAdLoaded(data) }
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                dismissDialogAndReset()
                notifyObservers { it.onAdFailedToLoad(loadAdError) }
            }

            override fun onAdClosed() {
                dismissDialogAndReset()
                notifyObservers { it.onAdClosed() }
            }

            override fun onAdShown() {
                notifyObservers { it.onAdShown() }
            }

            override fun onAdClicked() {
                notifyObservers { it.onAdClicked() }
            }

            override fun onAdFailedToShow(adError: AdError) {
                dismissDialogAndReset()
                notifyObservers { it.onAdFailedToShow(adError) }
            }

            override fun onAdImpression() {
                notifyObservers { it.onAdImpression() }
            }
        }
    }

    private fun showLoadingDialog(activity: Activity) {
        // A dialog left over from an earlier show is reused even if it was built for another
        // activity.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(activity)
        }
        loadingDialog?.show()
    }

    // Dismiss dialog an toàn
    private fun dismissDialogAndReset() {
        // If dismiss throws, the exception is caught and the reference is still cleared, so the
        // next show always creates a new dialog.
        try {
            loadingDialog?.dismiss()
            loadingDialog = null
        } catch (e: Exception) {
            loadingDialog = null
            e.printStackTrace()
        }
    }
}
