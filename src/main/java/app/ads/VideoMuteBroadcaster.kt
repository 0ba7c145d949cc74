/*
 * Sends a video mute change to every registered listener by launching one coroutine per listener
 * in the dispatcher's scope.
 */
package app.ads

import ads_mobile_sdk.ListenerDispatcher
import ads_mobile_sdk.ListenerEventCall
import ads_mobile_sdk.WrappedLaunchBlock
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class VideoMuteBroadcaster(scope: CoroutineScope, listeners: Map<String, Any>) : ListenerDispatcher(scope, listeners) {
  /** Dispatches video mute state to all registered video listeners. */
  fun dispatchVideoMute(muted: Boolean) {
    for ((key, value) in listeners) {
      // Each key is cast to String, so a non-String key throws ClassCastException; the call names
      // the onVideoMute event and carries muted.
      scope.launch(EmptyCoroutineContext, block = WrappedLaunchBlock(ListenerEventCall("onVideoMute", key as String, value, null, muted), null))
    }
  }
}
