/*
 * Reacts to billing callbacks for the timeline paywall. Once billing is set up, it shows the
 * purchase dialog and then reloads the timeline. On a successful purchase, it classifies the plan,
 * sends a subscription event and a revenue event, and may store and schedule a free-trial reminder
 * before closing the activity. All activity state changes and the close click happen inside one
 * UI-thread block, so they are applied in order before the close handler runs. The failure, cancel
 * and state-change callbacks only pass through to the interface defaults.
 */
package com.example.app.ads.helper.purchase.timeline.activity

import app.paywall.analytics.PaywallEventLogger
import android.content.res.Configuration
import com.android.billingclient.api.Purchase
import com.ixsavo.control.universal.forall.tv.R
import com.example.app.ads.helper.purchase.product.PlanOfferType
import com.example.app.ads.helper.notification.NotificationDataModel
import com.example.app.ads.helper.purchase.dispatchSubscriptionEvent
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import com.example.app.ads.helper.utils.AdLogger
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paywall.event.PaywallEvent
import paywall.product
import scheduler.NotificationScheduler

//------------------------------------------------------------------------------------------//
// region TimeLineActivitySetBillingListenerJobClosure1x1
//------------------------------------------------------------------------------------------//

class TimeLineActivitySetBillingListenerJobClosure1x1 internal constructor(
    private val activity: TimeLineActivity
) : ProductPurchaseHelper.PurchaseCallback {

    override fun onSetupComplete() {
        // loadTimeline runs only from onFinish, after the dialog is done.
        ProductPurchaseHelper.showPurchaseDialog(
            activity.mActivity,
            onFinish = {
                activity.loadTimeline()
            }
        )
    }

    override fun onPurchasedSuccess(
        purchase: Purchase?
    ) {
        // The default implementation runs first, before any state here changes.
        super.onPurchasedSuccess(purchase)
        AdLogger.error(
            activity.tag,
            "onPurchasedSuccess: "
        )

        // Launch on the IO dispatcher, then apply the purchase on the UI thread
        CoroutineScope(Dispatchers.IO).launch {
            // The IO launch only hops back to the UI thread; every step below runs there, because
            // it touches views and activity fields.
            activity.mActivity.runOnUiThread {
                with(activity) {

                    // When there is no current product info, this whole block is skipped: no
                    // event, revenue log or reminder, though the activity still closes below.
                    // Revenue is the price in micros divided by one million, so 4_990_000 becomes
                    // 4.99, and a null purchase gives an empty transaction id.
                    ProductPurchaseHelper.currentProductInfo()?.run {

                        // Debug log
                        println("onPurchasedSuccess: productInfo $this")

                        // Mark premium as purchased
                        isPurchased = true

                        /**
                         * ---------------------------------------------------------
                         * ANALYTICS EVENTS
                         * ---------------------------------------------------------
                         */

                        when {
                            // The checks run top to bottom and only the first match fires, so the
                            // month periods win over the weekly and yearly product checks. If none
                            // match, no subscription event is sent and purchasePlan keeps its old
                            // value.
                            actualBillingPeriod.contains("P6M") -> {
                                purchasePlan = "SIX_MONTH"
                                PaywallEvent.SixMonthFreeTrialSubscribe(
                                    params = product(),
                                    source = "TIMELINE"
                                ).dispatchSubscriptionEvent()
                            }

                            // Reached only when the period does not contain P6M.
                            actualBillingPeriod.contains("P3M") -> {
                                purchasePlan = "THREE_MONTH"
                                PaywallEvent.ThreeMonthFreeTrialSubscribe(
                                    params = product(),
                                    source = "TIMELINE"
                                ).dispatchSubscriptionEvent()
                            }

                            // Reached only when the period contains neither P6M nor P3M.
                            actualBillingPeriod.contains("P1M") -> {
                                purchasePlan = "MONTHLY"
                                PaywallEvent.MonthlyFreeTrialSubscribe(
                                    params = product(),
                                    source = "TIMELINE"
                                ).dispatchSubscriptionEvent()
                            }

                            // Weekly and yearly are decided from the product details looked up by
                            // id, not from the billing period string.
                            ProductPurchaseHelper.isWeekly(ProductPurchaseHelper.getProductDetails(id)) -> {
                                purchasePlan = "WEEKLY"
                                PaywallEvent.WeeklyFreeTrialSubscribe(
                                    params = product(),
                                    source = "TIMELINE"
                                ).dispatchSubscriptionEvent()
                            }

                            ProductPurchaseHelper.isYearly(ProductPurchaseHelper.getProductDetails(id)) -> {
                                purchasePlan = "YEARLY"
                                PaywallEvent.YearlyFreeTrialSubscribe(
                                    params = product(),
                                    source = "TIMELINE"
                                ).dispatchSubscriptionEvent()
                            }
                        }

                        /**
                         * ---------------------------------------------------------
                         * REVENUE
                         * ---------------------------------------------------------
                         */

                        PaywallEventLogger.logAdjustPurchaseEvent(
                            isFreeTrial = planOfferType == PlanOfferType.FREE_TRIAL,
                            priceInAmount = priceAmountMicros.toDouble() / 1_000_000,
                            currency = priceCurrencyCode,
                            transactionId = purchase?.orderId.orEmpty(),
                        )

                        /**
                         * ---------------------------------------------------------
                         * FREE TRIAL NOTIFICATION
                         * ---------------------------------------------------------
                         */

                        if (RemoteConfig.getInstance().isFreeTrialNotificationShow) {
                            // Nothing is saved or scheduled when notificationData is null, even
                            // with the remote flag on.
                            TimeLineActivity.notificationData?.let { notification ->

                                val freeTrialDays =
                                    ProductPurchaseHelper.daysFromPeriod(actualFreeTrialPeriod)

                                // For example, a 7-day trial gives 7 - 5 = 2 and a 3-day trial
                                // gives 3 - 2 = 1; a 1-day trial gives -1.
                                val dynamicDays =
                                    if (freeTrialDays > 3) freeTrialDays - 5 else freeTrialDays - 2

                                // Texts are always resolved in English
                                val daysText = mActivity.let { context ->
                                    val configuration = Configuration(context.resources.configuration)
                                    // A configuration context with an English locale makes
                                    // getString return the English text whatever the device
                                    // language is. Any dynamicDays of 1 or less picks the singular
                                    // string.
                                    configuration.setLocale(Locale("en"))
                                    context.createConfigurationContext(configuration).resources.getString(
                                        if (dynamicDays > 1) R.string.period_days else R.string.period_day
                                    )
                                }

                                // The format string receives the number and the word from daysText
                                // as its two arguments.
                                val notificationText = mActivity.let { context ->
                                    val configuration = Configuration(context.resources.configuration)
                                    configuration.setLocale(Locale("en"))
                                    context.createConfigurationContext(configuration).resources.getString(
                                        R.string.str_1_str_2,
                                        dynamicDays.toString(),
                                        daysText
                                    )
                                }

                                // The data is saved before the scheduler is called, and the intent
                                // class is kept as its name string. The delay is (5 - 1) = 4 days
                                // for trials over 3 days and (2 - 1) = 1 day otherwise, using the
                                // same 5 and 2 subtracted above.
                                NotificationDataStore(mActivity).save(
                                    NotificationDataModel(
                                        intentClass = notification.intentClass.name,
                                        notificationIcon = notification.notificationIcon,
                                        notificationId = notification.notificationId,
                                        notificationChannelId = notification.notificationChannelId,
                                        notificationChannelName = notification.notificationChannelName,
                                        notificationText = notificationText
                                    )
                                )

                                // Schedule the notification
                                NotificationScheduler.schedule(
                                    context = activity,
                                    delayMillis = ((if (freeTrialDays > 3) 5 else 2) - 1) * 24 * 60 * 60 * 1000L
                                )
                                // The log builds a new NotificationDataStore over the same context
                                // to describe the stored data.
                                AdLogger.error(tag, "Saved Notification Data::-> \n${NotificationDataStore(mActivity).describe()}")
                            }
                        }
                    }

                    /**
                     * ---------------------------------------------------------
                     * CLOSE TIMELINE
                     * ---------------------------------------------------------
                     */

                    // Mark as purchasing flow
                    isPurchasing = true

                    // Trigger the close button
                    binding.ivClose.performClick()
                }
            }
        }
    }

    /**
     * This only forwards to the interface default; nothing on the activity changes on failure.
     */
    override fun onPurchaseFailed(
        message: String
    ) {
        super.onPurchaseFailed(message)
    }

    /**
     * Cancelling leaves isPurchasing and the timeline untouched.
     */
    override fun onPurchaseCancelled() {
        super.onPurchaseCancelled()
    }

    override fun onPurchaseStateChanged() {
        super.onPurchaseStateChanged()
    }
}
