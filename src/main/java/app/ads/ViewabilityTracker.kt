/*
 * Passes every constructor argument except view to hm_2. It then calls b and then a with that
 * view; the view is not kept as a field in this class.
 */
package app.ads

import ads_mobile_sdk.cm0
import ads_mobile_sdk.gf0
import ads_mobile_sdk.hm_2
import ads_mobile_sdk.rh2
import ads_mobile_sdk.v7_2

import android.view.View

import kotlinx.coroutines.CoroutineScope

class ViewabilityTracker(
    uiScope: CoroutineScope,
    adViewabilityEventEmitter: v7_2,
    displayUtil: gf0,
    view: View,
    clock: Clock,
    flags: cm0,
    requestType: rh2,
) : hm_2(uiScope, adViewabilityEventEmitter, displayUtil, clock, flags, requestType) {
    init {
        // This runs after hm_2's constructor has finished, so b and a see a fully set-up
        // superclass.
        b(view)
        a(view)
    }
}
