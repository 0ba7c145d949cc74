package com.example.app.ads.helper.purchase

import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CoroutineScope

/**
 * Handles a single purchase, consuming it as well when auto-consume is enabled.
 */
internal class ProductPurchaseHelperHandlePurchaseClosure(
    private val purchase: Purchase
) : suspend (CoroutineScope) -> Unit {

    /**
     * The non-consumable handling always runs first; consuming happens afterwards only when
     * mAutoCosumeConploProduct is set.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // handle single time purchase
        ProductPurchaseHelper.handleNonConsumablePurchase(purchase)
        // handle multiple time purchase
        if (ProductPurchaseHelper.mAutoCosumeConploProduct) {
            ProductPurchaseHelper.handleConsumablePurchase(purchase)
        }
    }
}
