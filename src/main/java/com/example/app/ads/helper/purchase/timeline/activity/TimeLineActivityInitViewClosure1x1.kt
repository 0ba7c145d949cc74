/*
 * Records purchase-flow state on a TimeLineActivity and then clicks its close button, all in one
 * UI-thread block so the close handler sees the new values.
 */
package com.example.app.ads.helper.purchase.timeline.activity

import kotlinx.coroutines.CoroutineScope

internal class TimeLineActivityInitViewClosure1x1(
    private val activity: TimeLineActivity,
    private val source: String?,
    private val plan: String?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Posting to the UI thread means invoke returns before this block runs.
        activity.mActivity.runOnUiThread {

            // Mark as purchasing flow
            activity.isPurchasing = true

            // Store source
            activity.source = source ?: "TIMELINE"

            // Store plan
            activity.purchasePlan = plan

            // Trigger the close button
            activity.binding.ivClose.performClick()
        }
    }

}
