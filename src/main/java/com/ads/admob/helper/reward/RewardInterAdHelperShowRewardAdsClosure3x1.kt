/*
 * Pauses the calling coroutine, then hands control back to the helper through
 * onShowAdsDelayFinished.
 */
package com.ads.admob.helper.reward

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class RewardInterAdHelperShowRewardAdsClosure3x1(
    private val helper: RewardInterAdHelper
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Wait two seconds before notifying the helper
        delay(2000)
        // This is skipped if the coroutine is cancelled during the delay, because delay then
        // throws CancellationException.
        helper.onShowAdsDelayFinished()
    }
}
