package com.example.app.ads.helper.purchase.fourplan.activity

import adapter.FourPlanBoxAdapter
import adapter.FourPlanRatingPagerAdapter
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import browser.openCustomTab
import browser.openWebView
import com.example.app.ads.helper.base.BaseActivity
import com.example.app.ads.helper.base.BaseBindingActivity
import com.example.app.ads.helper.purchase.isOfferEligible as canShowNewUserPlan
import com.example.app.ads.helper.purchase.isFallbackEligible as canShowOffer
import com.example.app.ads.helper.purchase.isPlanEnabled as canShowSplashOffer
import com.example.app.ads.helper.purchase.getLanguageCode as currentLanguage
import com.example.app.ads.helper.purchase.formatPrice
import com.example.app.ads.helper.purchase.fourplan.utils.FourPlanRattingItemType
import com.example.app.ads.helper.purchase.isInitialSubscription as hasSeenSplash
import com.example.app.ads.helper.purchase.isFreeTrialFlow
import com.example.app.ads.helper.purchase.isNewUser
import com.example.app.ads.helper.purchase.trackEvent as logEvent
import com.example.app.ads.helper.purchase.privacyPolicyUrl
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.purchase.product.PlanOfferType
import com.example.app.ads.helper.purchase.product.ProductInfo
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.termsOfUseUrl
import com.example.app.ads.helper.remoteconfig.getRemoteConfig
import com.example.app.ads.helper.utils.AdLogger
import com.example.app.ads.helper.utils.NetworkUtils
import com.example.app.ads.helper.utils.toTitleCase as formatTitle
import com.example.app.ads.helper.utils.AppForegroundChecker.isAppForeground
import com.example.app.ads.helper.utils.isRtl
import app.ui.binding.FourPlanBinding
import app.ui.binding.RatingIndicatorBinding
import extensions.beVisibleIf
import extensions.color
import extensions.dimen
import extensions.drawable
import extensions.font
import extensions.setTextSizeRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import model.FourPlanBoxItem
import model.FourPlanRatingItem
import model.FourPlanScreenDataModel
import app.paywall.event.PaywallEvent
import paywall.RatingSliderTimer
import com.ixsavo.control.universal.forall.tv.R
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import com.intuit.sdp.R as SdpR
import com.intuit.ssp.R as SspR

/**
 * Inherits binding inflation, click dispatch, back handling and the review-dialog hooks from
 * BaseBindingActivity; this class supplies FourPlanBinding through setBinding and overrides those
 * hooks.
 */
class FourPlanActivity : BaseBindingActivity<FourPlanBinding>() {

