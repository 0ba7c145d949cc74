package extensions

import android.provider.Settings
import android.view.View

/**
 * Shows the view, except on Google's test devices (Firebase Test Lab, the Play pre-launch report),
 * where it stays gone.
 */
fun View.skipVisibleOnGoogle() {
    val onTestLab = Settings.System.getString(context.contentResolver, "firebase.test.lab") == "true"
    visibility = if (onTestLab) View.GONE else View.VISIBLE
}
