package app.startup

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registers itself as soon as it is constructed, so each new instance adds another callback.
 */
class ActivityTracker(myApplication: Application) : Application.ActivityLifecycleCallbacks {
    var currentActivity: Activity? = null
        private set

    init {
        myApplication.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    /**
     * Non-null only from resume until that activity stops or is destroyed.
     */
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
        currentActivity = null
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        currentActivity = null
    }
}
