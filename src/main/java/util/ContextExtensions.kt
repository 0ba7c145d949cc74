package util

import android.app.Activity
import android.content.Context
import app.prefs.PrefKeys

/** Logs a start-up flow event (FirebaseEventLogger). */
fun Activity.logEvents(event: String) = FirebaseEventLogger.logEventByValue(this, event)

/** The country the app runs for: the one the splash stored, India unless set otherwise. */
fun Context.getCountryName(): String =
    PrefKeys.getStringOrDefault(this, "country_name", GalleryConfig.indiaCountry) ?: GalleryConfig.indiaCountry
