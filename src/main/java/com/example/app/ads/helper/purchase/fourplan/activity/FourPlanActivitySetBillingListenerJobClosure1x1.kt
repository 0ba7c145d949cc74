/*
 * Handles billing callbacks for the four-plan paywall screen. When billing becomes ready, it loads
 * plan data only if at least one of the yearly, weekly, monthly or lifetime products is not yet
 * ready. It checks this once up front and again inside the helper's ready callback. On a
 * successful purchase it moves to the UI thread and finds which plan card is selected. It then
 * records a subscription event and a purchase event with price, currency and order id, marks the
 * user premium and clicks the close icon. Cancel, failure and restore only defer to the callback's
 * default behaviour.
 */
package com.example.app.ads.helper.purchase.fourplan.activity

import app.paywall.analytics.PaywallEventLogger
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.purchase.product.PlanOfferType
import com.example.app.ads.helper.purchase.product.ProductInfo
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.trackEvent as trackSubscription
import app.ui.binding.FourPlanBinding as ActivityFourPlanBinding
import app.paywall.event.PaywallEvent
import app.paywall.event.ProductParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FourPlanActivitySetBillingListenerJobClosure1x1(val activity: FourPlanActivity) :
    ProductPurchaseHelper.PurchaseCallback {

    /**
     * Returns at once when all four products are already ready. Otherwise it defers to the
     * helper's ready signal and rechecks there, so plan data is not reloaded if the products
     * became ready in the meantime.
     */
    override fun onBillingReady() {
        if (FourPlanActivity.isYearlyReady(activity) && FourPlanActivity.isWeeklyReady(activity) &&
            FourPlanActivity.isMonthlyReady(activity) && FourPlanActivity.isLifetimeReady(
                activity
            )
        ) return

        ProductPurchaseHelper.runWhenReady(activity.mActivity) {
            if (!FourPlanActivity.isYearlyReady(activity) || !FourPlanActivity.isWeeklyReady(activity) ||
                !FourPlanActivity.isMonthlyReady(
                    activity
                ) || !FourPlanActivity.isLifetimeReady(activity)
            ) {
                // Any single missing product triggers a reload of all plan data, not just the
                // missing plan.
                FourPlanActivity.loadPlanData(activity)
            }
        }
    }

    override fun onPurchaseSuccess(purchase: Purchase) {
        super.onPurchaseSuccess(purchase)

        // Launching on Main and then posting through runOnUiThread keeps the UI update on the main
        // thread whichever thread delivered the billing callback.
        CoroutineScope(Dispatchers.Main).launch {
            activity.mActivity.runOnUiThread {
                applyPurchaseToUi(activity, purchase)
            }
        }
    }

    override fun onPurchaseCancelled() {
        super.onPurchaseCancelled()
    }

    override fun onPurchaseFailed(message: String) {
        super.onPurchaseFailed(message)
    }

    override fun onPurchaseRestored() {
        super.onPurchaseRestored()
    }

    companion object {

        /**
         * A null purchase is allowed and only affects the logged transaction id, which becomes an
         * empty string.
         */
        private fun applyPurchaseToUi(activity: FourPlanActivity, purchase: Purchase?) {
            // The cast throws ClassCastException if the activity's binding is not the four-plan
            // binding.
            val binding = activity.viewBinding as ActivityFourPlanBinding

            // Branches are tried in order, and only the first selected card counts, so yearly wins
            // over lifetime if both are selected. If no card is selected, nothing is tracked, but
            // the user is still marked premium below.
            when {
                binding.yearlyPlan.root.isSelected -> {
                    // The source tag is set before the product lookup, so it changes even when the
                    // lookup returns null and tracking is skipped.
                    activity.setSourceTag("YEARLY")
                    FourPlanActivity.getYearlyProduct(activity)?.let { product ->
                        println("onPurchasedSuccess: mYearlyPlanProductInfo $product")
                        // takeIf keeps the free-trial event only when the offer type is
                        // FREE_TRIAL; otherwise the elvis falls back to the regular subscribe
                        // event. Both events carry the same params and the FOUR_PLAN label.
                        trackSubscription(
                            PaywallEvent.YearlyFreeTrialSubscribe(
                                ProductParams.fromProductInfo(product),
                                "FOUR_PLAN"
                            ).takeIf { product.planOfferType == PlanOfferType.FREE_TRIAL }
                                ?: PaywallEvent.YearlySubscribe(
                                    ProductParams.fromProductInfo(product),
                                    "FOUR_PLAN"
                                )
                        )
                        // A free-trial purchase also sets the activity's exit-confirmed flag to
                        // true.
                        if (product.planOfferType == PlanOfferType.FREE_TRIAL){
                            FourPlanActivity.setExitConfirmed(activity, true)
                        }
                    }
                }
                binding.lifetimePlan.root.isSelected -> {
                    activity.setSourceTag("LIFE_TIME")
                    FourPlanActivity.getLifetimeProduct(activity)?.let { product ->
                        println("onPurchasedSuccess: mLifetimePlanProductInfo $product")
                        // Same free-trial-or-regular choice as the yearly branch, using the
                        // lifetime purchase events.
                        trackSubscription(
                            PaywallEvent
                                .LifetimeFreeTrialPurchase(
                                    ProductParams.fromProductInfo(product),
                                    "FOUR_PLAN"
                                )
                                .takeIf { product.planOfferType == PlanOfferType.FREE_TRIAL }
                                ?: PaywallEvent
                                    .LifetimePurchase(
                                        ProductParams.fromProductInfo(product),
                                        "FOUR_PLAN"
                                    )
                        )
                        if (product.planOfferType == PlanOfferType.FREE_TRIAL){
                            FourPlanActivity.setExitConfirmed(activity, true)
                        }
                    }
                }
                binding.monthlyPlan.root.isSelected -> {
                    activity.setSourceTag("MONTHLY")
                    FourPlanActivity.getMonthlyProduct(activity)?.let { product ->
                        println("onPurchasedSuccess: mMonthlyPlanProductInfo $product")
                        // Same choice again, using the monthly subscribe events.
                        trackSubscription(
                            PaywallEvent
                                .MonthlyFreeTrialSubscribe(
                                    ProductParams.fromProductInfo(product),
                                    "FOUR_PLAN"
                                )
                                .takeIf { product.planOfferType == PlanOfferType.FREE_TRIAL }
                                ?: PaywallEvent
                                    .MonthlySubscribe(
                                        ProductParams.fromProductInfo(product),
                                        "FOUR_PLAN"
                                    )
                        )
                        if (product.planOfferType == PlanOfferType.FREE_TRIAL){
                            FourPlanActivity.setExitConfirmed(activity, true)
                        }
                    }
                }
                binding.weeklyPlan.root.isSelected -> {
                    activity.setSourceTag("WEEKLY")
                    FourPlanActivity.getWeeklyProduct(activity)?.let { product ->
                        println("onPurchasedSuccess: mWeeklyPlanProductInfo $product")
                        // Same choice again, using the weekly subscribe events.
                        trackSubscription(
                            PaywallEvent.WeeklyFreeTrialSubscribe(
                                ProductParams.fromProductInfo(product),
                                "FOUR_PLAN"
                            ).takeIf { product.planOfferType == PlanOfferType.FREE_TRIAL }
                                ?: PaywallEvent.WeeklySubscribe(
                                    ProductParams.fromProductInfo(product),
                                    "FOUR_PLAN"
                                )
                        )
                        if (product.planOfferType == PlanOfferType.FREE_TRIAL){
                            FourPlanActivity.setExitConfirmed(activity, true)
                        }
                    }
                }

                // This branch and the three-month branch track the event but leave the
                // exit-confirmed flag unchanged.
                binding.sixMonthPlan.root.isSelected -> {
                    activity.setSourceTag("6_MONTHS")
                    FourPlanActivity.getSixMonthProduct(activity)?.let { product ->
                        println("onPurchasedSuccess: mSixMonthPlanProductInfo $product")
                        trackSubscription(
                            PaywallEvent.SixMonthFreeTrialSubscribe(
                                ProductParams.fromProductInfo(product),
                                "FOUR_PLAN"
                            ).takeIf { product.planOfferType == PlanOfferType.FREE_TRIAL }
                                ?: PaywallEvent.SixMonthSubscribe(
                                    ProductParams.fromProductInfo(product),
                                    "FOUR_PLAN"
                                )
                        )
                    }
                }

                binding.threeMonthPlan.root.isSelected -> {
                    activity.setSourceTag("3_MONTHS")
                    FourPlanActivity.getThreeMonthProduct(activity)?.let { product ->
                        println("onPurchasedSuccess: mThreeMonthPlanProductInfo $product")
                        trackSubscription(
                            PaywallEvent.ThreeMonthFreeTrialSubscribe(
                                ProductParams.fromProductInfo(product),
                                "FOUR_PLAN"
                            ).takeIf { product.planOfferType == PlanOfferType.FREE_TRIAL }
                                ?: PaywallEvent.ThreeMonthSubscribe(
                                    ProductParams.fromProductInfo(product),
                                    "FOUR_PLAN"
                                )
                        )
                    }
                }
            }

            // Uses the same selection order as the branches above, so the purchase event is logged
            // for the same plan that was tracked.
            val productInfo: ProductInfo? = when {
                binding.yearlyPlan.root.isSelected   -> FourPlanActivity.getYearlyProduct(activity)
                binding.lifetimePlan.root.isSelected -> FourPlanActivity.getLifetimeProduct(activity)
                binding.monthlyPlan.root.isSelected  -> FourPlanActivity.getMonthlyProduct(activity)
                binding.weeklyPlan.root.isSelected   -> FourPlanActivity.getWeeklyProduct(activity)
                binding.sixMonthPlan.root.isSelected  -> FourPlanActivity.getSixMonthProduct(activity)
                binding.threeMonthPlan.root.isSelected  -> FourPlanActivity.getThreeMonthProduct(activity)
                else -> null
            }

            // The price is converted from micros by dividing by one million; for example,
            // 4_990_000 becomes 4.99. Nothing is logged when no card is selected or the lookup
            // returns null.
            productInfo?.let { info ->
                PaywallEventLogger.logAdjustPurchaseEvent(
                    isFreeTrial        = info.planOfferType == PlanOfferType.FREE_TRIAL,
                    priceInAmount = info.priceAmountMicros.toDouble() / 1_000_000.0,
                    currency     = info.priceCurrencyCode,
                    transactionId            = purchase?.orderId.orEmpty()
                )
            }

            // Runs after logging and regardless of which plan matched. performClick fires the
            // close icon's own click listener as if the user had tapped it.
            FourPlanActivity.setPremiumUser(activity, true)
            binding.closeIcon.performClick()
        }
    }
}
