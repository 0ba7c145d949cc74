/*
 * Subclass of tc1 that forwards its four arguments and adds ShimmerLayoutBinding.create() as tc1's
 * second constructor argument.
 */
package app.ads

import ads_mobile_sdk.cm0
import ads_mobile_sdk.dr0
import ads_mobile_sdk.kk2
import ads_mobile_sdk.tc1
import kotlinx.coroutines.CoroutineScope

class GmaTraceCreator(
    rootTraceCreator: kk2,
    gmaUtil: dr0,
    backgroundScope: CoroutineScope,
    flags: cm0
) : tc1(
    rootTraceCreator,
    ShimmerLayoutBinding.create(),
    gmaUtil,
    backgroundScope,
    flags
)
