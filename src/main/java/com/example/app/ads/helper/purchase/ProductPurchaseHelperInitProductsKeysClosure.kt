package com.example.app.ads.helper.purchase

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

internal class ProductPurchaseHelperInitProductsKeysClosure(
    private val context: Context,
    private val onInitializationComplete: () -> Unit
) : suspend (CoroutineScope) -> Unit {

    // fetchActiveSubscriptions, then consumeProductPurchases, then report completion
    override suspend fun invoke(scope: CoroutineScope) {
        // The steps are chained through callbacks, so products are consumed only after
        // subscriptions are fetched, and completion is reported last.
        ProductPurchaseHelper.fetchActiveSubscriptions(context) {
            // Each callback starts a fresh scope on Dispatchers.Main rather than using the passed scope,
            // so cancelling that scope does not stop these steps.
            CoroutineScope(Dispatchers.Main).launch {
                ProductPurchaseHelper.consumeProductPurchases(context) {
                    CoroutineScope(Dispatchers.Main).launch {
                        onInitializationComplete.invoke()
                    }
                }
            }
        }
    }
}
