/*
 * Passes the selected product ID to the registered purchase callback; does nothing when none is
 * set.
 */
package com.example.app.ads.helper.purchase.product

import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperPurchaseSelectedProductClosure2x2x1(
    private val productId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ProductPurchaseHelper.purchaseCallback?.onProductSelected(productId)
    }
}
