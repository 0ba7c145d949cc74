/*
 * Passes the chosen product id to the helper's registered billing listener; if no listener is set,
 * nothing happens.
 */
package com.example.app.ads.helper.purchase

import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperPurchaseSelectedProductClosure2x2(
    private val productId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ProductPurchaseHelper.mBillingListener?.onProductSelected(productId)
    }
}
