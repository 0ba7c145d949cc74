/*
 * Wraps a call to ProductPurchaseHelper.L as a suspending function value over a coroutine scope,
 * passing the activity and its selected product id.
 */
package com.ixsavo.control.universal.forall.tv.new_sub

import com.example.app.ads.helper.purchase.ProductPurchaseHelper
import kotlinx.coroutines.CoroutineScope

internal class MorePlanActivityInitViewActionClosure1x4x1(private val activity: MorePlanActivity) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ProductPurchaseHelper.L(
            activity,
            MorePlanActivity.getSelectedProductId(activity)
        )
    }
}
