/*
 * Queries the billing client for owned in-app purchases and collects their product ids. It passes
 * them, with the context and the completion callback, to
 * ProductPurchaseHelper.processPurchasedProducts on the main thread. A missing or not-ready client
 * skips the query, so processing runs at once with an empty list and the callback is still
 * reached.
 */
package com.example.app.ads.helper.purchase.product

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams
import com.example.app.ads.helper.utils.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProductPurchaseHelperInitProductsClosure1x1(
    private val context: Context,
    private val onComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // A null client fails the first test on its own, so the isReady check only matters for a
        // client that exists.
        if (ProductPurchaseHelper.mBillingClient == null || ProductPurchaseHelper.mBillingClient?.isReady == false) {
            AdLogger.info(ProductPurchaseHelper.TAG, "mBillingClient is null | notReady")
            ProductPurchaseHelper.processPurchasedProducts(context, ArrayList(), onComplete)
            return
        }

        val queryInAppPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.INAPP).build()
        ProductPurchaseHelper.mBillingClient?.queryPurchasesAsync(queryInAppPurchasesParams) { result, list ->
            AdLogger.error(ProductPurchaseHelper.TAG, "getFullBillingPeriod purchasesList: $list")

            // Collect the product ids of all owned purchases
            var ownedProducts = ArrayList<String>()
            // A failed query or an empty result leaves the list empty, so nothing counts as owned.
            // For example, purchases with products [a] and [b, c] give [a, b, c], and repeated ids
            // are kept.
            if (result.responseCode == BillingClient.BillingResponseCode.OK && list.isNotEmpty()) {
                ownedProducts = ArrayList()
                list.forEach { purchase ->
                    ownedProducts.addAll(purchase.products)
                }
            }

            // Processing is launched in a new main-thread scope rather than awaited, so
            // logPurchases below can run before it.
            CoroutineScope(Dispatchers.Main).launch {
                ProductPurchaseHelper.processPurchasedProducts(context, ownedProducts, onComplete)
            }
            ProductPurchaseHelper.logPurchases("initProducts", list)
        }
    }
}
