/*
 * Waits for a given job to finish, then starts product initialization on the IO dispatcher and
 * returns that new job to the caller.
 */
package com.example.app.ads.helper.purchase.fourplan.activity

import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FourPlanActivityInitViewClosure(
    private val job: Job,
    private val activity: FourPlanActivity
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(scope: CoroutineScope): Job {
        job.join()
        // The launch uses a fresh scope rather than the passed one, so cancelling the caller's
        // scope does not cancel product initialization.
        return CoroutineScope(Dispatchers.IO).launch {
            ProductPurchaseHelper.initProducts(activity.mActivity)
        }
    }
}
