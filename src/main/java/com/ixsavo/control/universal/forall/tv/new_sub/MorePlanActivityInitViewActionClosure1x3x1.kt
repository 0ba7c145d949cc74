/*
 * Wraps a call to ProductPurchaseHelper.P as a suspending function value over a coroutine scope,
 * passing the activity, its selected product id and false.
 */
package com.ixsavo.control.universal.forall.tv.new_sub

import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import kotlinx.coroutines.CoroutineScope

internal class MorePlanActivityInitViewActionClosure1x3x1(private val activity: MorePlanActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProductPurchaseHelper.P(
            activity,
            MorePlanActivity.getSelectedProductId(activity),
            false
        )
    }
}
