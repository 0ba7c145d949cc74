/*
 * Tells the registered purchase callback, if any, that a purchase has started.
 */
package com.example.app.ads.helper.purchase.product

import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperPurchaseSelectedProductClosure2x1x1 : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ProductPurchaseHelper.purchaseCallback?.onPurchaseStarted()
    }
}
