package com.ads.admob.helper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.update

/**
 * Lightweight observer used internally to observe lifecycle state transitions
 * and trigger cleanup/refresh logic in `AdsHelper`.
 *
 * It updates the helper's internal lifecycle event state and
 * performs basic maintenance depending on the event (e.g., refreshing
 * premium status on resume, cleaning up on destroy).
 */
internal class LifecycleStateObserver(private val helper: AdsHelper) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The event is published before it is handled, so collectors see ON_DESTROY before cleanup
        // runs.
        helper.lifecycleEvents.update { event }
        when (event) {
            // Each resume re-reads premium, network and consent, which may have changed while
            // paused.
            Lifecycle.Event.ON_RESUME -> {
                helper.refreshPremium()
                helper.updateNetworkState()
                helper.refreshConsent()
            }

            Lifecycle.Event.ON_DESTROY -> {
                // Removes itself first so no later events arrive. Caches set to null are
                // re-queried on next read.
                helper.lifecycleOwner.lifecycle.removeObserver(this)
                helper.premium = null
                helper.consent = null
                helper.unregisterNetworkCallback()
                helper.onDestroy()
            }
            else -> {}
        }
    }
}
