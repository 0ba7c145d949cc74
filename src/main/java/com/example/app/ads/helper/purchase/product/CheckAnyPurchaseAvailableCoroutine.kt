/*
 * Queries the billing client for purchases of one product type and stores a purchase or
 * no-purchase state for that type in the given context. If the client is null or not ready, it
 * logs which of the two cases applies and skips the query. On every path onComplete runs once,
 * either inside the query callback or straight away, so callers can continue after it.
 */
package com.example.app.ads.helper.purchase.product

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryPurchasesParams

private suspend fun checkAnyPurchaseAvailable(
    productType: String,
    methodName: String,
    onComplete: () -> Unit, context: Context
) {
    val billing = billingClient()

    if (billing != null && billing.isReady) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(productType)
            .build()

        billing.queryPurchasesAsync(queryPurchasesParams) { billingResult, list ->
            val responseCode = billingResult.responseCode

            // OK and ITEM_ALREADY_OWNED both count as success; then a non-empty list sets the
            // purchase state and an empty list clears it.
            when {
                (responseCode == (BillingClient.BillingResponseCode.OK)) || (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED)
                -> if (list.isNotEmpty()) setPurchaseState(context, productType) else setNoPurchaseState(
                    context, productType
                )

                else -> {
                    // Any other response code also clears the state, so a failed query leaves the
                    // type marked as not purchased.
                    setNoPurchaseState(
                        context, productType
                    ); logError("$methodName: ", billingResult)
                }
            }

            onComplete()
        }
    } else {
        val message =
            if (billing != null) "$methodName: =>> The billing client is not ready" else "$methodName: =>> The billing client is NULL"
        logError(message)
        onComplete()
    }
}
