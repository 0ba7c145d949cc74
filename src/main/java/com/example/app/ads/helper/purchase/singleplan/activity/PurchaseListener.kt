/*
 * Routes billing callbacks into the activity's state. When billing setup finishes, it picks a
 * default plan and records its index, then loads product info and refreshes the selected-plan text
 * unless the plans are already shown. When a purchase completes, it hands the product, index and
 * purchase to the activity, maps the index to a plan type name and closes the screen on the UI
 * thread. The error, pending and cancel callbacks only call the interface's own versions.
 */
package com.example.app.ads.helper.purchase.singleplan.activity

import android.util.Log
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper

/**
 * Handles purchase and billing callbacks from `ProductPurchaseHelper`
 * and updates the corresponding UI or internal state in `SinglePlanActivity`.
 */
class PurchaseListener internal constructor(private val activity: SinglePlanActivity) :
    ProductPurchaseHelper.PurchaseCallback {

    override fun onPurchaseError(message: String) {
        super.onPurchaseError(message)
    }

    override fun onPurchased(purchase: Purchase) {
        super.onPurchased(purchase)
        // If no product is selected or it has no product info, nothing here runs and the screen
        // stays open.
        activity.selectedProduct?.productInfo?.let { productInfo ->
            println("onPurchasedSuccess: productInfo ${activity.selectedProduct?.productInfo}")
            if (activity.planIndex != -1) {
                activity.purchasePlan(
                    productInfo, activity.planIndex, purchase
                )

                // Example: index 1 gives "YEARLY", and any index outside 0..5 sets null.
                activity.planTypeName = when (activity.planIndex) {
                    0 -> "LIFE_TIME"
                    1 -> "YEARLY"
                    2 -> "MONTHLY"
                    3 -> "WEEKLY"
                    4 -> "6_MONTHS"
                    5 -> "3_MONTHS"
                    else -> null
                }
            }
            activity.reviewDialogShown = true
            // The close click touches views, so it is posted to the UI thread.
            activity.mActivity.runOnUiThread {
                activity.binding.ivSubClose.performClick()
            }
        }
    }

    override fun onPurchasePending() {
        super.onPurchasePending()
    }

    override fun onPurchaseCanceled() {
        super.onPurchaseCanceled()
    }

    override fun onBillingSetupFinished() {
        Log.e(activity.tag, "onBillingSetupFinished: ")
        activity.selectedProduct = activity.selectDefaultPlan()
        // If no default plan is found, planIndex keeps its previous value.
        activity.selectedProduct?.let { product -> activity.planIndex = product.index }
        Log.e(activity.tag, "selectedPlanProductInfo ${activity.selectedProduct}")
        if (!activity.plansShown) {
            ProductPurchaseHelper.initProductInfo(activity.mActivity) {
                // The plans may have been shown while product info was loading
                if (!activity.plansShown) {
                    activity.updateSelectedPlanText()
                }
            }
        }
    }
}
