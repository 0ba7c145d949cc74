/*
 * Asks the supplied billing client for product details matching the given params and suspends
 * until the answer arrives, then returns it as a ProductDetailsResult, which holds the
 * BillingResult and the product details list.
 */
package com.example.app.ads.helper.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperPurchaseSelectedProductProductDetailsResultClosure2x1(
    private val billingClient: BillingClient,
    private val params: QueryProductDetailsParams
) : suspend (CoroutineScope) -> ProductDetailsResult {

    // Request product details from the billing client
    override suspend fun invoke(scope: CoroutineScope): ProductDetailsResult {
        return billingClient.queryProductDetails(params)
    }
}
