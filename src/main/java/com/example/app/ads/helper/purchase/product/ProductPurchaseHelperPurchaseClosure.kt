/*
 * Starts the billing purchase flow for one product, choosing the one-time (INAPP) or subscription
 * (SUBS) path from two flags.
 */
package com.example.app.ads.helper.purchase.product

import android.app.Activity
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperPurchaseClosure(
    private val isLifeTimeKey: Boolean,
    private val isSubscriptionKey: Boolean,
    private val activity: Activity,
    private val productId: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // When both flags are false nothing is launched.
        if ((isLifeTimeKey || isSubscriptionKey)) {
            val defContext = if (isLifeTimeKey) "purchaseProduct" else "subscribeProduct"
            val formattedProductId = ProductPurchaseHelper.formatProductId(productId)
            // If both flags are true, the lifetime path wins for the context label, the ID list
            // and the product type.
            val productIds = if (isLifeTimeKey) ProductPurchaseHelper.lifetimeProductIds else ProductPurchaseHelper.subscriptionProductIds
            val type = if (isLifeTimeKey) BillingClient.ProductType.INAPP else BillingClient.ProductType.SUBS

            ProductPurchaseHelper.launchPurchaseFlow(defContext, activity, formattedProductId, productIds, type)
        }
    }
}
