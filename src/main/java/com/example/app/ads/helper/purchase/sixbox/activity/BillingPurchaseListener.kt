/*
 * Turns billing callbacks for the all-plans screen into a saved plan choice, analytics events and
 * closing the screen. When billing connects and products or billing are still not ready, a reload
 * check is handed to ProductPurchaseHelper.runWhenReady. On a purchase, work moves to the UI
 * thread. There the ProductInfo tagged on the selected plan view is matched against the activity's
 * six product slots to choose a plan label and an event. A purchase is logged, the event is fired,
 * and the purchase is marked done before the close button is clicked.
 */
package com.example.app.ads.helper.purchase.sixbox.activity

import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.purchase.fireSubscriptionEvent
import com.example.app.ads.helper.purchase.product.PlanOfferType
import com.example.app.ads.helper.purchase.product.ProductInfo
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.utils.AdLogger
import app.paywall.analytics.PaywallEventLogger
import app.paywall.event.PaywallEvent
import app.paywall.event.ProductParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class BillingPurchaseListener(
    private val activity: ViewAllPlansActivity
) : ProductPurchaseHelper.PurchaseCallback {

    /**
     * Retries billing when either the product list or the billing connection is not ready; when
     * both are ready it does nothing.
     */
    private fun reloadIfNeeded(activity: ViewAllPlansActivity) {
        if (!activity.isProductsLoaded || !activity.isBillingReady) {
            ViewAllPlansActivity.retryBilling(activity)
        }
    }

    private fun applyPurchaseUi(activity: ViewAllPlansActivity, purchase: Purchase?) {
        // The plan comes from view state, namely the first binding whose root is selected; with
        // none selected, productInfo is null and only the purchase-done steps at the end run.
        val selectedView = activity.planViewBindings.firstOrNull { it.root.isSelected }
        val productInfo = selectedView?.root?.tag as? ProductInfo
        var event: PaywallEvent? = null

        if (productInfo != null) {
            println("onPurchasedSuccess: productInfo $productInfo")
            // Branches are tried in order and the first slot whose id equals the selected one
            // wins; if none matches, no plan is saved and event stays null, yet the trial flag and
            // the purchase log below still run.
            when (productInfo.id) {
                activity.yearlyProduct?.id -> {
                    ViewAllPlansActivity.saveSelectedPlan(activity, "YEARLY")
                    // Every branch picks the free-trial variant only when the offer type is
                    // FREE_TRIAL, and every event carries the same SIX_BOX source string.
                    event = if (productInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                        PaywallEvent.YearlyFreeTrialSubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    } else {
                        PaywallEvent.YearlySubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    }
                }

                activity.lifetimeProduct?.id -> {
                    ViewAllPlansActivity.saveSelectedPlan(activity, "LIFE_TIME")
                    event = if (productInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                        PaywallEvent.LifetimeFreeTrialPurchase(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    } else {
                        PaywallEvent.LifetimePurchase(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    }
                }

                activity.monthlyProduct?.id -> {
                    ViewAllPlansActivity.saveSelectedPlan(activity, "MONTHLY")
                    event = if (productInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                        PaywallEvent.MonthlyFreeTrialSubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    } else {
                        PaywallEvent.MonthlySubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    }
                }

                activity.weeklyProduct?.id -> {
                    ViewAllPlansActivity.saveSelectedPlan(activity, "WEEKLY")
                    event = if (productInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                        PaywallEvent.WeeklyFreeTrialSubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    } else {
                        PaywallEvent.WeeklySubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    }
                }

                activity.sixMonthProduct?.id -> {
                    ViewAllPlansActivity.saveSelectedPlan(activity, "6_MONTHS")
                    event = if (productInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                        PaywallEvent.SixMonthFreeTrialSubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    } else {
                        PaywallEvent.SixMonthSubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    }
                }

                activity.threeMonthProduct?.id -> {
                    ViewAllPlansActivity.saveSelectedPlan(activity, "3_MONTHS")
                    event = if (productInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                        PaywallEvent.ThreeMonthFreeTrialSubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    } else {
                        PaywallEvent.ThreeMonthSubscribe(
                            ProductParams.from(productInfo),
                            "SIX_BOX"
                        )
                    }
                }
            }

            // Only a free trial sets this flag; a paid purchase leaves any earlier value as it
            // was.
            if (productInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                ViewAllPlansActivity.setFreeTrialSelected(activity, true)
            }

            // Price goes from micros to a unit amount, e.g. 4_990_000 micros becomes 4.99; a null
            // purchase gives an empty transaction id.
            PaywallEventLogger.instance.logAdjustPurchaseEvent(
                isFreeTrial = productInfo.planOfferType == PlanOfferType.FREE_TRIAL,
                priceInAmount = productInfo.priceAmountMicros / 1_000_000.0,
                currency = productInfo.priceCurrencyCode,
                transactionId = purchase?.orderId ?: ""
            )

            if (event != null) {
                fireSubscriptionEvent(event)
            }
        }

        // Runs even when no selected plan was found, so the purchase is always marked done and the
        // close button's click handler fires.
        ViewAllPlansActivity.setPurchaseDone(activity, true)
        activity.binding.ivClose.performClick()
    }

    override fun onBillingConnected() {
        // With products and billing both ready there is nothing to reload; otherwise
        // reloadIfNeeded re-tests both flags inside the helper's callback before retrying.
        if (activity.isProductsLoaded && activity.isBillingReady) return

        ProductPurchaseHelper.runWhenReady(activity.mActivity) {
            reloadIfNeeded(activity)
        }
    }

    override fun onPurchasedSuccess(purchase: Purchase?) {
        super.onPurchasedSuccess(purchase)
        AdLogger.error(activity.tag, "onPurchasedSuccess: ")
        // The UI work goes through a main-dispatcher coroutine and then runOnUiThread, so view
        // lookups and the close click happen on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            activity.mActivity.runOnUiThread {
                applyPurchaseUi(activity, purchase)
            }
        }
    }
}
