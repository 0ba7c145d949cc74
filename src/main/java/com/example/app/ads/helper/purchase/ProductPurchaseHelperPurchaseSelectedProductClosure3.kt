/*
 * Shows a short toast telling the user that the billing client is not ready; the scope argument is
 * unused.
 */
package com.example.app.ads.helper.purchase

import android.app.Activity
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope

internal class ProductPurchaseHelperPurchaseSelectedProductClosure3(
    private val activity: Activity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        Toast.makeText(activity, "The Billing Client Is Not Ready", Toast.LENGTH_SHORT).show()
    }
}
