/*
 * A suspend function taking a CoroutineScope that emits RewardAdEvent.Showed into the helper's
 * adEventFlow, so the flow's collectors are notified.
 */
package com.ads.admob.helper.reward

import adevent.RewardAdEvent
import kotlinx.coroutines.CoroutineScope

internal class RewardInterAdHelperInvokeRewardAdCallbackOnAdsShowedClosure1x1(
    private val helper: RewardInterAdHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        helper.adEventFlow.emit(RewardAdEvent.Showed)
    }
}
