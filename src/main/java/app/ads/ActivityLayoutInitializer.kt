package app.ads

import android.widget.LinearLayout

import androidx.activity.ComponentActivity

/**
 * Sets a new [LinearLayout] as the activity's content view and passes it on to [onLayoutReady].
 */
internal abstract class ActivityLayoutInitializer : ActivityLifecycleHandler {
  /**
   * Final so subclasses cannot skip installing the layout; they hook in through onLayoutReady.
   */
  final override fun attach(activity: ComponentActivity) {
    val layout = LinearLayout(activity)
    activity.setContentView(layout)

    // Called only after the layout is the content view, so it is already attached to the activity.
    onLayoutReady(activity,layout)
  }

  abstract fun onLayoutReady(activity: ComponentActivity, layout: LinearLayout)
}
