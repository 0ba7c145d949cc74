/*
 * Acts as a suspend function value: invoking it waits for the given job to finish, then starts a
 * main-dispatcher coroutine that initializes the billing client. It returns that new job without
 * waiting for it, and the scope it is passed goes unused.
 */
package com.example.app.ads.helper.purchase.singleplan.activity

import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Waits for [job] to finish, then initializes billing on the main dispatcher.
 */
internal class SinglePlanActivityInitViewClosure(
    private val job: Job,
    private val activity: SinglePlanActivity
) : suspend (CoroutineScope) -> Job {

    override suspend fun invoke(scope: CoroutineScope): Job {
        job.join()
        return CoroutineScope(Dispatchers.Main).launch {
            ProductPurchaseHelper.initBillingClient(activity.mActivity)
        }
    }
}
