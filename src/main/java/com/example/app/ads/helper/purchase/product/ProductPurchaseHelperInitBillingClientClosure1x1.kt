/*
 * Runs as a suspend block that passes each purchase in a purchase update to
 * ProductPurchaseHelper.handlePurchase, along with the stored context, and logs when the list is
 * null.
 */
package com.example.app.ads.helper.purchase.product

import android.content.Context
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.utils.AdLogger
import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperInitBillingClientClosure1x1(
    private val purchases: List<Purchase>?,
    private val fContext: Context
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (purchases != null) {
            if (purchases.isNotEmpty()) {
                for (purchase in purchases) {
                    ProductPurchaseHelper.handlePurchase(fContext, purchase)
                }
            }
        } else {
            // A null list is only logged, and an empty list does nothing at all.
            AdLogger.info(
                ProductPurchaseHelper.TAG, "onPurchasesUpdated: =>> Response OK But Purchase List Null Found"
            )
        }
    }
}
