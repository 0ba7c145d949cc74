/*
 * Remembers the most recently resumed activity by listening to the application's activity
 * lifecycle, and passes boolean preference writes on to PrefKeys.
 */
package app.startup

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.prefs.PrefKeys

class ActivityTracker(private val myApplication: Context) : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    /**
     * If the context is not an Application, the as? cast yields null, nothing is registered and
     * currentActivity stays null.
     */
    init {
        // Screens also hold one over themselves for the flags below; only the Application tracks.
        (myApplication as? Application)?.registerActivityLifecycleCallbacks(this)
    }

    fun putBoolean(key: String, value: Boolean) = PrefKeys.setBoolean(myApplication, key, value)

    /**
     * Same write as putBoolean.
     */
    fun setBoolean(key: String, value: Boolean) = PrefKeys.setBoolean(myApplication, key, value)

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        // Cleared only if the stopping activity is still the tracked one. When A opens B, B
        // resumes before A stops, so A's stop must not wipe out B.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }
}
