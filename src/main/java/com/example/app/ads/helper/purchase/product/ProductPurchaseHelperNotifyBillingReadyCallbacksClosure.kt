/*
 * Runs every queued billing-ready callback in list order; a throwing callback stops the ones after
 * it.
 */
package com.example.app.ads.helper.purchase.product

import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperNotifyBillingReadyCallbacksClosure(
    private val callbacks: List<() -> Unit>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callbacks.forEach { it.invoke() }
    }
}
