/*
 * The eight lifecycle callbacks share one pattern: each loops over the entries of b and launches
 * one coroutine per entry on a with EmptyCoroutineContext. The launched block is q33 wrapping an
 * event object that is specific to the callback and carries the callback's name, the entry key and
 * the entry value. Each callback returns as soon as its launches are queued, without waiting for
 * any listener to finish. With an empty b, a callback does nothing.
 */
package app.ads

import ads_mobile_sdk.e0_2
import ads_mobile_sdk.f0_2
import ads_mobile_sdk.g0_2
import ads_mobile_sdk.h0_2
import ads_mobile_sdk.i0_2
import ads_mobile_sdk.j0_2
import ads_mobile_sdk.k0_2
import ads_mobile_sdk.l0_2
import ads_mobile_sdk.q33
import ads_mobile_sdk.yg0

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Forwards each host lifecycle callback to every registered listener on the UI scope.
 */
class LifecycleEventDispatcher(uiScope: CoroutineScope, listeners: Map<String, Any?>) :
    yg0(uiScope, listeners),
    ActivityLifecycleListener {

    override fun onStart() {
        for (entry in b.entries) {
            // The name string and the event class are paired by hand in each callback. A new
            // callback must use its own class and pass its exact name, or the event reaches
            // listeners under the wrong label.
            a.launch(EmptyCoroutineContext, block = q33(j0_2("onStart", entry.key, entry.value, null), null))
        }
    }

    override fun onStop() {
        for (entry in b.entries) {
            a.launch(EmptyCoroutineContext, block = q33(k0_2("onStop", entry.key, entry.value, null), null))
        }
    }

    override fun onUserLeaveHint() {
        for (entry in b.entries) {
            a.launch(EmptyCoroutineContext, block = q33(l0_2("onUserLeaveHint", entry.key, entry.value, null), null))
        }
    }

    override fun onRestart() {
        for (entry in b.entries) {
            a.launch(EmptyCoroutineContext, block = q33(h0_2("onRestart", entry.key, entry.value, null), null))
        }
    }

    /**
     * With two entries, onCreate starts two independent coroutines, each built from e0_2 with
     * "onCreate" and that entry.
     */
    override fun onCreate() {
        for (entry in b.entries) {
            a.launch(EmptyCoroutineContext, block = q33(e0_2("onCreate", entry.key, entry.value, null), null))
        }
    }

    override fun onDestroy() {
        for (entry in b.entries) {
            a.launch(EmptyCoroutineContext, block = q33(f0_2("onDestroy", entry.key, entry.value, null), null))
        }
    }

    override fun onPause() {
        for (entry in b.entries) {
            a.launch(EmptyCoroutineContext, block = q33(g0_2("onPause", entry.key, entry.value, null), null))
        }
    }

    override fun onResume() {
        for (entry in b.entries) {
            a.launch(EmptyCoroutineContext, block = q33(i0_2("onResume", entry.key, entry.value, null), null))
        }
    }
}
