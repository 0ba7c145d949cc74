/*
 * Sends analytics events through the FirebaseAnalytics handle kept on AppHelper, creating that
 * handle from the given activity on first use. logEvent and logEventWithLanguage log under the
 * fixed event name REMOTE_CONTROL with the value as a parameter. logEventByValue and
 * logEventByName use the value itself as both the event name and the parameter key.
 */
package util

import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseEventLogger {

    @JvmStatic
    fun logEvent(activity: Activity, eventValue: String) {
        Log.d("EventHelper2_0", "firebaseNewEvent2_0: <<--Jordan-->> $eventValue")

        // This lazy init is shared with AppHelper, and a later initFirebase call replaces the
        // instance created here.
        if (AppHelper.firebaseAnalytics == null) {
            AppHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        }

        val bundle = Bundle().apply {
            putString("REMOTE_CONTROL", eventValue)
        }

        AppHelper.firebaseAnalytics?.logEvent("REMOTE_CONTROL", bundle)
    }


    @JvmStatic
    fun logEventWithLanguage(activity: Activity, param1: String, param2: String) {
        Log.d("EventHelper2_0", "firebaseNewEvent2_0: <<--Jordan-->> $param1 : $param2")

        if (AppHelper.firebaseAnalytics == null) {
            AppHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        }

        val bundle = Bundle().apply {
            putString("REMOTE_CONTROL", param1)
            putString("REMOTE_CONTROL_LANGUAGE", param2)
        }

        // Use the unified event name
        AppHelper.firebaseAnalytics?.logEvent("REMOTE_CONTROL", bundle)
    }

    @JvmStatic
    fun logEventByValue(activity: Activity, eventValue: String) {
        Log.d("EventHelper3_0", "firebaseNewEvent3_0: <<--Jordan-->> $eventValue")

        if (AppHelper.firebaseAnalytics == null) {
            AppHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        }

        // For "Home_Open" this logs an event named Home_Open whose bundle maps Home_Open to
        // Home_Open.
        val eventName = eventValue // Use the value as the key

        val bundle = Bundle().apply {
            putString(eventName, eventValue)
        }

        AppHelper.firebaseAnalytics?.logEvent(eventName, bundle)
    }


    @JvmStatic
    fun logEventByName(activity: Activity, eventName: String) {
        if (AppHelper.firebaseAnalytics == null) {
            AppHelper.firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        }

        // Gives the same event as logEventByValue. Only the log line differs: it comes after
        // sending and also records the name's length.
        val eventName = eventName
        val value = eventName

        val bundle = Bundle().apply {
            putString(eventName, value)
        }

        AppHelper.firebaseAnalytics?.logEvent(eventName, bundle)

        Log.e("FIREBASE_REMOTE_EVENTS", "AddFirebaseEvents: $value => ${value.length}")
    }

    /** The same event under the names the smart-TV and device screens use. */
    @JvmStatic
    fun logRemoteEvent(activity: Activity, eventValue: String) = logEvent(activity, eventValue)

    /**
     * Both aliases log under REMOTE_CONTROL through logEvent.
     */
    @JvmStatic
    fun logDeviceEvent(activity: Activity, eventValue: String) = logEvent(activity, eventValue)
}
