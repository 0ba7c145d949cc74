package com.ixsavo.control.universal.forall.tv.utilities

import android.app.Activity
import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.util.AppState
import com.ixsavo.control.universal.forall.tv.notification.NotificationWorker
import java.util.concurrent.TimeUnit
import util.AppHelper
import util.AppHelper.openPremiumScreen
import util.AppHelper.shareAppLink

/**
 * Click and screen events of the cast hub and the remote screens (to the log, through AppHelper),
 * and the launch source: the "...remotesplashACT" name of the screen a remote was opened from,
 * which the remote screens read back to pick their header and back behaviour.
 */
object Analytics {
    private var launchSource = ""
    private var remoteName = ""

    @JvmStatic fun logClick(event: String) = AppHelper.logTvNewEvent(event)
    @JvmStatic fun logClick(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun logClickEvent(event: String) = AppHelper.logTvNewEvent(event)
    @JvmStatic fun logEvent(event: String) = AppHelper.logTvNewEvent(event)
    @JvmStatic fun logEvent(key: String, value: String) = AppHelper.logCustomParam(key, value)
    @JvmStatic fun logEventWithValue(key: String, value: String) = AppHelper.logCustomParam(key, value)
    @JvmStatic fun logSelectContent(key: String, value: String) = AppHelper.logCustomParam(key, value)
    @JvmStatic fun logScreenEvent(screen: String) = AppHelper.logOpenActivity(screen)

    /** The screen a remote is opened from: logged, and kept as the launch source. */
    @JvmStatic
    fun logScreen(screen: String) {
        launchSource = screen
        AppHelper.logOpenActivity(screen)
    }

    @JvmStatic fun trackScreen(screen: String) = logScreen(screen)
    @JvmStatic fun getLaunchSource() = launchSource
    @JvmStatic fun getSplashName() = launchSource
    @JvmStatic fun getOpenedFrom() = launchSource
    @JvmStatic fun getRemoteName() = remoteName
    @JvmStatic fun setRemoteName(name: String) { remoteName = name }

    @JvmStatic fun trackButtonClick(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun onButtonPress(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun onButtonPressed(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun onKeyPress(context: Context) = AppState.trackKeyPress(context)

    @JvmStatic fun openYoutubePremium(activity: Activity) = activity.openPremiumScreen()
    @JvmStatic fun shareApp(activity: Activity) = activity.shareAppLink()
    @JvmStatic fun isActivityRunning(activity: Activity) = !activity.isFinishing && !activity.isDestroyed

    /** The subscription offer (NotificationWorker) runs again after delayMillis. */
    @JvmStatic
    fun scheduleRetry(context: Context, delayMillis: Long) {
        val request = OneTimeWorkRequest.Builder(NotificationWorker::class.java)
            .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork("subscription_offer_notification", ExistingWorkPolicy.REPLACE, request)
    }
}
