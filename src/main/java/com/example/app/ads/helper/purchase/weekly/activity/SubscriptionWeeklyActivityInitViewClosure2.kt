/*
 * Suspending function object that waits for the given initial view job to finish. It then launches
 * the activity's purchase refresh on the IO dispatcher in a fresh scope and returns that job
 * without waiting for it.
 */
package com.example.app.ads.helper.purchase.weekly.activity

import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SubscriptionWeeklyActivityInitViewClosure2(
    private val initViewJob: Job,
    private val activity: SubscriptionWeeklyActivity,
) : suspend (CoroutineScope) -> Job {
    override suspend fun invoke(scope: CoroutineScope): Job {
        // Wait for the initial view job before refreshing purchases
        initViewJob.join()
        return CoroutineScope(Dispatchers.IO).launch {
            ProductPurchaseHelper.refreshPurchases(activity.mActivity)
        }
    }
}
