package cast

import android.app.Activity
import app.prefs.PrefKeys

/** Counts the cast hub's returns to its home screen that were recorded (every tenth resume). */
object AdCounter {
    fun recordShown(activity: Activity, fromResume: Boolean, onDone: (() -> Unit)?) {
        val count = PrefKeys.getIntOrDefault(activity, "cast_resume_count", 0)
        PrefKeys.setInt(activity, "cast_resume_count", count + 1)
        onDone?.invoke()
    }
}
