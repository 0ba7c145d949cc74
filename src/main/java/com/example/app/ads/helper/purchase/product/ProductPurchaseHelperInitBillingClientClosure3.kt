/*
 * Suspend block that notifies the purchase listener, if one is set, that billing setup finished,
 * then runs onBillingReady.
 */
package com.example.app.ads.helper.purchase.product

import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperInitBillingClientClosure3 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ProductPurchaseHelper.mPurchaseListener?.onBillingSetupFinished()
        ProductPurchaseHelper.onBillingReady()
    }
}
