/*
 * Suspends until the given job completes, then starts ProductPurchaseHelper.initBilling in a new
 * IO coroutine and returns that Job, so billing setup never begins before the earlier job ends.
 */
package com.example.app.ads.helper.purchase.sixbox.activity

import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.utils.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

private class InitBillingAfterJob(
    private val job: Job,
    private val activity: ViewAllPlansActivity
) {

    suspend fun run(): Job {
        job.join()

        return CoroutineScope(Dispatchers.IO).launch {
            AdLogger.error(activity.tag, "initView: InitBilling")
            ProductPurchaseHelper.initBilling(activity.mActivity)
        }
    }
}
