/*
 * Handles billing callbacks for the weekly subscription screen. On a successful purchase, the
 * remote-config plan type picks which plan name is logged and which paywall event is sent. The
 * event is the free-trial variant or the plain one, decided by the product's offer type. It then
 * logs the purchase amount, marks the purchase complete and triggers the close button. Cancel,
 * error and restore fall through to the interface defaults. A purchase request is skipped while a
 * subscription is active; otherwise verification runs, and the user is sent to the main screen if
 * a restore still finds no subscription.
 */
package com.example.app.ads.helper.purchase.weekly.activity

import android.util.Log
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.purchase.product.PlanOfferType
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.trackEvent as sendPaywallEvent
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import app.paywall.analytics.PaywallEventLogger
import app.paywall.event.PaywallEvent
import app.paywall.event.ProductParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubscriptionWeeklyActivitySetBillingListenerJobClosure1x1(private val activity: SubscriptionWeeklyActivity) :
    ProductPurchaseHelper.PurchaseCallback {
    override fun onPurchasedSuccess(purchase: Purchase?) {
        super.onPurchasedSuccess(purchase)
        Log.e(activity.tag, "onPurchasedSuccess:  === ${activity.mActivity}")

        // The coroutine already runs on the main dispatcher, so runOnUiThread executes its block
        // straight away rather than posting it; all the work below stays on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            activity.mActivity.runOnUiThread {
                // The plan types are 0 lifetime, 1 yearly, 2 monthly, 4 six months and 5 three
                // months. For example, type 2 with a FREE_TRIAL product logs "MONTHLY", sends
                // MonthlyFreeTrialSubscribe and sets the free-trial flag.
                when (RemoteConfig.instance.weeklyScreenPlanType) {
                    0 -> {
                        activity.logSelectedPlan("LIFE_TIME")
                        // With no product info, no event is sent and the free-trial flag stays
                        // untouched for this branch, but the purchase-amount logging check, the
                        // completion flag and the close click below still run.
                        activity.getProductInfo()?.let { mProductInfo ->
                            val lifetimeEvent = PaywallEvent.LifetimeFreeTrialPurchase(
                                params = ProductParams.from(mProductInfo), source = "WEEK"
                            )
                            sendPaywallEvent(
                                event = if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                    lifetimeEvent
                                } else PaywallEvent.LifetimePurchase(ProductParams.from(mProductInfo), source = "WEEK")
                            )

                            if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                activity.setFreeTrialStarted(true)
                            }
                        }
                    }

                    1 -> {
                        activity.logSelectedPlan("YEARLY")
                        activity.getProductInfo()?.let { mProductInfo ->
                            val yearlyFreeTrialEvent = PaywallEvent.YearlyFreeTrialSubscribe(
                                params = ProductParams.from(mProductInfo), source = "WEEK"
                            )
                            sendPaywallEvent(
                                event = if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                    yearlyFreeTrialEvent
                                } else PaywallEvent.YearlySubscribe(ProductParams.from(mProductInfo), source = "WEEK")
                            )
                            if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                activity.setFreeTrialStarted(true)
                            }
                        }
                    }

                    2 -> {
                        activity.logSelectedPlan("MONTHLY")
                        activity.getProductInfo()?.let { mProductInfo ->
                            val monthlyFreeTrialEvent = PaywallEvent.MonthlyFreeTrialSubscribe(
                                params = ProductParams.from(mProductInfo), source = "WEEK"
                            )
                            sendPaywallEvent(
                                event = if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                    monthlyFreeTrialEvent
                                } else PaywallEvent.MonthlySubscribe(ProductParams.from(mProductInfo), source = "WEEK")
                            )
                            if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                activity.setFreeTrialStarted(true)
                            }
                        }
                    }
                    // In this branch and the three-month branch, unlike the others, a free trial
                    // sends its event but does not call setFreeTrialStarted.
                    4 -> {
                        activity.logSelectedPlan("6_MONTHS")
                        activity.getProductInfo()?.let { mProductInfo ->
                            println("onPurchasedSuccess: mSixMonthPlanProductInfo ${mProductInfo}")
                            val monthlyFreeTrialEvent = PaywallEvent.SixMonthFreeTrialSubscribe(
                                params = ProductParams.from(mProductInfo), source = "WEEK"
                            )
                            sendPaywallEvent(
                                event = if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                    monthlyFreeTrialEvent
                                } else PaywallEvent.SixMonthSubscribe(ProductParams.from(mProductInfo), source = "WEEK")
                            )
                        }
                    }
                    5 -> {
                        activity.logSelectedPlan("3_MONTHS")
                        activity.getProductInfo()?.let { mProductInfo ->
                            println("onPurchasedSuccess: mThreeMonthPlanProductInfo ${mProductInfo}")
                            val monthlyFreeTrialEvent = PaywallEvent.ThreeMonthFreeTrialSubscribe(
                                params = ProductParams.from(mProductInfo), source = "WEEK"
                            )
                            sendPaywallEvent(
                                event = if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                    monthlyFreeTrialEvent
                                } else PaywallEvent.ThreeMonthSubscribe(ProductParams.from(mProductInfo), source = "WEEK")
                            )
                        }
                    }
                    // Plan type 3 and any unknown value use the weekly plan
                    else -> {
                        activity.logSelectedPlan("WEEKLY")
                        activity.getProductInfo()?.let { mProductInfo ->
                            val freeTrialEvent = PaywallEvent.WeeklyFreeTrialSubscribe(
                                params = ProductParams.from(mProductInfo), source = "WEEK"
                            )
                            sendPaywallEvent(
                                event = if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                    freeTrialEvent
                                } else PaywallEvent.WeeklySubscribe(ProductParams.from(mProductInfo), source = "WEEK")
                            )
                            if (mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
                                activity.setFreeTrialStarted(true)
                            }
                        }
                    }
                }
                // The amount converts micros to currency units, so 4_990_000 micros becomes 4.99.
                // A null purchase or a null order id is sent as an empty transaction id.
                activity.getProductInfo()?.let { mProductInfo ->
                    PaywallEventLogger.logAdjustPurchaseEvent(
                        isFreeTrial = mProductInfo.planOfferType == PlanOfferType.FREE_TRIAL,
                        priceInAmount = (mProductInfo.priceAmountMicros / 1_000_000.0),
                        currency = mProductInfo.priceCurrencyCode,
                        transactionId = purchase?.orderId ?: "",
                    )
                }
                // The completion flag is set before the close button click, so whatever the close
                // handler does runs after the purchase is recorded as complete.
                activity.setPurchaseComplete(true)
                (activity.binding).ivSubClose.performClick()
            }
        }
    }

    /**
     * The cancel, error and restore handlers add nothing of their own; they keep the interface's
     * default behavior.
     */
    override fun onPurchaseCanceled() {
        super.onPurchaseCanceled()
    }

    override fun onPurchaseError(message: String) {
        super.onPurchaseError(message)
    }

    override fun onPurchaseRestored() {
        super.onPurchaseRestored()
    }

    override fun onPurchaseRequested() {
        // An already active subscription ends the request here, before any verification starts.
        if (activity.isSubscriptionActive()) return
        ProductPurchaseHelper.verifyThenRun(
            activity = activity.mActivity,
            onRestored = {
                checkSubscriptionOrRedirect(activity)
            },
        )
    }

    /**
     * This runs only from the restore callback. It re-reads the subscription state, so the
     * activity redirects only if the restore left no active subscription.
     */
    private fun checkSubscriptionOrRedirect(activity: SubscriptionWeeklyActivity) {
        if (!activity.isSubscriptionActive()) {
            activity.redirectToMainScreen()
        }
    }
}
