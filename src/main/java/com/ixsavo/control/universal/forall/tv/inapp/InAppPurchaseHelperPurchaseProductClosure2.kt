package com.ixsavo.control.universal.forall.tv.inapp

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that hands a product purchase over to the helper's purchase listener. */
internal class InAppPurchaseHelperPurchaseProductClosure2(
    private val helper: InAppPurchaseHelper,
    private val productId: String
) : suspend (CoroutineScope) -> Unit {

    /**
     * The listener is read from the helper when the coroutine runs, not when this closure is
     * built; the scope goes unused.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        helper.purchaseListener.onPurchaseRequested(productId)
    }
}