    /**
     * Companion fields are process-wide, not per instance: each launch overwrites them, so an open
     * screen reports to the callbacks of the most recent launch.
     */
    companion object {
        /**
         * Null, or an empty box or rating list, makes getFeatureItems and getRattingItems fall
         * back to their built-in lists.
         */
        private var screenDataModel: FourPlanScreenDataModel? = null
        /**
         * The default only calls next, so if launch has not set a callback, a back press that
         * wants an ad just finishes the screen.
         */
        private var onBackShowInterAd: (Activity, () -> Unit) -> Unit = { _, next ->
            next()
        }

        /**
         * first and second are passed unchanged as the first two arguments of
         * adManager.showReviewAd in showReviewDialog.
         */
        private var reviewDialogData = Pair("", "")

        /**
         * Called from onScreenFinished with isPremiumUser, isExitConfirmed, the fixed screen name
         * "FOUR_PLAN" and sourceTag, in that order.
         */
        private var onScreenFinish: (Boolean, Boolean, String, String?) -> Unit = { _, _, _, _ ->
        }
        /**
         * Receives the result of shouldShowNewUserOffer as the last step of initView.
         */
        private var onScreenOpen: (Boolean) -> Unit = {
        }

        /**
         * Entry point for callers. It stores the model and callbacks in the companion first and
         * only then builds the intent, so the new instance finds them in place when initView runs.
         */
        fun launch(
            fActivity: Activity,
            isFromTimeLine: Boolean,
            screenDataModel: FourPlanScreenDataModel,
            reviewDialogData: Pair<String, String>,
            onBackShowInterAd: (Activity, () -> Unit) -> Unit,
            onScreenOpen: (Boolean) -> Unit,
            onScreenFinish: (Boolean, Boolean, String, String?) -> Unit,
        ) {
            this.screenDataModel = screenDataModel
            this.onScreenFinish = onScreenFinish
            this.reviewDialogData = reviewDialogData
            this.onBackShowInterAd = onBackShowInterAd
            this.onScreenOpen = onScreenOpen

            val fIntent = Intent(fActivity, FourPlanActivity::class.java)
            // Only this flag travels in the intent. isFromTimeLine reads it back with false as the
            // default, and a true value turns off the back ad, the review dialog and the new-user
            // offer.
            fIntent.putExtra("isFromTimeLine", isFromTimeLine)
            // Wrapped in runOnUiThread so launch can be called from a background thread;
            // startActivity and the transition override then run on the caller's main thread.
            fActivity.runOnUiThread {
                // From API 33 the fade is passed as ActivityOptions. Older releases start the
                // activity plainly and then call overridePendingTransition, which has to come
                // after startActivity to apply to that transition.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val options = ActivityOptions.makeCustomAnimation(
                        fActivity, android.R.anim.fade_in, android.R.anim.fade_out
                    )
                    fActivity.startActivity(fIntent, options.toBundle())
                } else {
                    @Suppress("DEPRECATION")
                    fActivity.startActivity(fIntent)
                    @Suppress("DEPRECATION")
                    fActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                }
            }
        }

        /**
         * Log tag used by the default-selection logging, the billing-listener log and the
         * plan-click log.
         */
        private const val TAG = "FourPlanActivity"

        // The screen's state as its closures (billing listener, slider timer, pager callback) reach it.
        fun bindPlansFromActivity(activity: FourPlanActivity) = activity.bindPlanCards()
        /**
         * Each accessor only forwards to the instance member named in its body; none of them holds
         * state of its own.
         */
        fun loadPlanData(activity: FourPlanActivity) = activity.initializeAndDisplayPlans()
        fun resumeRatingSlider(activity: FourPlanActivity) = activity.startAutoSwipeViewPagerTimer()
        fun getRattingItemsOf(activity: FourPlanActivity) = activity.getRattingItems()
        fun getIndicatorViews(activity: FourPlanActivity) = activity.indicatorViews
        fun isLifetimeReady(activity: FourPlanActivity) = activity.lifetimeReady
        fun isYearlyReady(activity: FourPlanActivity) = activity.yearlyReady
        fun isMonthlyReady(activity: FourPlanActivity) = activity.monthlyReady
        fun isWeeklyReady(activity: FourPlanActivity) = activity.weeklyReady
        fun getLifetimeProduct(activity: FourPlanActivity) = activity.lifetimeProduct
        fun getYearlyProduct(activity: FourPlanActivity) = activity.yearlyProduct
        fun getMonthlyProduct(activity: FourPlanActivity) = activity.monthlyProduct
        fun getWeeklyProduct(activity: FourPlanActivity) = activity.weeklyProduct
        fun getSixMonthProduct(activity: FourPlanActivity) = activity.sixMonthProduct
        fun getThreeMonthProduct(activity: FourPlanActivity) = activity.threeMonthProduct
        /**
         * isExitConfirmed and isPremiumUser are what onScreenFinished reports, so these two
         * setters decide the first two arguments of onScreenFinish.
         */
        fun setExitConfirmed(activity: FourPlanActivity, confirmed: Boolean) { activity.isExitConfirmed = confirmed }
        fun setPremiumUser(activity: FourPlanActivity, premium: Boolean) { activity.isPremiumUser = premium }
    }

    /**
     * The tag is reported as the fourth argument of onScreenFinish; null is allowed and is passed
     * through as null.
     */
    fun setSourceTag(tag: String?) {
        sourceTag = tag
    }

    /**
     * Read by needToShowReviewDialog, where true suppresses the review dialog, and by
     * onScreenFinished; it is changed only through the companion setPremiumUser.
     */
    internal var isPremiumUser = false
    internal var isExitConfirmed = false
    /**
     * Each flag turns true at the end of the main-thread block of its set*ProductData method, so
     * it means the card text is filled, not that the product merely exists.
     */
    internal var lifetimeReady = false
    internal var weeklyReady = false
    internal var yearlyReady = false
    internal var monthlyReady = false
    /**
     * Written on an IO coroutine in initializeAndDisplayPlans and read on the main thread by
     * bindPlanCards, onClick and the companion getters; a null product keeps its card hidden.
     */
    internal var lifetimeProduct: ProductInfo? = null
    internal var weeklyProduct: ProductInfo? = null
    internal var yearlyProduct: ProductInfo? = null
    internal var monthlyProduct: ProductInfo? = null
    internal var sixMonthProduct: ProductInfo? = null
    internal var threeMonthProduct: ProductInfo? = null

    /**
     * Holds one binding per rating item in pager order; setupIndicators clears and refills it, and
     * getIndicatorViews exposes it.
     */
    internal val indicatorViews = ArrayList<RatingIndicatorBinding>()

    /**
     * Set only in the showReviewDialog ad callback. Once true, handleBackPress logs the close
     * event and shouldShowBackInterAd treats the exit as explicit even without a press.
     */
    private var hasPendingAction = false
    internal var sourceTag: String? = null
    /**
     * While true, onClick still changes the selection and prices but skips the plan-select
     * analytics event; bindPlanCards sets it around the default-plan selection.
     */
    private var isPlanClickInProgress = false

    /**
     * Main-looper handler that carries only the carousel runnable; posting and removing callbacks
     * here is what starts and stops the auto-scroll.
     */
    internal val uiHandler = Handler(Looper.getMainLooper())
    // Two seconds between steps: at 0 the step re-posted itself at once, forever, and kept the main thread busy.
    internal var autoScrollDelay = 2000
    /**
     * A single shared instance, so removeCallbacks(autoScrollRunnable) in the touch listener,
     * onStop and onDestroy cancels every pending post of it.
     */
    private val autoScrollRunnable = AutoScrollRunnable()
    private inner class AutoScrollRunnable : Runnable {
        // Counts carousel steps and survives across runs. With 6 items, after the sixth step
        // position equals 6, and the next run resets it to 0 before stepping again.
        private var position = 0

        override fun run() {
            // With no adapter, the run returns without re-posting itself, so the loop stays
            // stopped until a touch-up or onResume posts it again.
            val adapter = mBinding.userItemList.adapter ?: return

            if (position == adapter.itemCount) {
                position = 0
            }

            // Each step re-posts the runnable, so one post keeps the loop alive. With zero items,
            // position is reset to 0 and 0 < 0 fails, so nothing is scrolled or re-posted.
            if (position < adapter.itemCount) {
                mBinding.userItemList.smoothScrollToPosition(++position)
                uiHandler.postDelayed(this, autoScrollDelay.toLong())
            }
        }
    }

    /**
     * Held so startAutoSwipeViewPagerTimer can stop the previous timer before making a new one,
     * and so onDestroy can stop it.
     */
    private var sliderTimer: RatingSliderTimer? = null

    // Resolves a string in the language chosen for the subscription screens.
    private fun Context.getLocalizedString(resId: Int, vararg formatArgs: Any): String {
        // The language comes from currentLanguage, with "en" when it is blank; the device
        // configuration is copied before the locale is changed, so the activity's own resources
        // keep their locale.
        val locale = Locale(currentLanguage().ifEmpty { "en" })
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        // createConfigurationContext builds a new context on every call, so every localized string
        // on the screen costs one context creation.
        val localizedResources = createConfigurationContext(configuration).resources
        // Without arguments the plain getString is used; with arguments they are spread into the
        // format string in the order given.
        return if (formatArgs.isEmpty()) {
            localizedResources.getString(resId)
        } else {
            localizedResources.getString(resId, *formatArgs)
        }
    }

    /**
     * Rewrites the caption under the plan cards and the purchase button for the selected product,
     * choosing a layout by planOfferType: free trial, intro offer, or plain price.
     */
    private fun updatePlanPrice(productInfo: ProductInfo) {
        val binding = mBinding
        if (productInfo.planOfferType == PlanOfferType.FREE_TRIAL) {
            // The offer price counts only when it is non-empty and not the "NOT_FOUND" marker. In
            // that case the caption uses the offer price and offer billing period, and the charge
            // notice is hidden.
            if (productInfo.offerFormattedPrice.isNotEmpty() && productInfo.offerFormattedPrice != "NOT_FOUND") {
                binding.freeThenPerPeriodText.text = mActivity.getLocalizedString(
                    R.string.free_then_per_period,
                    ProductPurchaseHelper.formatTrialPeriod(
                        productInfo.actualFreeTrialPeriod,
                        mActivity
                    ),
                    formatPrice(productInfo.offerFormattedPrice),
                    ProductPurchaseHelper.formatTrialPeriod(
                        productInfo.offerActualBillingPeriod,
                        mActivity
                    )
                )
                if (!binding.freeThenPerPeriodText.isVisible) {
                    binding.freeThenPerPeriodText.isVisible = true
                }
                if (!binding.startFreeTrialText.isGone) {
                    binding.startFreeTrialText.isGone = true
                }
            } else {
                // With no usable offer price, the caption falls back to the base price and billing
                // period, and the second line states the trial length after which payment is
                // charged.
                binding.freeThenPerPeriodText.text = mActivity.getLocalizedString(
                    R.string.free_then_per_period,
                    ProductPurchaseHelper.formatTrialPeriod(
                        productInfo.actualFreeTrialPeriod,
                        mActivity
                    ),
                    formatPrice(productInfo.formattedPrice),
                    ProductPurchaseHelper.formatBillingPeriod(
                        productInfo.actualBillingPeriod,
                        mActivity
                    )
                ).lowercase()

                if (!binding.freeThenPerPeriodText.isVisible) {
                    binding.freeThenPerPeriodText.isVisible = true
                }

                binding.startFreeTrialText.text = mActivity.getLocalizedString(
                    R.string.payment_is_charged_after_period_cancel_anytime,
                    ProductPurchaseHelper.formatTrialPeriod(
                        productInfo.actualFreeTrialPeriod,
                        mActivity
                    ).lowercase()
                )

                if (!binding.startFreeTrialText.isVisible) {
                    binding.startFreeTrialText.isVisible = true
                }
            }

            // The button shows the trial length and a zero price built from the currency symbol,
            // so a symbol of "$" gives "$0". Passing false keeps payNothingNowText visible and
            // leaves startFreeTrialText as set above.
            updatePurchaseButton(
                currentButtonTextIndex(),
                ProductPurchaseHelper.formatTrialPeriod(
                    productInfo.actualFreeTrialPeriod,
                    mActivity
                ),
                productInfo.priceCurrencySymbol + "0",
                false
            )
        } else if (productInfo.planOfferType == PlanOfferType.INTRO_OFFER) {

            // Intro offer caption: the offer price for the offer period, followed by the regular
            // price per billing period, which is built as its own localized string and nested in.
            binding.freeThenPerPeriodText.text = mActivity.getLocalizedString(
                R.string.price_upto_period_then_price_slash_period,
                formatPrice(productInfo.offerFormattedPrice),
                ProductPurchaseHelper.formatTrialPeriod(
                    productInfo.offerActualBillingPeriod,
                    mActivity
                ),
                mActivity.getLocalizedString(
                    R.string.price_slash_period,
                    formatPrice(productInfo.formattedPrice),
                    ProductPurchaseHelper.formatBillingPeriod(
                        productInfo.actualBillingPeriod,
                        mActivity
                    )
                )
            ).lowercase()
            if (!binding.freeThenPerPeriodText.isVisible) {
                binding.freeThenPerPeriodText.isVisible = true
            }
            if (!binding.startFreeTrialText.isGone) {
                binding.startFreeTrialText.isGone = true
            }
            // Index 0 gives the plain continue label, and the default true header flag hides
            // payNothingNowText and replaces startFreeTrialText with the lifetime or auto-renew
            // notice.
            updatePurchaseButton(0, "", "")
        } else {
            // Reads the selection flags that onClick has just set, so the period word matches the
            // clicked card; if no card is selected the period is empty.
            val periodText = when {
                binding.lifetimePlan.root.isSelected -> getString(R.string.lifetime)
                binding.yearlyPlan.root.isSelected -> getString(R.string.yearly)
                binding.monthlyPlan.root.isSelected -> getString(R.string.monthly)
                binding.weeklyPlan.root.isSelected -> getString(R.string.weekly)
                binding.sixMonthPlan.root.isSelected -> "6 Months"
                binding.threeMonthPlan.root.isSelected -> "3 Months"
                else -> ""
            }

            // Example: a price of 4.99 and the yearly card give the price_for_period_use text,
            // filled with the formatted price and the yearly word and then lowercased.
            binding.freeThenPerPeriodText.text = mActivity.getLocalizedString(
                R.string.price_for_period_use,
                formatPrice(productInfo.formattedPrice),
                periodText
            ).lowercase()

            if (!binding.freeThenPerPeriodText.isVisible) {
                binding.freeThenPerPeriodText.isVisible = true
            }

            if (!binding.startFreeTrialText.isGone) {
                binding.startFreeTrialText.isGone = true
            }
            updatePurchaseButton(0, "", "")
        }
    }

    private fun currentButtonTextIndex(): Int {
        // The index picks the button text in updatePurchaseButton: 2 for a try-period-for-price
        // label, 1 for start-free-trial, and any other value for continue. Only the free-trial
        // branch of updatePlanPrice uses it.
        return getRemoteConfig().purchaseButtonTextIndex
    }

    private fun getFeatureItems(): ArrayList<FourPlanBoxItem> {
        // Model items are used when present and non-empty; otherwise six built-in items are
        // returned. A new list is built on each call.
        return screenDataModel?.boxItems?.takeIf { it.isNotEmpty() } ?: arrayListOf<FourPlanBoxItem>().apply {
            add(
                FourPlanBoxItem(
                    bg = R.drawable.bg_cloud_backup,
                    icon = R.drawable.aa_cloud_backup,
                    name = R.string.rating_user
                )
            )
            add(
                FourPlanBoxItem(
                    bg = R.drawable.bg_cloud_backup,
                    icon = R.drawable.aa_cloud_backup,
                    name = R.string.rating_user
                )
            )
            add(
                FourPlanBoxItem(
                    bg = R.drawable.bg_cloud_backup,
                    icon = R.drawable.aa_cloud_backup,
                    name = R.string.rating_user
                )
            )
            add(
                FourPlanBoxItem(
                    bg = R.drawable.bg_cloud_backup,
                    icon = R.drawable.aa_cloud_backup,
                    name = R.string.rating_user
                )
            )
            add(
                FourPlanBoxItem(
                    bg = R.drawable.bg_cloud_backup,
                    icon = R.drawable.aa_cloud_backup,
                    name = R.string.rating_user
                )
            )
            add(
                FourPlanBoxItem(
                    bg = R.drawable.bg_cloud_backup,
                    icon = R.drawable.aa_cloud_backup,
                    name = R.string.rating_user
                )
            )
        }
    }


    internal fun getRattingItems(): ArrayList<FourPlanRatingItem> {
        // Model ratings win when non-empty. Otherwise six built-in items are returned, in this
        // order: one APP_RATING, one SATISFIED_CUSTOMER, then four REVIEW items with centre,
        // start, end and centre gravity.
        return screenDataModel?.rattingItems?.takeIf { it.isNotEmpty() } ?: arrayListOf<FourPlanRatingItem>().apply {
            add(
                FourPlanRatingItem(
                    rating = 4.5f,
                    rating_header = R.string.rating_header,
                    rating_sub_header = R.string.rating_sub_header,
                    type = FourPlanRattingItemType.APP_RATING
                )
            )
            add(
                FourPlanRatingItem(
                    product_user_count = 200000,
                    product_user_image = R.drawable.aa_test_image_girl,
                    type = FourPlanRattingItemType.SATISFIED_CUSTOMER
                )
            )
            add(
                FourPlanRatingItem(
                    rating_user = R.string.rating_header,
                    app_name = R.string.rating_sub_header,
                    app_review = R.string.rating_user,
                    gravity = Gravity.CENTER,
                    type = FourPlanRattingItemType.REVIEW
                )
            )
            add(
                FourPlanRatingItem(
                    rating_user = R.string.rating_header,
                    app_name = R.string.rating_sub_header,
                    app_review = R.string.rating_user,
                    gravity = Gravity.START,
                    type = FourPlanRattingItemType.REVIEW
                )
            )
            add(
                FourPlanRatingItem(
                    rating_user = R.string.rating_header,
                    app_name = R.string.rating_sub_header,
                    app_review = R.string.rating_user,
                    gravity = Gravity.END,
                    type = FourPlanRattingItemType.REVIEW
                )
            )
            add(
                FourPlanRatingItem(
                    rating_user = R.string.rating_header,
                    app_name = R.string.rating_sub_header,
                    app_review = R.string.rating_user,
                    gravity = Gravity.CENTER,
                    type = FourPlanRattingItemType.REVIEW
                )
            )
        }
    }

    /**
     * Selected cards get the lifetime border colour and every other state gets the shared
     * unselected colour. The empty state array matches any state, so it must stay last, because
     * ColorStateList takes the first match.
     */
    internal fun getLifetimeColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            mActivity.color(R.color.default_four_plan_selected_life_time_sku_border_color),
            mActivity.color(
                R.color.default_four_plan_unselected_sku_border_color
            )
        )
        return ColorStateList(states, colors)
    }

    /**
     * Same two-state layout as the lifetime list, using the monthly selected colour; the lifetime,
     * yearly and monthly tag hints also take their background from it.
     */
    internal fun getMonthlyColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )

        val colors = intArrayOf(
            mActivity.color(R.color.default_four_plan_selected_monthly_sku_border_color),
            mActivity.color(R.color.default_four_plan_unselected_sku_border_color)
        )

        return ColorStateList(states, colors)
    }

    /**
     * Reuses the monthly selected colour, so six-month cards look like monthly cards when
     * selected.
     */
    internal fun getSixMonthColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            mActivity.color(R.color.default_four_plan_selected_monthly_sku_border_color),
            mActivity.color(
                R.color.default_four_plan_unselected_sku_border_color
            )
        )
        return ColorStateList(states, colors)
    }

    /**
     * Also reuses the monthly selected colour; only the lifetime, yearly and weekly lists have
     * selected colours of their own.
     */
    internal fun getThreeMonthColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )
        val colors = intArrayOf(
            mActivity.color(R.color.default_four_plan_selected_monthly_sku_border_color),
            mActivity.color(
                R.color.default_four_plan_unselected_sku_border_color
            )
        )
        return ColorStateList(states, colors)
    }

    /**
     * Weekly selected border colour; in setWeeklyProductData it is used only as the tint of the
     * card foreground.
     */
    internal fun getWeeklyColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )

        val colors = intArrayOf(
            mActivity.color(R.color.default_four_plan_selected_weekly_sku_border_color),
            mActivity.color(R.color.default_four_plan_unselected_sku_border_color)
        )

        return ColorStateList(states, colors)
    }

    /**
     * Yearly selected border colour, used for the yearly tag, the card tint and the discount text.
     */
    internal fun getYearlyColorStateList(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )

        val colors = intArrayOf(
            mActivity.color(R.color.default_four_plan_selected_yearly_sku_border_color),
            mActivity.color(R.color.default_four_plan_unselected_sku_border_color)
        )

        return ColorStateList(states, colors)
    }

    /**
     * The defaults 0, 1, 2, 3 mean lifetime, yearly, monthly and weekly; these are the keys of the
     * card map in bindPlanCards.
     */
    private fun getPlanOrder(): List<Int> {
        val defaultOrder = listOf(0, 1, 2, 3)
        val remoteOrder = getRemoteConfig().fourPlanScreenPlanFlow

        return validatePlanOrder(remoteOrder, defaultOrder)
    }

    /**
     * Only the first four entries are kept, and the list is accepted only if it has exactly four
     * distinct codes between 0 and 5. Examples: [1,0,5,2,9] gives [1,0,5,2]; [1,1,2,3] or [0,1,2]
     * gives the default.
     */
    fun validatePlanOrder(
        remoteOrder: List<Int>,
        defaultOrder: List<Int>
    ): List<Int> {
        val validatedOrder = remoteOrder.take(4)

        if (validatedOrder.size != 4) {
            return defaultOrder
        }

        if (validatedOrder.any { it < 0 || it >= 6 }) {
            return defaultOrder
        }

        if (validatedOrder.toSet().size != 4) {
            return defaultOrder
        }

        return validatedOrder
    }

    private fun initBoxItemView() {
        with(mBinding.userItemList) {
            // The layout manager is replaced so that smoothScrollToPosition, called by the
            // auto-scroll runnable, goes through a SmoothScroller aimed at the requested position.
            layoutManager = object : LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false) {
                override fun smoothScrollToPosition(
                    recyclerView: RecyclerView,
                    state: RecyclerView.State,
                    position: Int
                ) {
                    val smoothScroller = SmoothScroller(mActivity)
                    smoothScroller.targetPosition = position
                    startSmoothScroll(smoothScroller)
                }
            }
            // A finger down stops the auto-scroll and lifting or cancelling restarts it after a
            // full delay; returning false leaves the touch to the RecyclerView so manual swiping
            // still works.
            setOnTouchListener { _, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        uiHandler.removeCallbacks(autoScrollRunnable)
                    }

                    MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                        uiHandler.postDelayed(autoScrollRunnable, autoScrollDelay.toLong())
                    }
                }
                false
            }
            // Items are fixed once the adapter is set, and setHasFixedSize tells RecyclerView that
            // the list's own size does not follow its content.
            adapter = FourPlanBoxAdapter(getFeatureItems())
            setHasFixedSize(true)
            // Starts the carousel loop one delay after setup; onResume posts it again as well.
            uiHandler.postDelayed(autoScrollRunnable, autoScrollDelay.toLong())
        }
    }

    internal fun initializeAndDisplayPlans() {
        // The six product fetches run one after another on an IO coroutine. The main-thread
        // handoff is launched only after all six fields are assigned, so the block it runs sees
        // every product or null.
        CoroutineScope(Dispatchers.IO).launch {

            lifetimeProduct = ProductPurchaseHelper.lifetimeProduct()
            yearlyProduct = ProductPurchaseHelper.yearlyProduct()
            monthlyProduct = ProductPurchaseHelper.monthlyProduct()
            weeklyProduct = ProductPurchaseHelper.weeklyProduct()
            sixMonthProduct = ProductPurchaseHelper.sixMonthProduct()
            threeMonthProduct = ProductPurchaseHelper.threeMonthProduct()

            CoroutineScope(Dispatchers.Main).launch(
                block = FourPlanActivityInitializeAndDisplayPlansClosure1x1(this@FourPlanActivity)
            )
        }
    }

    private fun isFromTimeLine(): Boolean {
        // A missing intent or a missing extra both read as false.
        return intent?.getBooleanExtra("isFromTimeLine", false) ?: false
    }

    /**
     * Must run on the main thread after the product fields are filled. It lays out the cards from
     * the current products and the remote plan order, and can run again because it first hides
     * everything.
     */
    internal fun bindPlanCards() {
        val binding = mBinding
        // Keys are the plan codes from getPlanOrder and fourPlanDefaultSkuSelection. Each value
        // pairs a card with its tag view; weekly has no tag, hence null.
        val viewMap = mapOf(
            0 to Pair(
                binding.lifetimePlan.root,
                binding.lifetimePlanTag.root
            ),
            1 to Pair(
                binding.yearlyPlan.root,
                binding.yearlyPlanTag.root
            ),
            2 to Pair(
                binding.monthlyPlan.root,
                binding.monthlyPlanTag.root
            ),
            3 to Pair(
                binding.weeklyPlan.root,
                null
            ),
            4 to Pair(
                binding.sixMonthPlan.root,
                binding.sixMonthPlanTag.root
            ),
            5 to Pair(
                binding.threeMonthPlan.root,
                binding.threeMonthPlanTag.root
            )
        )

        // Every card and tag is hidden first, so only plans added to orderedPlans below become
        // visible again, and repeated calls start from a clean state.
        for ((mainView, tagView) in viewMap.values) {
            if (!mainView.isGone) {
                mainView.isGone = true
            }
            if (tagView != null && !tagView.isGone) {
                tagView.isGone = true
            }
        }

        val orderedPlans = mutableListOf<Int>()
        var firstVisibleView: View? = null

        // A plan whose product is null is skipped, so fewer than four cards may show. Example:
        // order [1,3,0,2] with no weekly product gives yearly, lifetime, monthly, and the yearly
        // discount is computed against monthly.
        for (planType in getPlanOrder()) {
            when (planType) {

                0 -> lifetimeProduct?.let { info ->
                    setLifeTimeProductData(info)
                    orderedPlans.add(binding.lifetimePlan.root.id)
                    if (firstVisibleView == null) firstVisibleView = binding.lifetimePlan.root
                }

                // The yearly saving is measured against weekly when there is a weekly product,
                // otherwise against monthly. With neither, 0, "" and null hide both the reference
                // price and the discount label.
                1 -> yearlyProduct?.let { info ->
                    val weekly = weeklyProduct
                    if (weekly != null) {
                        ProductPurchaseHelper.calculateYearlyDiscountByWeekly(weekly, info) { percentage, dp ->
                            setYearlyProductData(info, percentage, dp, R.string.period_week)
                        }
                    } else {
                        val monthly = monthlyProduct
                        if (monthly != null) {
                            ProductPurchaseHelper.calculateYearlyDiscountByMonthly(monthly, info) { percentage, dp ->
                                setYearlyProductData(info, percentage, dp, R.string.period_month)
                            }
                        } else {
                            setYearlyProductData(info, 0, "", null)
                        }
                    }
                    orderedPlans.add(binding.yearlyPlan.root.id)
                    if (firstVisibleView == null) firstVisibleView = binding.yearlyPlan.root
                }

                // Monthly is compared only with weekly; with no weekly product the reference price
                // and discount are hidden.
                2 -> monthlyProduct?.let { info ->
                    val weekly = weeklyProduct
                    if (weekly != null) {
                        ProductPurchaseHelper.calculateMonthlyDiscountByWeekly(weekly, info) { percentage, dp ->
                            setMonthlyProductData(info, percentage, dp, R.string.period_week)
                        }
                    } else {
                        setMonthlyProductData(info, 0, "", null)
                    }
                    orderedPlans.add(binding.monthlyPlan.root.id)
                    if (firstVisibleView == null) firstVisibleView = binding.monthlyPlan.root
                }

                3 -> weeklyProduct?.let { info ->
                    setWeeklyProductData(info)
                    orderedPlans.add(binding.weeklyPlan.root.id)
                    if (firstVisibleView == null) firstVisibleView = binding.weeklyPlan.root
                }

                // Both six-month discount branches label the reference price per month; with no
                // monthly or weekly product it gets no discount.
                4 -> sixMonthProduct?.let { info ->
                    if (weeklyProduct != null) {
                        ProductPurchaseHelper.calculateSixMonthDiscount(monthlyProduct!!, info) { percentage, dp ->
                            setSixMonthProductData(info, percentage, dp, R.string.period_month)
                        }
                    } else {
                        val monthly = monthlyProduct
                        if (monthly != null) {
                            ProductPurchaseHelper.calculateSixMonthDiscountByMonthly(monthly, info) { percentage, dp ->
                                setSixMonthProductData(info, percentage, dp, R.string.period_month)
                            }
                        } else {
                            setSixMonthProductData(info, 0, "", null)
                        }
                    }
                    orderedPlans.add(binding.sixMonthPlan.root.id)
                    if (firstVisibleView == null) firstVisibleView = binding.sixMonthPlan.root
                }

                5 -> threeMonthProduct?.let { info ->
                    if (weeklyProduct != null) {
                        ProductPurchaseHelper.calculateThreeMonthDiscount(monthlyProduct!!, info) { percentage, dp ->
                            setThreeMonthProductData(info, percentage, dp, R.string.period_month)
                        }
                    } else {
                        val monthly = monthlyProduct
                        if (monthly != null) {
                            ProductPurchaseHelper.calculateThreeMonthDiscountByMonthly(monthly, info) { percentage, dp ->
                                setThreeMonthProductData(info, percentage, dp, R.string.period_month)
                            }
                        } else {
                            setThreeMonthProductData(info, 0, "", null)
                        }
                    }
                    orderedPlans.add(binding.threeMonthPlan.root.id)
                    if (firstVisibleView == null) firstVisibleView = binding.threeMonthPlan.root
                }
            }
        }

        // Stacks the shown cards vertically with the ConstraintSet: the first under the dots
        // indicator, each later one under the card before it, all 14sdp apart. Cloning first keeps
        // every other constraint in contentLayout.
        if (orderedPlans.isNotEmpty()) {
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.contentLayout)

            for (i in orderedPlans.indices) {
                val currentViewId = orderedPlans[i]
                // The old top constraint is cleared first so a card does not keep a link to a plan
                // from the default layout that is now hidden.
                constraintSet.clear(currentViewId, ConstraintSet.TOP)

                if (i == 0) {
                    constraintSet.connect(
                        currentViewId,
                        ConstraintSet.TOP,
                        binding.dotsIndicator.id,
                        ConstraintSet.BOTTOM,
                        resources.getDimensionPixelSize(SdpR.dimen._14sdp)
                    )
                } else {
                    val previousViewId = orderedPlans[i - 1]
                    constraintSet.connect(
                        currentViewId,
                        ConstraintSet.TOP,
                        previousViewId,
                        ConstraintSet.BOTTOM,
                        resources.getDimensionPixelSize(SdpR.dimen._14sdp)
                    )
                }
            }

            val lastPlanViewId = orderedPlans.last()
            // The price caption is moved under the last shown card so it follows whichever plan
            // ends the list.
            constraintSet.clear(binding.freeThenPerPeriodText.id, ConstraintSet.TOP)
            constraintSet.connect(
                binding.freeThenPerPeriodText.id,
                ConstraintSet.TOP,
                lastPlanViewId,
                ConstraintSet.BOTTOM,
                resources.getDimensionPixelSize(SdpR.dimen._14sdp)
            )

            // The constraints are applied before the cards are made visible, so they appear
            // already in their new order.
            constraintSet.applyTo(binding.contentLayout)

            // Cards are matched back to their map entry by view id, and only those cards and their
            // tags are shown.
            orderedPlans.forEach { layoutId ->
                viewMap.values.find { it.first.id == layoutId }?.let { pair ->
                    if (!pair.first.isVisible) {
                        pair.first.isVisible = true
                    }
                    val tagView = pair.second
                    if (tagView != null && !tagView.isVisible) {
                        tagView.isVisible = true
                    }
                }
            }

            try {
                isPlanClickInProgress = true
                Log.d(TAG, "Starting default plan selection...")

                // The remote value is a plan code between 0 and 5. A code outside the map, or a
                // plan that has no card shown, moves on to the fallbacks.
                val desiredPlanType =
                    getRemoteConfig().fourPlanDefaultSkuSelection
                Log.d(TAG, "Desired plan from Remote Config: $desiredPlanType")

                val desiredPlan = viewMap[desiredPlanType]?.first

                if (desiredPlan != null && orderedPlans.contains(desiredPlan.id)) {
                    Log.d(TAG, "SUCCESS: Desired plan is visible. Posting click action.")
                    // The click is posted rather than run inline, so it comes after the layout
                    // change has been handled; performClick goes through onClick, which selects
                    // the card and fills the caption.
                    desiredPlan.post {
                        Log.d(TAG, "perform click  ${isPlanClickInProgress}")
                        desiredPlan.performClick()
                    }
                } else {
                    Log.d(
                        TAG,
                        "FALLBACK: Desired plan not available. Checking for Yearly plan.")

                    val yearlyPlanView = binding.yearlyPlan.root

                    // First fallback is the yearly card if it is shown. Otherwise the first card
                    // added in plan order is clicked; firstVisibleView is non-null here because
                    // orderedPlans is non-empty.
                    if (orderedPlans.contains(yearlyPlanView.id)) {
                        Log.d(
                            TAG,
                            "FALLBACK 1: Yearly plan is visible. Posting click action.")
                        yearlyPlanView.post {
                            Log.d(TAG, "perform click  else ${isPlanClickInProgress}")
                            yearlyPlanView.performClick()
                        }
                    } else {
                        Log.d(
                            TAG,
                            "FALLBACK 2: Yearly plan not available. Selecting first available plan.")
                        firstVisibleView?.post {
                            firstVisibleView?.performClick()
                        }
                    }
                }
            } finally {
                isPlanClickInProgress = false
                Log.d(TAG, "finally ${isPlanClickInProgress}")

            }

        } else {
            Log.e(TAG, "No valid subscription plans found to display.")
            // With no products at all, the subscribe button is disabled and hidden, and only the
            // caption is left visible.
            binding.subscribeButton.root.isEnabled = false
            if (!binding.subscribeButton.root.isGone) {
                binding.subscribeButton.root.isGone = true
            }
            binding.freeThenPerPeriodText.text = "hello"
            if (!binding.freeThenPerPeriodText.isVisible) {
                binding.freeThenPerPeriodText.isVisible = true
            }
        }
    }

    private fun setLifeTimeProductData(productInfo: ProductInfo) {
        // The work is launched on the main dispatcher, which runs it after the current main-thread
        // task, so the card text is filled after bindPlanCards has returned.
        CoroutineScope(Dispatchers.Main).launch {
            mActivity.runOnUiThread {

                mBinding.lifetimePlanTag.txtTag.text =
                    mActivity.getLocalizedString(R.string.best_value).formatTitle()
                mBinding.lifetimePlanTag.ivBackground.setBackgroundColor(
                    getLifetimeColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getLifetimeColorStateList().defaultColor
                    )
                )

                mBinding.lifetimePlan.ivForeground.backgroundTintList =
                    getLifetimeColorStateList()
                mBinding.lifetimePlan.lyTagHint.txtTag.text =
                    mActivity.getLocalizedString(R.string.best_value).formatTitle()
                mBinding.lifetimePlan.lyTagHint.ivBackground.setBackgroundColor(
                    getMonthlyColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getMonthlyColorStateList().defaultColor
                    )
                )
                // The in-card tag hint is made invisible, not gone, so it keeps its space in the
                // card layout.
                if (!mBinding.lifetimePlan.lyTagHint.root.isInvisible) {
                    mBinding.lifetimePlan.lyTagHint.root.isInvisible = true
                }

                mBinding.lifetimePlan.titleText.text = mActivity.getLocalizedString(R.string.lifetime)
                mBinding.lifetimePlan.txtPlanReferencePrice.text =
                    mActivity.getLocalizedString(R.string.pay_once_enjoy_forever)
                mBinding.lifetimePlan.txtPlanPrice.text = formatPrice(productInfo.formattedPrice)
                // The lifetime discount percentage comes from remote config, not from any price
                // comparison.
                mBinding.lifetimePlan.txtPlanDiscount.text = mActivity.getLocalizedString(
                    R.string.percentage_off,
                    getRemoteConfig().lifeTimePlanDiscountPercentage.toString()
                )

                mBinding.lifetimePlan.txtPlanDiscount.setTextColor(
                    getLifetimeColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getLifetimeColorStateList().defaultColor
                    )
                )

                lifetimeReady = true

            }
        }
    }

    /**
     * Sets the button label and text size. When isNeedToUpdateTopHeader is true, the top caption
     * becomes a lifetime or auto-renew notice, and payNothingNowText is hidden.
     */
    private fun updatePurchaseButton(
        buttonTextIndex: Int,
        period: String,
        price: String,
        isNeedToUpdateTopHeader: Boolean = true
    ) {
        mBinding.payNothingNowText.beVisibleIf(!isNeedToUpdateTopHeader)
        val buttonBinding = mBinding.subscribeButton.txtBtnContinue

        val textResId = when (buttonTextIndex) {
            2 -> R.string.try_period_for_price
            1 -> R.string.start_my_free_trial
            else -> R.string.continue_
        }
        // Only index 2 keeps mixed case; every other label is set to all caps.
        val isFourthButtonIndex = buttonTextIndex == 2
        // The period is lowercased and, with the price, formatted into the chosen string;
        // resources whose format has no placeholders ignore the extra arguments.
        buttonBinding.text = mActivity.getLocalizedString(
            textResId,
            period.lowercase(),
            price
        )
        buttonBinding.isAllCaps = !isFourthButtonIndex
        // Maximum and minimum text size are given the same 11ssp dimension.
        setTextMaxSize(buttonBinding, mActivity.dimen(SspR.dimen._11ssp).toInt(), false)
        setTextMinSize(buttonBinding, mActivity.dimen(SspR.dimen._11ssp).toInt(), false)
        if (isNeedToUpdateTopHeader) {
            mBinding.startFreeTrialText
                .apply {
                    // Reads the lifetime card's selection at call time, so onClick must set the
                    // selection before updatePlanPrice calls this method.
                    val resId = if (mBinding.lifetimePlan.root.isSelected)
                        R.string.lifetime_purchase
                    else
                        R.string.subscription_will_auto_renew_cancel_anytime
                    text = mActivity.getLocalizedString(resId)
                    if (!isVisible) {
                        isVisible = true
                    }
                }
        }
    }

    private fun setMonthlyProductData(
        productInfo: ProductInfo,
        discountPercentage: Int,
        discountPrice: String,
        periodResId: Int?
    ) {
        // Same main-dispatcher handoff as the other card fillers; monthlyReady turns true only
        // after every field below is set.
        CoroutineScope(Dispatchers.Main).launch {
            mActivity.runOnUiThread {

                mBinding.monthlyPlanTag.txtTag.text =
                    mActivity.getLocalizedString(R.string.recommend).formatTitle()
                mBinding.monthlyPlanTag.ivBackground.setBackgroundColor(
                    getMonthlyColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getMonthlyColorStateList().defaultColor
                    )
                )
                mBinding.monthlyPlan.ivForeground.backgroundTintList = getMonthlyColorStateList()
                mBinding.monthlyPlan.lyTagHint.txtTag.text =
                    mActivity.getLocalizedString(R.string.recommend).formatTitle()
                mBinding.monthlyPlan.lyTagHint.ivBackground.setBackgroundColor(
                    getMonthlyColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getMonthlyColorStateList().defaultColor
                    )
                )
                if (!mBinding.monthlyPlan.lyTagHint.root.isInvisible) {
                    mBinding.monthlyPlan.lyTagHint.root.isInvisible = true
                }

                mBinding.monthlyPlan.titleText.text = mActivity.getLocalizedString(R.string.monthly)

                // The reference price appears only when the discount calculation supplied both a
                // period and a price; otherwise the line is removed from layout.
                if (periodResId != null && discountPrice.isNotEmpty()) {
                    mBinding.monthlyPlan.txtPlanReferencePrice.text = mActivity.getLocalizedString(
                        R.string.price_per_period,
                        formatPrice(discountPrice),
                        getString(periodResId)
                    ).lowercase()
                    if (!mBinding.monthlyPlan.txtPlanReferencePrice.isVisible) {
                        mBinding.monthlyPlan.txtPlanReferencePrice.isVisible = true
                    }
                } else {
                    if (!mBinding.monthlyPlan.txtPlanReferencePrice.isGone) {
                        mBinding.monthlyPlan.txtPlanReferencePrice.isGone = true
                    }
                }

                // For an intro offer the card shows the offer price, otherwise the regular price;
                // the caption logic in updatePlanPrice makes the same choice.
                mBinding.monthlyPlan.txtPlanPrice.text =
                    formatPrice(
                        if (productInfo.planOfferType == PlanOfferType.INTRO_OFFER) productInfo.offerFormattedPrice else productInfo.formattedPrice,
                    )
                mBinding.monthlyPlan.txtPlanDiscount.text = mActivity.getLocalizedString(
                    R.string.percentage_off,
                    discountPercentage.toString()
                )

                mBinding.monthlyPlan.txtPlanDiscount.setTextColor(
                    getMonthlyColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getMonthlyColorStateList().defaultColor
                    )
                )
                // A 0 percent discount hides the label, which happens whenever there is no weekly
                // product to compare against.
                mBinding.monthlyPlan.txtPlanDiscount.beVisibleIf(discountPercentage > 0)
                monthlyReady = true
            }
        }
    }

    private fun setWeeklyProductData(productInfo: ProductInfo) {
        CoroutineScope(Dispatchers.Main).launch {
            mActivity.runOnUiThread {

                // The weekly card has no tag and no discount: both views are removed from layout.
                mBinding.weeklyPlan.ivForeground.backgroundTintList = getWeeklyColorStateList()
                if (!mBinding.weeklyPlan.txtPlanDiscount.isGone) {
                    mBinding.weeklyPlan.txtPlanDiscount.isGone = true
                }
                if (!mBinding.weeklyPlan.lyTagHint.root.isGone) {
                    mBinding.weeklyPlan.lyTagHint.root.isGone = true
                }

                val titleParams = mBinding.weeklyPlan.titleText.layoutParams as ConstraintLayout.LayoutParams
                // A bias of 0.5 centres the title horizontally between its constraints.
                titleParams.horizontalBias = 0.5f
                mBinding.weeklyPlan.titleText.layoutParams = titleParams

                mBinding.weeklyPlan.titleText.text = mActivity.getLocalizedString(R.string.weekly)
                // The reference line repeats the card's own price per week, since no other plan is
                // compared.
                mBinding.weeklyPlan.txtPlanReferencePrice.text = mActivity.getLocalizedString(
                    R.string.price_per_period,
                    formatPrice(productInfo.formattedPrice),
                    mActivity.getLocalizedString(R.string.period_week)
                ).lowercase()

                mBinding.weeklyPlan.txtPlanPrice.text = formatPrice(productInfo.formattedPrice)
                weeklyReady = true
            }
        }
    }

    private fun setSixMonthProductData(
        productInfo: ProductInfo,
        discountPercentage: Int,
        discountPrice: String,
        periodResId: Int?
    ) {
        // Same fill pattern as the monthly card, except the price is always the regular formatted
        // price, whatever the offer type.
        CoroutineScope(Dispatchers.Main).launch {
            mActivity.runOnUiThread {

                mBinding.sixMonthPlanTag.txtTag.text =
                    mActivity.getLocalizedString(R.string.best_choice)
                mBinding.sixMonthPlanTag.ivBackground.setBackgroundColor(
                    getSixMonthColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getSixMonthColorStateList().defaultColor
                    )
                )

                mBinding.sixMonthPlan.ivForeground.backgroundTintList =
                    getSixMonthColorStateList()
                mBinding.sixMonthPlan.lyTagHint.txtTag.text =
                    mActivity.getLocalizedString(R.string.best_choice)
                mBinding.sixMonthPlan.lyTagHint.ivBackground.setBackgroundColor(
                    getSixMonthColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getSixMonthColorStateList().defaultColor
                    )
                )
                if (!mBinding.sixMonthPlan.lyTagHint.root.isInvisible) {
                    mBinding.sixMonthPlan.lyTagHint.root.isInvisible = true
                }

                mBinding.sixMonthPlan.titleText.text =
                    mActivity.getLocalizedString(R.string.period_six_months)

                // Shown only when the discount callback supplied a period and a non-empty discount
                // price; the no-monthly branch passes null and "" and hides it.
                if (periodResId != null && discountPrice.isNotEmpty()) {
                    mBinding.sixMonthPlan.txtPlanReferencePrice.text = mActivity.getLocalizedString(
                        R.string.price_per_period,
                        formatPrice(discountPrice),
                        getString(periodResId)
                    ).lowercase()
                    if (!mBinding.sixMonthPlan.txtPlanReferencePrice.isVisible) {
                        mBinding.sixMonthPlan.txtPlanReferencePrice.isVisible = true
                    }
                } else {
                    if (!mBinding.sixMonthPlan.txtPlanReferencePrice.isGone) {
                        mBinding.sixMonthPlan.txtPlanReferencePrice.isGone = true
                    }
                }

                mBinding.sixMonthPlan.txtPlanPrice.text = formatPrice(productInfo.formattedPrice)

                mBinding.sixMonthPlan.txtPlanDiscount.text = mActivity.getLocalizedString(
                    R.string.percentage_off,
                    discountPercentage.toString()
                )

                mBinding.sixMonthPlan.txtPlanDiscount.setTextColor(
                    getSixMonthColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getSixMonthColorStateList().defaultColor
                    )
                )

                mBinding.sixMonthPlan.txtPlanDiscount.beVisibleIf(discountPercentage > 0)
            }
        }
    }

    private fun setThreeMonthProductData(
        productInfo: ProductInfo,
        discountPercentage: Int,
        discountPrice: String,
        periodResId: Int?
    ) {
        // Same layout as the six-month filler with the standard tag text; no ready flag is set for
        // this card.
        CoroutineScope(Dispatchers.Main).launch {
            mActivity.runOnUiThread {

                mBinding.threeMonthPlanTag.txtTag.text = mActivity.getLocalizedString(R.string.standard)
                mBinding.threeMonthPlanTag.ivBackground.setBackgroundColor(
                    getThreeMonthColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getThreeMonthColorStateList().defaultColor
                    )
                )

                mBinding.threeMonthPlan.ivForeground.backgroundTintList =
                    getThreeMonthColorStateList()
                mBinding.threeMonthPlan.lyTagHint.txtTag.text = mActivity.getLocalizedString(R.string.standard)
                mBinding.threeMonthPlan.lyTagHint.ivBackground.setBackgroundColor(
                    getThreeMonthColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getThreeMonthColorStateList().defaultColor
                    )
                )
                if (!mBinding.threeMonthPlan.lyTagHint.root.isInvisible) {
                    mBinding.threeMonthPlan.lyTagHint.root.isInvisible = true
                }

                mBinding.threeMonthPlan.titleText.text =
                    mActivity.getLocalizedString(R.string.period_three_months)

                if (periodResId != null && discountPrice.isNotEmpty()) {
                    val formattedText = mActivity.getLocalizedString(
                        R.string.price_per_period,
                        formatPrice(discountPrice),
                        getString(periodResId)
                    ).lowercase()

                    mBinding.threeMonthPlan.txtPlanReferencePrice.text = formattedText
                    if (!mBinding.threeMonthPlan.txtPlanReferencePrice.isVisible) {
                        mBinding.threeMonthPlan.txtPlanReferencePrice.isVisible = true
                    }
                } else {
                    if (!mBinding.threeMonthPlan.txtPlanReferencePrice.isGone) {
                        mBinding.threeMonthPlan.txtPlanReferencePrice.isGone = true
                    }
                }

                mBinding.threeMonthPlan.txtPlanPrice.text = formatPrice(productInfo.formattedPrice)

                mBinding.threeMonthPlan.txtPlanDiscount.text = mActivity.getLocalizedString(
                    R.string.percentage_off,
                    discountPercentage.toString()
                )

                mBinding.threeMonthPlan.txtPlanDiscount.setTextColor(
                    getThreeMonthColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getThreeMonthColorStateList().defaultColor
                    )
                )

                mBinding.threeMonthPlan.txtPlanDiscount.beVisibleIf(discountPercentage > 0)
            }
        }
    }

    private fun setYearlyProductData(
        productInfo: ProductInfo,
        discountPercentage: Int,
        discountPrice: String,
        periodResId: Int?
    ) {
        // Fills the yearly card. The tag hint background uses the monthly selected colour, while
        // the tag, tint and discount text use the yearly one.
        CoroutineScope(Dispatchers.Main).launch {
            mActivity.runOnUiThread {
                mBinding.yearlyPlanTag.txtTag.text =
                    mActivity.getLocalizedString(R.string.most_popular).formatTitle()

                mBinding.yearlyPlanTag.ivBackground.setBackgroundColor(
                    getYearlyColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getYearlyColorStateList().defaultColor
                    )
                )

                mBinding.yearlyPlan.ivForeground.backgroundTintList =
                    getYearlyColorStateList()
                mBinding.yearlyPlan.lyTagHint.txtTag.text =
                    mActivity.getLocalizedString(R.string.most_popular).formatTitle()
                mBinding.yearlyPlan.lyTagHint.ivBackground.setBackgroundColor(
                    getMonthlyColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getMonthlyColorStateList().defaultColor
                    )
                )
                if (!mBinding.yearlyPlan.lyTagHint.root.isInvisible) {
                    mBinding.yearlyPlan.lyTagHint.root.isInvisible = true
                }


                mBinding.yearlyPlan.titleText.text = mActivity.getLocalizedString(R.string.yearly)

                // The reference price is the yearly cost restated per week or per month, depending
                // on which product the discount was measured against.
                if (periodResId != null && discountPrice.isNotEmpty()) {
                    mBinding.yearlyPlan.txtPlanReferencePrice.text = mActivity.getLocalizedString(
                        R.string.price_per_period,
                        formatPrice(discountPrice),
                        getString(periodResId)
                    ).lowercase()
                    if (!mBinding.yearlyPlan.txtPlanReferencePrice.isVisible) {
                        mBinding.yearlyPlan.txtPlanReferencePrice.isVisible = true
                    }
                } else {
                    if (!mBinding.yearlyPlan.txtPlanReferencePrice.isGone) {
                        mBinding.yearlyPlan.txtPlanReferencePrice.isGone = true
                    }
                }

                mBinding.yearlyPlan.txtPlanPrice.text = formatPrice(productInfo.formattedPrice)

                mBinding.yearlyPlan.txtPlanDiscount.text = mActivity.getLocalizedString(
                    R.string.percentage_off,
                    discountPercentage.toString()
                )

                mBinding.yearlyPlan.txtPlanDiscount.setTextColor(
                    getYearlyColorStateList().getColorForState(
                        intArrayOf(android.R.attr.state_selected),
                        getYearlyColorStateList().defaultColor
                    )
                )

                // Hidden when the discount is 0, which happens when neither a weekly nor a monthly
                // product exists.
                mBinding.yearlyPlan.txtPlanDiscount.beVisibleIf(discountPercentage > 0)
                yearlyReady = true
            }
        }
    }

    private fun setupRatingPager() {
        // The pager adapter gets the rating list, and indicators and the page count are taken from
        // the same list; the built-in fallback always has 6 items.
        val pagerAdapter = FourPlanRatingPagerAdapter(getRattingItems())
        mBinding.infiniteViewPager.adapter = pagerAdapter

        // total is the item count plus two, and it is used both as the off-screen page limit and
        // by PageChangeListener. Example: 6 ratings give total 8.
        val total = getRattingItems().size + 2
        // The pager opens on page 1 without animation.
        mBinding.infiniteViewPager.setCurrentItem(1, false)
        // An off-screen limit equal to total keeps every page attached, so no page is rebuilt
        // while swiping.
        mBinding.infiniteViewPager.offscreenPageLimit = total
        mBinding.infiniteViewPager.registerOnPageChangeCallback(
            PageChangeListener(
                mBinding.infiniteViewPager, total, this@FourPlanActivity
            )
        )

        // Indicators must exist before the timer starts, because getIndicatorViews hands them out
        // to code that runs later.
        setupIndicators()
        startAutoSwipeViewPagerTimer()
    }

    private fun setupIndicators() {
        mBinding.dotsIndicator.removeAllViews()  // clear old views
        // Clearing both the container and the list keeps them the same length and in the same
        // order, so index i of indicatorViews is always the dot at position i.
        indicatorViews.clear()

        getRattingItems().forEach { _ ->
            val dot = RatingIndicatorBinding.inflate(
                layoutInflater,
                mBinding.dotsIndicator,
                false
            )
            dot.root.isSelected = false
            mBinding.dotsIndicator.addView(dot.root)
            indicatorViews.add(dot)
        }
    }

    private fun setupStaticTexts() {
        with(mBinding) {
            unlockAllFeaturesText.text = mActivity.getLocalizedString(R.string.unlock_all_features)
            // Selected only when the chosen language is not English; an empty language code counts
            // as English through the "en" fallback.
            unlockAllFeaturesText.isSelected = Locale(currentLanguage().ifEmpty { "en" }).language != "en"
            payNothingNowText.text = mActivity.getLocalizedString(R.string.pay_nothing_now)

            subscribeButton.ivBackground.background =
                mActivity.drawable(R.drawable.bg_subscribe_button_four_plan)

            subscribeButton.txtBtnContinue.setTextSizeRes(SspR.dimen._15ssp)
            subscribeButton.txtBtnContinue.typeface =
                mActivity.font(R.font.ads_plus_jakarta_sans_extra_bold)

            securePlayStore.ivSecureWithPlayStore.setImageDrawable(
                mActivity.drawable(
                    R.drawable.ic_secure_with_play_store_four_plan
                )
            )
            securePlayStore.txtSecureWithPlayStore.typeface =
                mActivity.font(R.font.ads_plus_jakarta_sans_regular)

            securePlayStore.txtSecureWithPlayStore.text =
                mActivity.getLocalizedString(R.string.cancel_anytime_secure_with_play_store)
            securePlayStore.txtSecureWithPlayStore.isSelected = true
            securePlayStore.txtSecureWithPlayStore.setTextColor(
               Color.parseColor("#24272C")
            )
            securePlayStore.ivSecureWithPlayStoreBg.setBackgroundColor(
                Color.parseColor("#F5F5F5")
            )

            termsOfUseText.text = mActivity.getLocalizedString(R.string.terms_of_use)
            privacyPolicyText.text = mActivity.getLocalizedString(R.string.privacy_policy)
        }
    }

    internal fun startAutoSwipeViewPagerTimer() {
        // The previous timer is stopped and dropped first, so repeated calls keep only one timer
        // running instead of stacking them.
        sliderTimer?.stop()
        sliderTimer = null

        // The first argument is rattingBarSliderTiming from remote config and the second is 1000
        // ms; ticks do nothing and all work happens on finish, which launches a block on the main
        // dispatcher.
        sliderTimer = RatingSliderTimer(
            getRemoteConfig().rattingBarSliderTiming,
            1000L,
            onTick = {},
            onFinish = {
                CoroutineScope(Dispatchers.Main).launch(
                    block = FourPlanActivityStartAutoSwipeViewPagerTimerClosure2x1(this)
                )
            }
        )

        sliderTimer?.start()
    }

    /**
     * Same "en" fallback as getLocalizedString, so the base class and this screen's strings agree
     * on the language.
     */
    override fun getLanguageCode() = currentLanguage().ifEmpty { "en" }

    /**
     * Works only when the close icon is visible or the event was not a hardware back press, so
     * back is ignored until closeIcon appears. When the review dialog is due, the base class handles
     * back instead.
     */
    override fun handleBackPress() {
        if (mBinding.closeIcon.visibility == View.VISIBLE || !isBackPressed()) {
            // When the review dialog is due, the base class takes over and this method returns
            // without logging, showing an ad or finishing.
            if (needToShowReviewDialog()) {
                super.handleBackPress()
                return
            }

            // The close event is logged only for an explicit exit: close icon pressed, a hardware
            // back press, or a finished review ad.
            if (mBinding.closeIcon.isPressed || isBackPressed() || hasPendingAction) {
                logEvent(PaywallEvent.FourPlanScreenClose)
            }

            // The back ad is tried only while the app is in the foreground; the callback receives
            // finishActivity as its next step, so the screen still closes after the ad.
            if (isAppForeground() && shouldShowBackInterAd()) {
                onBackShowInterAd(mActivity) { finishActivity() }
            } else {
                finishActivity()
            }
            // Clears the back-press flag after handling, so a later close-icon click is not
            // counted as a hardware back press.
            setBackPressed(false)
        }
    }

    fun shouldShowBackInterAd(): Boolean {
        // Conditions are checked in order: a timeline launch never shows the ad, a non-explicit
        // exit never shows it, then new-user, seen-splash and other eligibility decide. Example:
        // an explicit exit by a new user returns canShowNewUserPlan.
        return when {
            isFromTimeLine() -> false
            !(mBinding.closeIcon.isPressed || isBackPressed() || hasPendingAction) -> false
            isNewUser() -> canShowNewUserPlan()
            hasSeenSplash() -> canShowSplashOffer()
            else -> !hasSeenSplash() && canShowOffer()
        }
    }


    override fun initView() {
        super.initView()
        logEvent(PaywallEvent.FourPlanScreenOpen)

        // The billing listener is registered on an IO job first, and runBlocking then holds the
        // main thread until the block given that job returns, before any view setup.
        val job = setBillingListener("initView")
        runBlocking(block = FourPlanActivityInitViewClosure(job, this))

        // Layout and text direction follow isRtl; first-strong text direction lets each line
        // choose its own direction in RTL mode.
        mBinding.root.layoutDirection = if (isRtl) View.LAYOUT_DIRECTION_RTL
        else View.LAYOUT_DIRECTION_LTR

        mBinding.root.textDirection =
            if (isRtl) View.TEXT_DIRECTION_FIRST_STRONG else View.TEXT_DIRECTION_INHERIT

        // Mirrors the button animation horizontally in RTL so it points the same way as the
        // mirrored layout.
        mBinding.subscribeButton.lottieBtnContinue.scaleX = if (isRtl) -1f else 1f

        // Steps run in this order so the texts, carousel and pager exist before the close-icon
        // timer can show the icon.
        setupStaticTexts()
        initBoxItemView()
        setupRatingPager()
        startCloseIconTimer()
        // Called last, with the same eligibility chain as the back ad minus the explicit-exit
        // check.
        onScreenOpen(shouldShowNewUserOffer())
    }

    fun shouldShowNewUserOffer(): Boolean {
        // A timeline launch returns false; otherwise new users, users who have seen the splash,
        // and everyone else each use their own eligibility check.
        return when {
            isFromTimeLine() -> false
            isNewUser() -> canShowNewUserPlan()
            hasSeenSplash() -> canShowSplashOffer()
            else -> !hasSeenSplash() && canShowOffer()
        }
    }

    override fun initViewListener() {
        super.initViewListener()
        with(mBinding) {
            // Every view listed here reaches onClick through the base class; plan cards that are
            // not shown are gone and cannot receive clicks.
            setClickListeners(
                closeIcon,
                payNothingNowText,
                lifetimePlan.root,
                yearlyPlan.root,
                monthlyPlan.root,
                weeklyPlan.root,
                sixMonthPlan.root,
                threeMonthPlan.root,
                termsOfUseText,
                privacyPolicyText,
                subscribeButton.root
            )
        }
    }

    override fun needToShowReviewDialog(): Boolean {
        // All five must hold: not premium, connection state exactly true (null counts as false),
        // not a timeline launch, remote flag on, and the app not yet rated.
        return !isPremiumUser &&
                NetworkUtils.getConnectionState().value == true &&
                !isFromTimeLine() &&
                getRemoteConfig().isShowReviewDialog &&
                !NotificationDataStore(mActivity).isAppRated()
    }

    override fun onScreenFinished() {
        // The base class runs first, then the caller's callback gets the final premium and exit
        // flags.
        super.onScreenFinished()
        onScreenFinish(
            isPremiumUser,
            isExitConfirmed,
            "FOUR_PLAN",
            sourceTag
        )
    }

    override fun onReviewDialogDismissed() {
        super.onReviewDialogDismissed()
        // After the review dialog is dismissed the screen finishes directly, with no back ad.
        finishActivity()
    }

    override fun showReviewDialog(onNextAction: () -> Unit) {
        super.showReviewDialog(onNextAction)
        // The review ad receives the two launch strings and the current language; its callback
        // sets hasPendingAction before onNextAction, so the exit that follows counts as explicit.
        adManager.showReviewAd(
            reviewDialogData.first,
            reviewDialogData.second,
            currentLanguage()
        ) {
            hasPendingAction = true
            onNextAction()
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        val binding = mBinding

        when (v) {
            // Both the close icon and the pay-nothing text go through handleBackPress; a click is
            // not a hardware back press, so it passes that method's gate even before the close
            // icon is visible.
            binding.closeIcon ->{
                handleBackPress()
            }

            binding.payNothingNowText->{
                handleBackPress()
            }

            binding.lifetimePlan.root,
            binding.yearlyPlan.root,
            binding.weeklyPlan.root,
            binding.monthlyPlan.root,
            binding.sixMonthPlan.root,
            binding.threeMonthPlan.root -> {
                AdLogger.error(
                    TAG,
                    "onClick: Selected Plan ID: $isPlanClickInProgress"
                )
                // Analytics fire only for clicks made while isPlanClickInProgress is false; the
                // selection update below runs either way.
                if (!this.isPlanClickInProgress) {
                    if (v == binding.lifetimePlan.root) {
                        logEvent(
                            PaywallEvent.LifetimePlanSelect(
                                "FOUR_PLAN"
                            )
                        )
                    } else if (v == binding.yearlyPlan.root) {
                        logEvent(
                            PaywallEvent.YearlyPlanSelect(
                                "FOUR_PLAN"
                            )
                        )
                    } else if (v == binding.monthlyPlan.root) {
                        logEvent(
                            PaywallEvent.MonthlyPlanSelect(
                                "FOUR_PLAN"
                            )
                        )
                    } else if (v == binding.weeklyPlan.root) {
                        logEvent(
                            PaywallEvent.WeeklyPlanSelect("FOUR_PLAN")
                        )
                    } else if (v == binding.sixMonthPlan.root) {
                        logEvent(
                            PaywallEvent.SixMonthPlanSelect(
                                "FOUR_PLAN"
                            )
                        )
                    } else if (v == binding.threeMonthPlan.root) {
                        logEvent(
                            PaywallEvent.ThreeMonthPlanSelect(
                                "FOUR_PLAN"
                            )
                        )
                    }
                }

                // All six flags are cleared before the clicked card is set, so at most one card is
                // selected and the selector colour lists follow it.
                binding.lifetimePlan.root.isSelected = false
                binding.yearlyPlan.root.isSelected = false
                binding.monthlyPlan.root.isSelected = false
                binding.weeklyPlan.root.isSelected = false
                binding.sixMonthPlan.root.isSelected = false
                binding.threeMonthPlan.root.isSelected = false

                v.isSelected = true

                val productInfo = when (v) {
                    binding.lifetimePlan.root -> lifetimeProduct
                    binding.yearlyPlan.root -> yearlyProduct
                    binding.monthlyPlan.root -> monthlyProduct
                    binding.weeklyPlan.root -> weeklyProduct
                    binding.sixMonthPlan.root -> sixMonthProduct
                    binding.threeMonthPlan.root -> threeMonthProduct
                    else -> null
                }

                // With no product for the card the caption and button keep their previous text;
                // updatePlanPrice reads the selection set just above.
                productInfo?.let {
                    updatePlanPrice(
                        productInfo = it
                    )
                }
            }

            binding.termsOfUseText -> {
                // An empty URL does nothing. Terms open in a custom tab and the privacy policy in
                // an in-app web view, both with the same toolbar colour.
                if (termsOfUseUrl().isNotEmpty()) {
                    openCustomTab(
                        mActivity,
                        termsOfUseUrl(),
                        Color.parseColor("#09203F"),
                        false
                    )
                }
            }

            binding.privacyPolicyText -> {
                if (privacyPolicyUrl().isNotEmpty()) {
                    openWebView(
                        mActivity,
                        privacyPolicyUrl(),
                        Color.parseColor("#09203F"),
                        false
                    )
                }
            }

            binding.subscribeButton.root -> {
                // The first selected card in this order supplies the product id; with no selection
                // or a null product nothing happens and the button stays enabled.
                val selectedPlan = when {
                    binding.lifetimePlan.root.isSelected -> lifetimeProduct?.id
                    binding.yearlyPlan.root.isSelected -> yearlyProduct?.id
                    binding.monthlyPlan.root.isSelected -> monthlyProduct?.id
                    binding.weeklyPlan.root.isSelected -> weeklyProduct?.id
                    binding.sixMonthPlan.root.isSelected -> sixMonthProduct?.id
                    binding.threeMonthPlan.root.isSelected -> threeMonthProduct?.id
                    else -> null
                }
                // The button is disabled before the billing flow starts to block a second
                // purchase, and onResume enables it again. In the free-trial flow the selected id
                // is not passed on.
                selectedPlan?.let { fProductId ->
                    binding.subscribeButton.root.isEnabled = false
                    if (isFreeTrialFlow()) {
                        ProductPurchaseHelper.startFreeTrialFlow(mActivity)
                    } else {
                        ProductPurchaseHelper.purchase(mActivity, fProductId)
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Enables the subscribe button again after returning from the billing flow, and restarts
        // the carousel loop that onStop removed.
        mBinding.subscribeButton.root.isEnabled = true
        uiHandler.postDelayed(autoScrollRunnable, autoScrollDelay.toLong())
        // The listener is registered again only when the base class flag asks for it, and the flag
        // is cleared first so this happens once.
        if (isNeedToRefreshBillingListener()) {
            setNeedToRefreshBillingListener(false)
            setBillingListener("onResume")
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops the carousel while the screen is not visible; onResume posts it again.
        uiHandler.removeCallbacks(autoScrollRunnable)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the rating timer and drops pending carousel posts so no callback touches the
        // binding after the activity is destroyed.
        sliderTimer?.stop()
        sliderTimer = null
        uiHandler.removeCallbacks(autoScrollRunnable)
    }

    override fun setBinding(): FourPlanBinding {
        // Called by the base class to create mBinding; every view reference in this class goes
        // through that binding.
        return FourPlanBinding.inflate(layoutInflater)
    }


    /**
     * Returns the IO job that registers the listener; initView passes it to its runBlocking block,
     * while onResume ignores it.
     */
    private fun setBillingListener(fWhere: String): Job =
    CoroutineScope(Dispatchers.IO).launch {
        AdLogger.error(
            TAG,
            "$fWhere: Set Listener"
        )
        // The listener object is built with this activity, so billing events reach the screen
        // through the companion accessors.
        ProductPurchaseHelper.setBillingEventListener(
            FourPlanActivitySetBillingListenerJobClosure1x1(this@FourPlanActivity)
        )
    }

    private fun startCloseIconTimer() {
        // The close icon shows after initialSubscriptionCloseIconShowTime when hasSeenSplash is
        // true and after subscriptionCloseIconShowTime otherwise; until then handleBackPress
        // ignores hardware back.
        if (!hasSeenSplash()) {
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    // The Timer thread cannot touch views, so showing the icon and enabling clicks
                    // is moved to the UI thread.
                    this@FourPlanActivity.runOnUiThread {
                        Log.e("PremiumActivity", "initView: SplashDelay End")
                        if (!mBinding.closeIcon.isVisible) {
                            mBinding.closeIcon.isVisible = true
                        }
                        mBinding.closeIcon.isClickable = true
                    }
                }
            }, getRemoteConfig().subscriptionCloseIconShowTime)
        } else {
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    this@FourPlanActivity.runOnUiThread {
                        Log.e("PremiumActivity", "initView: SplashDelay End")
                        if (!mBinding.closeIcon.isVisible) {
                            mBinding.closeIcon.isVisible = true
                        }
                        mBinding.closeIcon.isClickable = true
                    }
                }
            }, getRemoteConfig().initialSubscriptionCloseIconShowTime)
        }
    }
}
