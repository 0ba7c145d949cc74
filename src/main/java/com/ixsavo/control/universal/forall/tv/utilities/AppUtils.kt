package com.ixsavo.control.universal.forall.tv.utilities

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.util.AppState
import com.ixsavo.control.universal.forall.tv.notification.NotificationReceiver
import util.AppHelper
import util.AppHelper.openCustomTab
import util.AppHelper.openPremiumScreen
import util.AppHelper.playTickSound
import util.AppHelper.redirectToHome
import util.AppHelper.shareAppLink
import util.NetworkUtils

/**
 * The app helpers (util.AppHelper) under the names the screens of the aaKhichdi generation use,
 * with the IR check those screens make before opening a remote.
 */
object AppUtils {

    /** Whether the phone has an IR blaster. */
    @JvmStatic
    fun hasTalvoLin(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_CONSUMER_IR)

    @JvmStatic fun hasIrEmitter(context: Context) = hasTalvoLin(context)
    @JvmStatic fun hasInfrared(context: Context) = hasTalvoLin(context)
    @JvmStatic fun hasInfraredSensor(context: Context) = hasTalvoLin(context)
    @JvmStatic fun isIrSupported(context: Context) = hasTalvoLin(context)
    @JvmStatic fun isRemoteConnected(context: Context) = hasTalvoLin(context)

    /** The saved language applied to a context; the result is the context to use. */
    @JvmStatic fun setLocale(context: Context, language: String?): Context = AppHelper.changeLanguage(context, language ?: "")
    @JvmStatic fun applyLocale(context: Context, language: String?): Context = setLocale(context, language)
    @JvmStatic fun applyLanguage(context: Context, language: String?): Context = setLocale(context, language)
    @JvmStatic fun updateLocale(context: Context, language: String?): Context = setLocale(context, language)
    @JvmStatic fun setLanguage(context: Context, language: String?): Context = setLocale(context, language)
    @JvmStatic fun setAppLanguage(context: Context, language: String?): Context = setLocale(context, language)

    @JvmStatic fun openHome(activity: Activity) = activity.redirectToHome()
    @JvmStatic fun goHome(activity: Activity) = activity.redirectToHome()
    @JvmStatic fun goToMainScreen(activity: Activity) = activity.redirectToHome()
    @JvmStatic fun openMainActivity(activity: Activity) = activity.redirectToHome()
    @JvmStatic fun exitRemote(activity: Activity) = activity.redirectToHome()

    /** Leaves the app: every screen of the task closes. */
    @JvmStatic fun closeApp(activity: Activity) = activity.finishAffinity()
    @JvmStatic fun exitApp(activity: Activity) = activity.finishAffinity()
    @JvmStatic fun closeAll(activity: Activity) = activity.finishAffinity()
    @JvmStatic fun closeActivity(activity: Activity) = activity.finish()
    @JvmStatic fun finishScreen(activity: Activity) = activity.finish()

    @JvmStatic fun openPremium(activity: Activity) = activity.openPremiumScreen()
    @JvmStatic fun openPremiumScreen(activity: Activity) = activity.openPremiumScreen()
    @JvmStatic fun showPremiumScreen(activity: Activity) = activity.openPremiumScreen()
    @JvmStatic fun shareApp(activity: Activity) = activity.shareAppLink()
    @JvmStatic fun rateApp(activity: Activity) = NetworkUtils.openPlayStore(activity, activity.packageName)
    @JvmStatic fun openFeedback(activity: Activity) = com.ixsavo.control.universal.forall.tv.rateandfeedback.library_feedback.FeedbackHelper.show(activity)
    @JvmStatic fun openNotificationUrl(context: Context, url: String) = context.openCustomTab(url)

    @JvmStatic fun init(activity: Activity) = AppHelper.initFirebase(activity)
    @JvmStatic fun initialize(activity: Activity) = AppHelper.initFirebase(activity)
    @JvmStatic fun initAnalytics(activity: Activity) = AppHelper.initFirebase(activity)
    @JvmStatic fun initScreen(activity: Activity) = AppHelper.initFirebase(activity)
    @JvmStatic fun prepareActivity(activity: Activity) = AppHelper.initFirebase(activity)
    @JvmStatic fun prepareScreen(activity: Activity) = AppHelper.initFirebase(activity)
    @JvmStatic fun setupActivity(activity: Activity) = AppHelper.initFirebase(activity)
    @JvmStatic fun setupWindow(activity: Activity) = AppHelper.initFirebase(activity)

    @JvmStatic fun logEvent(event: String) = AppHelper.logTvNewEvent(event)
    @JvmStatic fun trackEvent(event: String) = AppHelper.logTvNewEvent(event)
    @JvmStatic fun logScreen(screen: String) = AppHelper.logOpenActivity(screen)
    @JvmStatic fun trackScreen(screen: String) = AppHelper.logOpenActivity(screen)
    @JvmStatic fun sendCurrentScreenEvent(screen: String) = AppHelper.logOpenActivity(screen)
    @JvmStatic fun sendScreenViewItemListEvents(event: String) = AppHelper.logTvNewEvent(event)
    @JvmStatic fun setCurrentScreen(screen: String) { AppHelper.currentScreen = screen }

    /** A remote key: the key sound, and the key counted. */
    @JvmStatic fun playKeyFeedback(context: Context) = context.playTickSound()
    @JvmStatic fun onRemoteKeyPressed(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun onKeyPressed(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun onButtonClick(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun onButtonTouched(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun showClickFeedback(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun trackClick(context: Context) = AppState.trackKeyPress(context)
    @JvmStatic fun onAppResumed(activity: Activity) = AppState.onActivityResumed(activity, "")

    @JvmStatic fun isConnected(context: Context) = NetworkUtils.isOnline(context)

    // Flags the screens set around taps, launches and ads.
    @JvmStatic var isClickLocked = false
    @JvmStatic var isLaunchLocked = false
    @JvmStatic var isNavigating = false
    @JvmStatic var adEnabled = true
    @JvmStatic var adPending = false
    @JvmStatic var adShown = false

    /** The subscription offer (NotificationReceiver) comes again after delayMillis, by an alarm. */
    @JvmStatic
    fun scheduleReminder(context: Context, delayMillis: Long) {
        val intent = Intent(context, NotificationReceiver::class.java)
        val pendingIntent = PendingIntent.getBroadcast(context, 275, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayMillis, pendingIntent)
    }

    /** This device's id (Settings.Secure.ANDROID_ID), as the remote request sends it. */
    @JvmStatic fun getDeviceId(): String =
        android.provider.Settings.Secure.getString(
            com.ixsavo.control.universal.forall.tv.AppController.instance.contentResolver,
            android.provider.Settings.Secure.ANDROID_ID
        ) ?: ""
}
