// Stand-in for the anjlab in-app billing library (com.anjlab.android.iab.v3), a billing service
// over Google Play Billing. Only the members the app calls. It reads the Play Billing stand-in's
// store: nothing is owned unless a test set it there, and every purchase ends with the billing
// error USER_CANCELED.
package com.anjlab.android.iab.v3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn

/** The details of a purchase; none is made, so none is handed over. */
class TransactionDetails

class BillingProcessor(context: Context?, private val licenseKey: String?, private val handler: IBillingHandler?) {

    interface IBillingHandler {
        fun onProductPurchased(productId: String, details: TransactionDetails?)
        fun onPurchaseHistoryRestored()
        fun onBillingError(errorCode: Int, error: Throwable?)
        fun onBillingInitialized()
    }

    private val main = Handler(Looper.getMainLooper())
    private var initialized = false

    fun initialize() {
        initialized = true
        main.post { handler?.onBillingInitialized() }
    }

    fun isPurchased(productId: String): Boolean = listOwnedProducts().contains(productId)

    fun listOwnedProducts(): List<String> = BillingStandIn.ownedProductIds(BillingClient.ProductType.INAPP)

    fun listOwnedSubscriptions(): List<String> = BillingStandIn.ownedProductIds(BillingClient.ProductType.SUBS)

    /** The purchase screen opens and the user leaves it: USER_CANCELED. */
    fun purchase(activity: Activity?, productId: String?, developerPayload: String?): Boolean {
        if (!initialized) return false
        BillingStandIn.launchedFlows.add(productId.orEmpty())
        main.post { handler?.onBillingError(BillingClient.BillingResponseCode.USER_CANCELED, null) }
        return true
    }

    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean = false
}
