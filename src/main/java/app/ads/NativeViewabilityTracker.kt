/*
 * Viewability tracker for native ads that adds no behaviour of its own: it passes the scope,
 * emitter, display helper, clock and flags unchanged to BaseViewabilityTracker and fixes the
 * request type to NATIVE.
 */
package app.ads

import ads_mobile_sdk.BaseViewabilityTracker
import ads_mobile_sdk.DisplayUtil
import ads_mobile_sdk.Flags
import ads_mobile_sdk.RequestType
import ads_mobile_sdk.ViewabilityEventEmitter
import kotlinx.coroutines.CoroutineScope

class NativeViewabilityTracker(
    uiScope: CoroutineScope,
    viewabilityEventEmitter: ViewabilityEventEmitter,
    displayUtil: DisplayUtil,
    clock: Clock,
    flags: Flags,
) :
    BaseViewabilityTracker(
        uiScope,
        viewabilityEventEmitter,
        displayUtil,
        clock,
        flags,
        RequestType.NATIVE,
    )
