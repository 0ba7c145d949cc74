/*
 * Acknowledges a purchase, then consumes it only when shouldConsume returns true.
 */
package com.example.app.ads.helper.purchase.product

import com.android.billingclient.api.Purchase

private suspend fun handlePurchaseSteps(purchase: Purchase) {
    acknowledgeIfNeeded(purchase)
    if (shouldConsume()) consumePurchase(purchase)
}
