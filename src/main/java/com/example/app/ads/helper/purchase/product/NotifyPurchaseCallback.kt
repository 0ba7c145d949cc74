/*
 * Passes a purchase to the purchase callback, or does nothing when no callback is set.
 */
package com.example.app.ads.helper.purchase.product

import com.android.billingclient.api.Purchase

private fun notifyPurchaseCallback(purchase: Purchase) {
    purchaseCallback?.onPurchase(purchase)
}
