// Stand-in for the Play Store app's in-app billing service (AIDL IInAppBillingService, billing API
// v3), which is not on this machine. Only the members the app calls. Bound to, it answers from the
// Play Billing stand-in's store: the items owned there (nothing unless a test set it), with no
// signatures, since the stand-in store cannot sign for the app's licence key.
package com.android.vending.billing

import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import com.android.billingclient.api.BillingStandIn
import org.json.JSONObject

interface IInAppBillingService {

    /** The owned items of [type] ("inapp" or "subs"): RESPONSE_CODE 0 and the item, data and signature lists. */
    fun getPurchases(apiVersion: Int, packageName: String, type: String, continuationToken: String?): Bundle

    abstract class Stub : Binder(), IInAppBillingService {
        companion object {
            /** The service behind a bound [obj]; none when nothing was bound. */
            @JvmStatic
            fun asInterface(obj: IBinder?): IInAppBillingService? = if (obj == null) null else StoreService
        }
    }

    private object StoreService : IInAppBillingService {
        override fun getPurchases(apiVersion: Int, packageName: String, type: String, continuationToken: String?): Bundle {
            val owned = BillingStandIn.owned(type)
            val items = ArrayList<String>()
            val data = ArrayList<String>()
            for (purchase in owned) for (productId in purchase.products) {
                items += productId
                data += JSONObject()
                    .put("orderId", purchase.orderId).put("packageName", purchase.packageName)
                    .put("productId", productId).put("purchaseTime", purchase.purchaseTime)
                    .put("purchaseState", 0).put("purchaseToken", purchase.purchaseToken).toString()
            }
            return Bundle().apply {
                putInt("RESPONSE_CODE", 0)
                putStringArrayList("INAPP_PURCHASE_ITEM_LIST", items)
                putStringArrayList("INAPP_PURCHASE_DATA_LIST", data)
                putStringArrayList("INAPP_DATA_SIGNATURE_LIST", ArrayList(data.map { "" }))
                putString("INAPP_CONTINUATION_TOKEN", null)
            }
        }
    }
}
