/*
 * Queries the subscriptions the user owns on the shared billing client, reduces the answer to a
 * flat list of product IDs and passes it with onComplete to ProductPurchaseHelper.handlePurchases.
 * When no ready client is available, an empty list goes the same way, so onComplete is still
 * reached.
 */
package com.example.app.ads.helper.purchase.product

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.example.app.ads.helper.utils.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProductPurchaseHelperInitSubscriptionClosure1x1(
    private val context: Context,
    private val onComplete: () -> Unit,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The query runs only when the client is non-null and reports ready; any other state falls
        // through to the empty-list branch.
        if (ProductPurchaseHelper.billingClient != null && (ProductPurchaseHelper.billingClient?.isReady == true || ProductPurchaseHelper.billingClient == null)) {
            val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS)
                .build()
            ProductPurchaseHelper.billingClient?.queryPurchasesAsync(params) { result, purchases ->
                onPurchasesQueried(context, onComplete, result, purchases)
            }
        } else {
            // No usable billing client: continue with an empty list of owned products
            AdLogger.info(ProductPurchaseHelper.TAG, "mBillingClient is null | notReady")
            ProductPurchaseHelper.handlePurchases(context, arrayListOf(), onComplete)
        }
    }
}

private fun onPurchasesQueried(
    context: Context,
    onComplete: () -> Unit,
    result: BillingResult,
    purchases: MutableList<Purchase>
) {
    // Product IDs are kept only on an OK response with at least one purchase. A purchase can hold
    // several products, so purchases with [a] and [b, c] give [a, b, c].
    val productIdList = if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases.isNotEmpty()) {
        purchases.flatMap { it.products }.toCollection(ArrayList())
    } else {
        arrayListOf()
    }

    // Handling is posted to the main dispatcher, and the logging below does not wait for it.
    CoroutineScope(Dispatchers.Main).launch {
        ProductPurchaseHelper.handlePurchases(context, productIdList, onComplete)
    }

    ProductPurchaseHelper.logPurchases("initSubscription", purchases)
}
