package com.example.app.ads.helper.purchase.product

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.acknowledgePurchase

// Returns null when there is no billing client.
internal suspend fun acknowledgePurchaseAsync(
    acknowledgePurchaseParams: AcknowledgePurchaseParams
): BillingResult? = billingClient()?.acknowledgePurchase(acknowledgePurchaseParams)
