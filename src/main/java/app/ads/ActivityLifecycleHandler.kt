/*
 * Declares the activity lifecycle callbacks an implementer receives; only attach and onDestroy
 * must be implemented, every other hook does nothing by default, and onFullScreenContentError
 * suspends, so it needs a coroutine.
 */
package app.ads

import android.content.res.Configuration
import androidx.activity.ComponentActivity
import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentError

interface ActivityLifecycleHandler {
  suspend fun onFullScreenContentError(error: FullScreenContentError) {}

  fun attach(componentActivity: ComponentActivity)

  fun onResume() {}

  fun onPause() {}

  fun onRestart() {}

  fun onStop() {}

  fun onStart() {}

  fun onDestroy()

  fun onConfigurationChanged(configuration: Configuration) {}

  fun onCreate() {}

  fun onFinish() {}
}
