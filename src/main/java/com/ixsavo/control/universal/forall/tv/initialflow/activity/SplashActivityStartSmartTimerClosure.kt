/*
 * Waits for the splash interstitial to report ready, capped at the given number of milliseconds,
 * then waits for the AdMob ready flag before handing control to the activity's next step with the
 * reason "auto". Errors other than cancellation still hand control on, while cancellation stops
 * without moving forward.
 */
package com.ixsavo.control.universal.forall.tv.initialflow.activity

import android.os.SystemClock
import android.util.Log
import billing.PremiumStatus
import com.ixsavo.control.universal.forall.tv.AppController
import com.ixsavo.control.universal.forall.tv.adLoading.LiveAdLoading
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull
import util.FirebaseEventLogger

class SplashActivityStartSmartTimerClosure(
    private val time: Long,
    private val activity: SplashActivity
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Race: either interstitial loads (moves forward instantly) OR timer expires.
            // Whichever comes first triggers the same "move forward" action — no ambiguity.
            val adLoadedJob = scope.async {
                LiveAdLoading.interSplashState.filter { it }.first()
                Log.d(activity.logTag, "[Flow] Splash interstitial ready — moving forward")
            }

            // Timeout and ad-ready are treated alike because the result is discarded; a time of
            // zero or less returns at once.
            withTimeoutOrNull(time) { adLoadedJob.await() }

            Log.d(activity.logTag, "[Flow] Timer/Ad event triggered, moving forward.")
            FirebaseEventLogger.logEventByValue(activity, "RTV_SPLASH_TIMER_DONE")

            // Wait until the ready flag is set before moving on
            val t = SystemClock.elapsedRealtime()
            // This wait has no timeout, so if the flag never turns true the activity never moves
            // on.
            AppController.admobReadyFlow.first { it }
            Log.d(activity.logTag, "[Flow] initBillingStateFlow ready after ${SystemClock.elapsedRealtime() - t}ms isShowAds=${PremiumStatus.isPremium()} (false = purchased, may still be stale)")

            activity.afterAppProtectorFlow("auto")
        } catch (e: CancellationException) {
            Log.d(activity.logTag, "[Flow] Smart timer cancelled")
        } catch (e: Exception) {
            Log.e(activity.logTag, "[Flow] startSmartTimer error: ${e.message}")
            activity.afterAppProtectorFlow("auto")
        }
    }
}
