/*
 * Wraps the billing library's suspending queryProductDetails call for a fixed client and
 * parameters, so it can run as a coroutine body that returns the ProductDetailsResult once the
 * query finishes.
 */
package com.example.app.ads.helper.purchase.product

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperPurchaseSelectedProductProductDetailsResultClosure2x1(
    private val billingClient: BillingClient,
    private val purchaseParams: QueryProductDetailsParams,
) : suspend (CoroutineScope) -> ProductDetailsResult {

    override suspend fun invoke(scope: CoroutineScope): ProductDetailsResult =
        billingClient.queryProductDetails(purchaseParams)
}
