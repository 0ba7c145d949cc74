package app.ads

import ads_mobile_sdk.ListenerPool
import ads_mobile_sdk.notifyListener

import android.os.Bundle

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A [ListenerPool] for [MetadataListener] pools.
 */
internal class AdMetadataDispatcher(
  backgroundScope: CoroutineScope,
  listeners: Map<Any, MetadataListener>
) : ListenerPool<MetadataListener>(backgroundScope, listeners), MetadataListener {

  /**
   * Notifies every registered listener of the new ad metadata, each in its own coroutine.
   */
  override suspend fun dispatchMetadata(adMetadata: Bundle) {
    // Each listener gets its own coroutine, so this returns before any listener has run.
    for (metadataListenerEntry in listeners) {
      val key = metadataListenerEntry.key
      val value = metadataListenerEntry.value
      // The launches inherit only the background scope's context, so one slow listener does not
      // hold up the others.
      backgroundScope.launch(EmptyCoroutineContext) {
        notifyListener("onAdMetadataChanged", key, value, adMetadata)
      }
    }
  }
}
