/*
 * Starts a one-time (INAPP) purchase flow for a single product id through the shared helper, which
 * looks the id up in its full product list; the scope argument is unused.
 */
package com.example.app.ads.helper.purchase

import android.app.Activity
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperPurchaseProductClosure(
    private val activity: Activity,
    private val productId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ProductPurchaseHelper.purchaseProductDetails("purchaseProduct", activity, productId, ProductPurchaseHelper.mMutableProductsListAll, BillingClient.ProductType.INAPP)
    }
}
