/*
 * Tracks the billing service connection and keeps ProductPurchaseHelper.isBillingClientReady in
 * step with it. Setup results are logged first. An OK or BILLING_UNAVAILABLE result then moves to
 * the main thread, tells the purchase listener that setup finished and runs onBillingReady. Any
 * other code skips that whole step.
 */
package com.example.app.ads.helper.purchase.product

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.example.app.ads.helper.utils.AdLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProductPurchaseHelperInitBillingClientClosure2 internal constructor() : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
        AdLogger.info(
            ProductPurchaseHelper.TAG, "onBillingServiceDisconnected: =>> DISCONNECTED"
        )
        // Clearing the flag makes the helper treat the client as unusable until a later setup
        // returns OK.
        ProductPurchaseHelper.isBillingClientReady = false
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        ProductPurchaseHelper.logBillingResult("onBillingSetupFinished: ", billingResult)

        val responseCode = billingResult.responseCode
        if (responseCode == BillingClient.BillingResponseCode.OK || responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            CoroutineScope(Dispatchers.Main).launch {
                // BILLING_UNAVAILABLE still notifies listeners, but it leaves the ready flag
                // unchanged.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready.
                    ProductPurchaseHelper.isBillingClientReady = true
                }

                ProductPurchaseHelper.mPurchaseListener?.onBillingSetupFinished()
                ProductPurchaseHelper.onBillingReady()
            }
        }
    }
}
