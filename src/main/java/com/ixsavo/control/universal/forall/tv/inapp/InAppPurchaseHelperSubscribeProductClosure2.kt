package com.ixsavo.control.universal.forall.tv.inapp

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that hands a product subscription over to the helper's purchase listener. */
internal class InAppPurchaseHelperSubscribeProductClosure2(
    private val helper: InAppPurchaseHelper,
    private val productId: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * This calls the same listener method as a purchase, so the listener gets only the product id
     * and cannot tell the two apart.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        helper.purchaseListener.onPurchaseRequested(productId)
    }
}
