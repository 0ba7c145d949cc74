/*
 * Waits for a prior job, then starts billing setup and timeline loading on the main thread, and
 * returns that new job to the caller.
 */
package com.example.app.ads.helper.purchase.timeline.activity

import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.utils.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

//------------------------------------------------------------------------------------------//
// region TimeLineActivityInitViewClosure2
//------------------------------------------------------------------------------------------//

internal class TimeLineActivityInitViewClosure2(
    private val job: Job,
    private val activity: TimeLineActivity
) : suspend (CoroutineScope) -> Job {

    /**
     * The coroutine is launched in its own CoroutineScope rather than in scope, so cancelling
     * scope does not stop it; only the returned Job can.
     */
    override suspend fun invoke(scope: CoroutineScope): Job {
        // Wait for the given job to finish
        job.join()

        // Initialize billing in a new coroutine
        return CoroutineScope(Dispatchers.Main).launch {
            // Billing is initialised before loadTimeline runs, and both run in that order inside
            // one coroutine.
            AdLogger.error(
                activity.tag,
                "initView: InitBilling"
            )

            // Initialize billing system
            ProductPurchaseHelper.initBilling(activity.mActivity)

            // Load timeline
            activity.loadTimeline()
        }
    }
}
