/*
 * Reacts to a purchase by notifying every purchase listener with a null result, then routing the
 * purchase to subscription or in-app handling by its type.
 */
package com.ads.admob.billing.factory

import listener.PurchaseCallback
import listener.PurchaseListener
import model.PurchaseInfo

class PurchaseHandler(private val impl: IapFactoryImpl, private val type: String) : PurchaseCallback {

    private fun invokeCallback(callback: PurchaseListener) {
        callback.onPurchaseResult(null)
    }

    override fun onPurchase(purchaseInfo: PurchaseInfo) {
        IapFactoryImpl.notifyPurchaseListeners(impl) { invokeCallback(it) }
        // Only the exact string "subs" takes the subscription path; any other type goes in-app.
        if(type == "subs") {
            IapFactoryImpl.handleSubscriptionPurchase(impl, purchaseInfo, false)
        } else {
            IapFactoryImpl.handleInAppPurchase(impl, purchaseInfo, false)

        }
    }
}
