/*
 * Receives connection events from the billing service on behalf of the shared
 * ProductPurchaseHelper: a disconnect is only logged, while a finished setup is logged and then
 * passed to the registered listener when its code is OK or BILLING_UNAVAILABLE.
 */
package com.example.app.ads.helper.purchase

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.example.app.ads.helper.logDebug

class BillingConnectionListener internal constructor() : BillingClientStateListener {
    override fun onBillingServiceDisconnected() {
        logDebug(ProductPurchaseHelper.tag, "onBillingServiceDisconnected: =>> DISCONNECTED")
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        with(ProductPurchaseHelper) {
            "onBillingSetupFinished: ".logResult(billingResult)
        }
        // For any other response code the listener hears nothing about this setup attempt.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK || billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
            ProductPurchaseHelper.mBillingListener?.onBillingSetupFinished(billingResult)
        }
    }
}
