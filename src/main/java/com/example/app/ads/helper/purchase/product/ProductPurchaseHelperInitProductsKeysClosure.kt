/*
 * Chains the startup steps. Product details load first, then purchases load in an IO coroutine,
 * then the completion callback runs on the main thread. Each step starts only from the previous
 * step's callback, so this order holds however long each load takes.
 */
package com.example.app.ads.helper.purchase.product

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class ProductPurchaseHelperInitProductsKeysClosure(
    private val fContext: Context,
    private val onInitializationComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ProductPurchaseHelper.loadProductDetails(fContext) {
            launchProductKeysInit(fContext, onInitializationComplete)
        }
    }
}

private fun launchProductKeysInit(context: Context, onInitializationComplete: () -> Unit) {
    // Each launch uses a fresh CoroutineScope tied to no lifecycle, so nothing shown cancels these
    // steps.
    CoroutineScope(Dispatchers.IO).launch {
        ProductPurchaseHelper.loadPurchases(context) {
            launchCompletionCallback(onInitializationComplete)
        }
    }
}

private fun launchCompletionCallback(onInitializationComplete: () -> Unit) {
    CoroutineScope(Dispatchers.Main).launch {
        onInitializationComplete()
    }
}
