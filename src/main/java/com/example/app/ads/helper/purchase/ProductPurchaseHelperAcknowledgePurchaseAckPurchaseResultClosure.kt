/*
 * Wraps one purchase acknowledgement as a suspend function over a CoroutineScope for the helper to
 * run, and builds the params only when it is invoked.
 */
package com.example.app.ads.helper.purchase

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase
import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperAcknowledgePurchaseAckPurchaseResultClosure(
    private val acknowledgePurchaseParams: AcknowledgePurchaseParams.Builder
) : suspend (CoroutineScope) -> BillingResult? {

    override suspend fun invoke(scope: CoroutineScope): BillingResult? {
        // If the helper has no billing client yet, this returns null and never builds the params.
        val billingClient = ProductPurchaseHelper.mBillingClient ?: return null

        val params = acknowledgePurchaseParams.build()
        return billingClient.acknowledgePurchase(params)
    }
}
