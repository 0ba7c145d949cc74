/*
 * Handles billing callbacks for the two-plan screen. Once setup finishes with no plans built, it
 * fetches products and builds the plan views. After a purchase it reports the selected plan, sets
 * isPurchaseDone, and simulates a tap on the close view. The error, disconnect and cancel
 * callbacks only call the interface defaults.
 */
package com.example.app.ads.helper.purchase.twoplan.activity

import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TwoPlanBillingListener(private val activity: TwoPlanActivity) : ProductPurchaseHelper.PurchaseCallback {


    override fun onBillingSetupFinished() {
        if (activity.planUiDataList.isEmpty()) {
            ProductPurchaseHelper.fetchProducts(activity.mActivity) {
                reloadPlansIfEmpty(activity)
            }
        }
    }

    override fun onPurchasedSuccess(purchase: Purchase?) {
        super.onPurchasedSuccess(purchase)

        // A value of -1 means no plan is selected. In that case nothing is reported, but the
        // purchase is still marked done.
        if (activity.selectedPlanIndex != -1) {

            activity.planUiDataList[activity.selectedPlanIndex].apply {
                activity.onPlanPurchased(
                    this.productInfo,
                    this.planType,
                    purchase
                )

                println("onPurchasedSuccess: productInfo ${this.productInfo}")

                // Plan type to the plan name reported for the purchase
                activity.logPlanPurchaseEvent(

                    when (this.planType) {
                        // For example, planType 1 logs "YEARLY", while any type outside 0 to 5
                        // logs null.
                        0 -> "LIFE_TIME"
                        1 -> "YEARLY"
                        2 -> "MONTHLY"
                        3 -> "WEEKLY"
                        4 -> "6_MONTHS"
                        5 -> "3_MONTHS"
                        else -> null
                    }
                )
            }
        }

        activity.isPurchaseDone = true
        // performClick touches a view, so it is posted to the UI thread in case this callback
        // arrives on another thread.
        activity.mActivity.runOnUiThread {
            triggerPlanClick(activity)
        }
    }


    override fun onPurchaseError(message: String) {
        super.onPurchaseError(message)
    }

    override fun onBillingDisconnected() {
        super.onBillingDisconnected()
    }

    override fun onPurchaseCancelled() {
        super.onPurchaseCancelled()
    }

    companion object {
        private fun reloadPlansIfEmpty(activity: TwoPlanActivity) {
            // The list is checked again because it may have been filled while products were being
            // fetched.
            if (activity.planUiDataList.isEmpty()) {
                // The plan views are built on the IO dispatcher, not on the main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    activity.setAndCreatePlanViews()
                }
            }
        }

        private fun triggerPlanClick(activity: TwoPlanActivity) {
            activity.mBinding.ivClose.performClick()
        }
    }
}
