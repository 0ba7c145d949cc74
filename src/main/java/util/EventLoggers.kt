package util

import android.app.Activity
import util.AppHelper.openPremiumScreen
import util.AppHelper.redirectToHome

/** The analytics event of a screen (FirebaseEventLogger) under the names some callers use. */
object FbEvents2 {
    @JvmStatic fun logEvent(activity: Activity, event: String) = FirebaseEventLogger.logEvent(activity, event)
}

object EventLogger {
    @JvmStatic fun logEvent(activity: Activity, event: String) = FirebaseEventLogger.logEvent(activity, event)
}

object EventTracker {
    @JvmStatic fun logEvent(activity: Activity, event: String) = FirebaseEventLogger.logEvent(activity, event)
    @JvmStatic fun trackEvent(activity: Activity, event: String) = FirebaseEventLogger.logEvent(activity, event)
    @JvmStatic fun track(activity: Activity, event: String, value: String) = FirebaseEventLogger.logEventWithLanguage(activity, event, value)
}

/** Events and screens to the log (AppHelper), and the steps that go with them. */
object AnalyticsLogger {
    private var exitDialogShowing = false

    @JvmStatic fun logEvent(activity: Activity, event: String) = FirebaseEventLogger.logEvent(activity, event)
    @JvmStatic fun logEvent(key: String, value: String) = AppHelper.logCustomParam(key, value)
    @JvmStatic fun logTvNewEvent(event: String) = AppHelper.logTvNewEvent(event)
    @JvmStatic fun setScreen(screen: String) = AppHelper.logOpenActivity(screen)
    @JvmStatic fun logSessionStart() = AppHelper.logTvNewEvent("session_start")
    @JvmStatic fun exitToHome(activity: Activity) = activity.redirectToHome()
    @JvmStatic fun openPremiumScreen(activity: Activity) = activity.openPremiumScreen()
    @JvmStatic fun setExitDialogShowing(showing: Boolean) { exitDialogShowing = showing }
    @JvmStatic fun isExitDialogShowing() = exitDialogShowing
}
