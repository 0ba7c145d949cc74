/*
 * Shows the billing-client-not-ready error on the given activity through
 * ProductPurchaseHelper.showError, ignoring the coroutine scope it receives.
 */
package com.example.app.ads.helper.purchase.product

import android.app.Activity
import kotlinx.coroutines.CoroutineScope
import app.resources2.StringResources

internal class ProductPurchaseHelperPurchaseSelectedProductClosure2x3(
    private val activity: Activity,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ProductPurchaseHelper.showError(activity, StringResources.error_billing_client_not_ready)
    }
}
