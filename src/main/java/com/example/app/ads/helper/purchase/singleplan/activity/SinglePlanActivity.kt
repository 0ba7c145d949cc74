/*
 * Shows a single-plan subscription paywall and reports purchases, plan selection and closing
 * through analytics events and caller callbacks. The companion start function stores callbacks and
 * styling in static fields, then launches the activity with extras. initView styles the window,
 * binds localized texts and colors, registers the billing listener, picks a default plan from the
 * remote-config plan type and renders its price text. Purchase clicks open subscription management
 * or start a purchase, and closing may defer to a review dialog or an interstitial before
 * onScreenFinished reports back through onScreenFinish. Companion state is shared by every
 * instance, so start should run before the activity is created, or defaults and values from an
 * earlier start apply.
 */
package com.example.app.ads.helper.purchase.singleplan.activity

import app.paywall.analytics.PaywallEventLogger
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.isVisible
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.base.BaseActivity
import com.example.app.ads.helper.base.BaseBindingActivity
import com.example.app.ads.helper.purchase.formatPrice
import com.example.app.ads.helper.purchase.getLanguageCode
import com.example.app.ads.helper.purchase.isEligibleGroupA
import com.example.app.ads.helper.purchase.isFallbackEligible
import com.example.app.ads.helper.purchase.isInitialSubscription
import com.example.app.ads.helper.purchase.isOfferEligible
import com.example.app.ads.helper.purchase.isPlanEnabled
import com.example.app.ads.helper.purchase.isSubscriptionActive
import com.example.app.ads.helper.purchase.product.NotificationDataStore
import com.example.app.ads.helper.purchase.product.PlanOfferType
import com.example.app.ads.helper.purchase.product.ProductInfo
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.trackEvent
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import com.example.app.ads.helper.utils.enableImmersiveMode
import com.example.app.ads.helper.utils.AdLogger
import com.example.app.ads.helper.utils.AppForegroundChecker
import com.example.app.ads.helper.utils.IconPosition
import com.example.app.ads.helper.utils.IconUtils
import com.example.app.ads.helper.utils.NetworkUtils
import app.ui.binding.ActivitySinglePlanBinding
import model.ScreenDataModel
import model.SinglePlanPointItem
import app.paywall.event.PaywallEvent
import app.paywall.event.PlanSelection
import app.paywall.event.ProductParams
import app.resources2.ColorResources
import app.resources2.DrawableResources
import app.resources2.StringResources
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import util.ColorHelper

class SinglePlanActivity : BaseBindingActivity<ActivitySinglePlanBinding>() {


    /**
     * Static state written by start and read by each instance; it lasts for the process and is
     * only replaced when start or setPlanType runs again.
     */
    companion object {

        /**
         * Styling overrides from start; while null, every style getter below falls back to its
         * default resource.
         */
        private var screenData: ScreenDataModel? = null


        /**
         * Written by purchasePlan and passed out by onScreenFinished; start does not reset it, so
         * it keeps the value from the last purchase made on any instance.
         */
        private var isFreeTrial = false

        /**
         * Holds the plan type text; start stores an empty string here when given null.
         */
        private var planType = ""


        fun setPlanType(value: String) {
            planType = value
        }


        /**
         * Called from onScreenFinished with the review-dialog flag, the free-trial flag, the
         * fixed source name "SINGLE_PLAN" and planTypeName; the default does nothing.
         */
        private var onScreenFinish: (Boolean, Boolean, String, String?) -> Unit =
            { _, _, _, _ -> }


        /**
         * Invoked by handleBackPressed when a close ad should show, with finishActivity as the
         * continuation; the default runs it at once, and a replacement must call next for the
         * screen to finish.
         */
        private var onBackShowInterAd: (Activity, () -> Unit) -> Unit =
            { _, next -> next() }

        /**
         * Receives the result of shouldOpenScreen as the last step of initView.
         */
        private var onScreenOpen: (Boolean) -> Unit =
            { _ -> }

        /**
         * Assigns the callbacks and screen data to the companion before building the intent, so
         * the new instance sees them in initView. The plan type and review dialog data also travel
         * as extras, and the Pair is sent as a Serializable and read back with
         * getSerializableExtra in initView.
         */
        fun start(
            fActivity: Activity,
            onScreenFinish: (Boolean, Boolean, String, String?) -> Unit = { _, _, _, _ -> },
            isFromTimeLine: Boolean = false,
            planType: String? = null,
            screenDataModel: ScreenDataModel,
            reviewDialogData: Pair<String, String>,
            onScreenOpen: (Boolean) -> Unit,
            onBackShowInterAd: (Activity, () -> Unit) -> Unit = { _, next -> next() }
        ) {
            AdLogger.error("SinglePlanModel", "screenDataModel $screenDataModel")
            this.onScreenFinish = onScreenFinish
            this.screenData = screenDataModel
            // A null planType becomes an empty string here, while the extra written below keeps
            // the null.
            this.setPlanType(planType ?: "")
            this.onBackShowInterAd = onBackShowInterAd
            this.onScreenOpen = onScreenOpen
            val intent =
                Intent(fActivity, SinglePlanActivity::class.java).apply {
                    putExtra("isFromTimeLine", isFromTimeLine)
                    putExtra("planType", planType)
                    putExtra("reviewDialogData", reviewDialogData)
                }
            // Launching on the UI thread lets callers invoke start from a background thread.
            fActivity.runOnUiThread {
                fActivity.startActivityWithAnimation(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out,
                    intent
                )
            }
        }

        /**
         * On API 33 and above the fade animations go through ActivityOptions; older versions start
         * the activity and then call overridePendingTransition right after it, so the transition
         * uses the same fades.
         */
        private fun Activity.startActivityWithAnimation(enterAnim: Int, exitAnim: Int, intent: Intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                val finalEnterAnim = enterAnim
                val finalExitAnim = exitAnim
                val options = ActivityOptions.makeCustomAnimation(this, finalEnterAnim, finalExitAnim)
                this.startActivity(intent, options.toBundle())
            } else {
                this.startActivity(intent)
                @Suppress("DEPRECATION")
                this.overridePendingTransition(enterAnim, exitAnim)
            }
        }
    }

    /**
     * Main-looper handler whose pending callbacks and messages are all removed in onDestroy.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Records a completed purchase of productInfo: first the revenue log, then one analytics event
     * picked by planIndex and by whether the offer is a free trial.
     */
    internal fun purchasePlan(productInfo: ProductInfo, planIndex: Int, purchase: Purchase?) {

        // Product fields bundled once and attached to whichever purchase event is sent below.
        var productParams = ProductParams.toBundle(productInfo)

        // Writes the companion flag that onScreenFinished later passes to onScreenFinish, so it
        // reflects the last purchase made from this screen.
        isFreeTrial = productInfo.planOfferType == PlanOfferType.FREE_TRIAL


        // Price is converted from micros to currency units, e.g. 4990000 micros becomes 4.99; with
        // no Purchase the order id is sent as an empty string.
        PaywallEventLogger.logAdjustPurchaseEvent(isFreeTrial, productInfo.priceAmountMicros.toDouble() / 1000000, productInfo.priceCurrencyCode, purchase?.orderId?:"")
        // Index mapping shared with selectDefaultPlan and the select events in initView: 0
        // lifetime, 1 yearly, 2 monthly, 3 weekly, 4 six months, 5 three months.
        when (planIndex) {
            0 -> {
                if (isFreeTrial)
                    trackEvent(PaywallEvent.LifetimeFreeTrialPurchase(productParams, "SINGLE_PLAN"))
                else
                    trackEvent(PaywallEvent.LifetimePurchase(productParams, "SINGLE_PLAN"))
            }

            1 -> {
                if (isFreeTrial)
                    trackEvent(PaywallEvent.YearlyFreeTrialSubscribe(productParams, "SINGLE_PLAN"))
                else
                    trackEvent(PaywallEvent.YearlySubscribe(productParams, "SINGLE_PLAN"))
            }

            2 -> {
                if (isFreeTrial)
                    trackEvent(PaywallEvent.MonthlyFreeTrialSubscribe(productParams, "SINGLE_PLAN"))
                else
                    trackEvent(PaywallEvent.MonthlySubscribe(productParams, "SINGLE_PLAN"))
            }

            3 -> {
                if (isFreeTrial)
                    trackEvent(PaywallEvent.WeeklyFreeTrialSubscribe(productParams, "SINGLE_PLAN"))
                else
                    trackEvent(PaywallEvent.WeeklySubscribe(productParams, "SINGLE_PLAN"))
            }

            4 -> {
                if (isFreeTrial)
                    trackEvent(PaywallEvent.SixMonthFreeTrialSubscribe(productParams, "SINGLE_PLAN"))
                else
                    trackEvent(PaywallEvent.SixMonthSubscribe(productParams, "SINGLE_PLAN"))
            }

            5 -> {
                if (isFreeTrial)
                    trackEvent(PaywallEvent.ThreeMonthFreeTrialSubscribe(productParams, "SINGLE_PLAN"))
                else
                    trackEvent(PaywallEvent.ThreeMonthSubscribe(productParams, "SINGLE_PLAN"))
            }

            else -> {
                // Any index outside 0..5 logs the plain yearly subscribe event, whatever the
                // free-trial flag.
                trackEvent(PaywallEvent.YearlySubscribe(productParams, "SINGLE_PLAN"))
            }
        }
    }

    /**
     * Read once when the instance is created; selectDefaultPlan maps values 0..5 to a plan and
     * anything else to the default product.
     */
    private var screenPlanType: Int = RemoteConfig.get().singlePlanScreenPlanType
    /**
     * Stays -1 until initView copies the index of the default selection; updateSelectedPlanText
     * uses it to choose the lifetime text and the period name.
     */
    internal var planIndex = -1
    /**
     * Plan chosen by selectDefaultPlan; its product id drives onPurchaseClick and its product info
     * drives updateSelectedPlanText.
     */
    internal var selectedProduct: PlanSelection? = null
    /**
     * Passed as the last argument of onScreenFinish.
     */
    internal var planTypeName: String? = null
    /**
     * While false, needToShowReviewDialog may return true; the value is also reported through
     * onScreenFinish.
     */
    internal var reviewDialogShown = false


    /**
     * Each style getter from here on returns the field from screenData, or a default when start
     * gave no screen data or the field is null; tints default to the main timeline color and the
     * background to white.
     */
    private fun getSubButtonBackground(): Int {
        return screenData?.subButtonBackground ?: DrawableResources.bg_new_sub_button
    }

    private fun getButtonTint(): ColorStateList {
        return screenData?.buttonTint
            ?: ColorStateList.valueOf(
                ColorHelper.getColor(
                    mActivity,
                    ColorResources.default_time_line_main_color
                )
            )
    }

    private fun getCloseIconRes(): Int {
        return screenData?.closeIconRes ?: DrawableResources.ic_close_sub_week
    }

    private fun getPriceTint(): ColorStateList {
        return screenData?.priceTint
            ?: ColorStateList.valueOf(
                ColorHelper.getColor(
                    mActivity,
                    ColorResources.default_time_line_main_color
                )
            )
    }

    private fun getTitleTint(): ColorStateList {
        return screenData?.titleTint
            ?: ColorStateList.valueOf(
                ColorHelper.getColor(
                    mActivity,
                    ColorResources.default_time_line_main_color
                )
            )
    }

    private fun getSubtitleTint(): ColorStateList {
        return screenData?.subtitleTint
            ?: ColorStateList.valueOf(
                ColorHelper.getColor(
                    mActivity,
                    ColorResources.default_time_line_main_color
                )
            )
    }

    private fun getCheckTint(): ColorStateList {
        return screenData?.checkTint
            ?: ColorStateList.valueOf(
                ColorHelper.getColor(
                    mActivity,
                    ColorResources.default_time_line_main_color
                )
            )
    }

    /**
     * An empty feature list from screenData counts as absent, so the six default rows are used;
     * bindTexts fills at most six rows and drops any later items.
     */
    private fun getPremiumFeatures(): ArrayList<SinglePlanPointItem> {
        return screenData?.premiumFeatures?.takeIf { it.isNotEmpty() } ?: arrayListOf(
            SinglePlanPointItem(
                StringResources.single_plan_text_1,
                DrawableResources.premium_true
            ),
            SinglePlanPointItem(
                StringResources.single_plan_text_2,
                DrawableResources.premium_true
            ),
            SinglePlanPointItem(
                StringResources.single_plan_text_3,
                DrawableResources.premium_true
            ),
            SinglePlanPointItem(
                StringResources.single_plan_text_4,
                DrawableResources.premium_true
            ),
            SinglePlanPointItem(
                StringResources.single_plan_text_5,
                DrawableResources.premium_true
            ),
            SinglePlanPointItem(
                StringResources.single_plan_text_5,
                DrawableResources.premium_true
            )
        )
    }

    /**
     * Remote-config text variant used only in the free-trial case of updateSelectedPlanText: 1 is
     * start my free trial, 2 is try period for price, any other value is continue.
     */
    private fun getButtonTextIndex(): Int {
        return RemoteConfig.get().purchaseButtonTextIndex

    }

    private fun getCheckIconTint(): ColorStateList {
        return screenData?.checkIconTint
            ?: ColorStateList.valueOf(
                ColorHelper.getColor(
                    mActivity,
                    ColorResources.default_time_line_main_color
                )
            )
    }

    private fun getBackgroundTint(): ColorStateList {
        return screenData?.backgroundTint
            ?: ColorStateList.valueOf(ColorHelper.getColor(mActivity, ColorResources.white))
    }

    // Resolves a string resource in the app language chosen for the subscription screens.
    private fun Context.getLocalizedString(resId: Int, vararg formatArgs: Any): String {
        // The configuration is copied so the activity's own resources keep their locale; only the
        // copy's locale changes, with an empty language code falling back to English.
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(Locale(getLanguageCode().ifEmpty { "en" }))
        val localized = createConfigurationContext(configuration).resources
        return if (formatArgs.isEmpty()) localized.getString(resId) else localized.getString(resId, *formatArgs)
    }

    /**
     * Empty pair until initView reads the extra; its first and second values go to showReviewAd.
     */
    private var reviewDialogData: Pair<String, String> = Pair("", "")
    /**
     * Becomes true once updateSelectedPlanText has rendered a selected product.
     */
    internal var plansShown = false
    /**
     * Maps screenPlanType to a product getter; when the type is outside 0..5 or the getter yields
     * no product info, the helper's default product is used with the index the helper reports for
     * it. For example, type 2 with no monthly product gives the default product and
     * getPlanIndexFor of it.
     */
    internal fun selectDefaultPlan(): PlanSelection {
        return when (screenPlanType) {
            0 -> PlanSelection(ProductPurchaseHelper.getLifetimeProduct(), 0)
            1 -> PlanSelection(ProductPurchaseHelper.getYearlyProduct(), 1)
            2 -> PlanSelection(ProductPurchaseHelper.getMonthlyProduct(), 2)
            3 -> PlanSelection(ProductPurchaseHelper.getWeeklyProduct(), 3)
            4 -> PlanSelection(ProductPurchaseHelper.getSixMonthProduct(), 4)
            5 -> PlanSelection(ProductPurchaseHelper.getThreeMonthProduct(), 5)
            else -> null
        }.takeIf { it?.productInfo != null } ?: PlanSelection(
            ProductPurchaseHelper.getDefaultProduct(),
            ProductPurchaseHelper.getPlanIndexFor(ProductPurchaseHelper.getDefaultProduct())
        )
    }


    /**
     * Applies localized strings, feature rows and style colors to the layout; initView calls it
     * once, after scheduling the close icon.
     */
    private fun bindTexts() = with(binding) {
        textView7.text = mActivity.getLocalizedString(StringResources.start_like_a_pro)
        textView10.text = mActivity.getLocalizedString(StringResources.unlock_all_features)
        textView14.text = mActivity.getLocalizedString(StringResources.premium)
        textView15.text = mActivity.getLocalizedString(StringResources.basic)
       tvSubscriptionAutoRenew.text = mActivity.getLocalizedString(StringResources.subscription_will_auto_renew_cancel_anytime)

        // Four parallel lists of six views; position i in each list belongs to the same feature
        // row.
        val featureTexts = listOf(
            txtFeature1, txtFeature2, txtFeature3,
            txtFeature4, txtFeature5, txtFeature6
        )
        val premiumIcons = listOf(
            iconFeature1, iconFeature2, iconFeature3,
            iconFeature4, iconFeature5, iconFeature6
        )

        val proIcons = listOf(
            iconPremium1, iconPremium2, iconPremium3, iconPremium4, iconPremium5, iconPremium6
        )

        val basicIcons = listOf(
            iconBasic1, iconBasic2, iconBasic3, iconBasic4, iconBasic5, iconBasic6
        )

        // The index guard skips any feature beyond the sixth. isIconChecked picks the check or
        // line drawable for the premium column and isSecondIconChecked does the same for the basic
        // column, both tinted with the check icon tint.
        getPremiumFeatures().forEachIndexed { index, it ->
            if (index < featureTexts.size) {
                featureTexts[index].text = mActivity.getLocalizedString(it.textRes)
                premiumIcons[index].setImageDrawable(

                    ContextCompat.getDrawable(mActivity, it.iconRes)
                )
                proIcons[index].apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            mActivity,
                           if(it.isIconChecked) DrawableResources.ic_premium_right else DrawableResources.ic_premium_line
                        )
                    )

                    imageTintList=getCheckIconTint()
                    visibility = View.VISIBLE

                }
                basicIcons[index].apply {
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            mActivity,
                          if(it.isSecondIconChecked) DrawableResources.ic_premium_right else  DrawableResources.ic_premium_line
                        )
                    )
                    imageTintList=getCheckIconTint()

                    visibility = View.VISIBLE
                }
                featureTexts[index].setTextColor(getPriceTint())
            }
        }

        // Secondary labels share the check tint, while the title and price detail get their own
        // tints below.
        listOf(
            textView10, textView14, textView15,tvSubscriptionAutoRenew
        ).forEach {
            it.setTextColor(getCheckTint())
        }
        textView7.setTextColor(getTitleTint())
        priceDetail.setTextColor(getSubtitleTint())
        iconBasic13.imageTintList=getCheckIconTint()
        btncontinue.apply {
            background =
                ContextCompat.getDrawable(context, getSubButtonBackground())

            setTextColor(getButtonTint())

        }
        ivSubClose.setImageDrawable(
            ContextCompat.getDrawable(
                mActivity,
                getCloseIconRes()
            )
        )
        // defaultColor takes the color for the default state of the background tint.
        rootLayout.setBackgroundColor(getBackgroundTint().defaultColor)

    }

    /**
     * Sends the close icon through the same path as the system back action.
     */
    private fun onCloseClick(view: View) {
        handleBackPressed()
    }

    /**
     * Does nothing while the selected product has no id; with an active subscription it opens
     * subscription management instead of starting another purchase.
     */
    private fun onPurchaseClick(view: View) {
        if (selectedProduct?.productInfo?.id.isNullOrEmpty().not()) {
            if (isSubscriptionActive()){
                ProductPurchaseHelper.openSubscriptions(mActivity)
            }
            else{
                ProductPurchaseHelper.startPurchase(mActivity, selectedProduct?.productInfo?.id?:"")
            }
        }
    }


    /**
     * Reads the flag that start put in the intent; a missing extra or intent counts as false.
     */
    private fun isFromTimeline(): Boolean {
        return intent?.getBooleanExtra("isFromTimeLine", false) ?: false
    }


    fun View.gone() {
        visibility = View.GONE
    }

    /**
     * Registers a PurchaseListener bound to this activity from an IO coroutine; an exception is
     * logged and not rethrown. initView passes the returned Job to its runBlocking block.
     */
    private fun startBillingListener(fWhere: String): Job = CoroutineScope(Dispatchers.IO).launch {
        try {
            AdLogger.error(tag, "$fWhere: Set Listener")
            ProductPurchaseHelper.setPurchaseCallback(PurchaseListener(this@SinglePlanActivity))
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(tag, "initBilling: e:" + e.message)
        }
    }

    /**
     * After a remote-config delay in milliseconds, makes the close icon visible and clickable on
     * the UI thread and fades it from transparent to opaque over 200 ms. The delay comes from the
     * initial-subscription setting when isInitialSubscription() is true and from the regular
     * setting otherwise. handleBackPressed checks this icon's visibility.
     */
    private fun scheduleCloseIcon() {
        Timer().schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    Log.e("PremiumActivity", "initView: SplashDelay End")
                    binding.ivSubClose.apply {
                        visibility = View.VISIBLE
                        isClickable = true
                        alpha = 0f
                        animate().alpha(1f).duration = 200
                    }

                }
            }
        }, if(!isInitialSubscription(

        )) RemoteConfig.get().subscriptionCloseIconShowTime else RemoteConfig.get().initialSubscriptionCloseIconShowTime)
    }

    /**
     * Formats the chosen string in the screen language with the period lowercased and the price;
     * the same two arguments go to every variant, and strings without placeholders ignore them.
     * All caps is turned off only for variant 2. Example: variant 2 with period "3 Days" and price
     * "$0" formats with "3 days" and "$0".
     */
    private fun setPurchaseButtonText(buttonTextIndex: Int, period: String, price: String) {
        val button = binding.btncontinue
        val context = mActivity

        val textResId = when (buttonTextIndex) {
            1 -> StringResources.start_my_free_trial
            2 -> StringResources.try_period_for_price
            else -> StringResources.continue_
        }

        val args = arrayOf(period.lowercase(), price)

        val localized = context.createConfigurationContext(
            Configuration(context.resources.configuration).apply {
                setLocale(Locale(getLanguageCode().ifEmpty { "en" }))
            }
        ).resources

        val text = localized.getString(
            textResId, *args
        )

        button.text = text
        button.isAllCaps = buttonTextIndex != 2
    }

    /**
     * Renders priceDetail and the button text for selectedProduct by offer type; with no selected
     * product info nothing changes and plansShown stays as it was. planIndex 0 always gets the
     * lifetime price text, whatever the offer type.
     */
    internal fun updateSelectedPlanText() = with(binding) {
        AdLogger.error(tag, "selectedPlanProductInfo ${selectedProduct}")
        selectedProduct?.productInfo?.let { info ->
            when (info.planOfferType) {
                PlanOfferType.FREE_TRIAL -> {
                    AdLogger.error(tag, "selectedPlanProductInfo FREE_TRIAL ${selectedProduct}")
                    // The offer text needs a real offer price, meaning neither empty nor the
                    // NOT_FOUND value, and a non-lifetime plan; otherwise the base price is shown
                    // with a period name picked from planIndex, where indexes outside 1..5 use the
                    // empty string resource.
                    priceDetail.text =
                        if (info.offerFormattedPrice.isNotEmpty() && info.offerFormattedPrice != "NOT_FOUND" && planIndex!=0) {
                            mActivity.getLocalizedString(
                                StringResources.free_then_per_period,
                                ProductPurchaseHelper.formatPeriod(info.actualFreeTrialPeriod,mActivity).lowercase(),
                                formatPrice(info.offerFormattedPrice),
                                ProductPurchaseHelper.formatPeriod(info.offerActualBillingPeriod,mActivity)
                            ).lowercase()
                        } else if (planIndex == 0) {
                            mActivity.getLocalizedString(
                                StringResources.price_for_lifetime_use,
                                formatPrice(info.formattedPrice)
                            ).lowercase()
                        } else {
                            mActivity.getLocalizedString(
                                StringResources.free_per_period,
                                formatPrice(info.formattedPrice),
                                mActivity.getLocalizedString(
                                    when (planIndex) {
                                        1 -> StringResources.period_year
                                        2 -> StringResources.period_month
                                        3 -> StringResources.period_week
                                        4 -> StringResources.period_six_months
                                        5 -> StringResources.period_three_months
                                        else -> StringResources.empty
                                    }
                                ).lowercase(), ProductPurchaseHelper.formatPeriod(
                                    info.actualFreeTrialPeriod,
                                    mActivity
                                ).lowercase()
                            )
                        }
                    // The button price is the currency symbol followed by 0, e.g. "$" gives "$0",
                    // and the period is the free-trial length.
                    setPurchaseButtonText(
                        buttonTextIndex = getButtonTextIndex(),
                        period = ProductPurchaseHelper.formatPeriod(
                            info.actualFreeTrialPeriod,
                            this@SinglePlanActivity
                        ),
                        price = info.priceCurrencySymbol + "0"
                    )
                }

                // For non-lifetime plans, the offer price for the offer billing period is followed
                // by the regular price per billing period, built as a nested formatted string and
                // then lowercased.
                PlanOfferType.INTRO_OFFER -> {
                    AdLogger.error(tag, "selectedPlanProductInfo INTRO_OFFER ${selectedProduct}")
                    priceDetail.text =
                        if(planIndex==0) {
                            mActivity.getLocalizedString(
                                StringResources.price_for_lifetime_use,
                                formatPrice(info.formattedPrice)
                            ).lowercase()
                        }else {
                            mActivity.getLocalizedString(
                                StringResources.price_upto_period_then_price_slash_period,
                                formatPrice(info.offerFormattedPrice),
                                ProductPurchaseHelper.formatPeriod(
                                    info.offerActualBillingPeriod,
                                    mActivity
                                ),
                                mActivity.getLocalizedString(
                                    StringResources.price_slash_period,
                                    formatPrice(info.formattedPrice),
                                    ProductPurchaseHelper.formatBillingPeriod(
                                        info.actualBillingPeriod,
                                        mActivity
                                    )
                                )

                            ).lowercase()
                        }
                    // Intro offers and plain plans always pass variant 0, so the remote-config
                    // button variant only affects free trials.
                    setPurchaseButtonText(
                        buttonTextIndex = 0,
                        period = "",
                        price = ""
                    )
                }

                else -> {
                    // This uses the activity's own locale, but setPurchaseButtonText below
                    // replaces it with the localized continue text.
                    btncontinue.text = getString(StringResources.continue_)
                    priceDetail.text = if(planIndex==0) {
                        mActivity.getLocalizedString(
                            StringResources.price_for_lifetime_use,
                            formatPrice(info.formattedPrice)
                        ).lowercase()
                    }else {
                        mActivity.getLocalizedString(
                            StringResources.price_for_period_use_2,
                            formatPrice(info.formattedPrice),
                            mActivity.getLocalizedString(
                                when (planIndex) {
                                    1 -> StringResources.period_year
                                    2 -> StringResources.period_month
                                    3 -> StringResources.period_week
                                    4 -> StringResources.period_six_months
                                    5 -> StringResources.period_three_months
                                    else -> StringResources.empty
                                }
                            )
                        ).lowercase()
                    }
                    setPurchaseButtonText(
                        buttonTextIndex = 0,
                        period = "",
                        price = ""
                    )

                }
            }

            plansShown = true
        }
    }


    /**
     * Order matters here: texts and the billing listener come before the plan is chosen, planIndex
     * must be set before the select event and updateSelectedPlanText, and onScreenOpen runs last.
     */
    override fun initView() {
        super.initView()
        Log.e(tag, "initView: onCreate: **-*-*-*-")
        enableImmersiveMode()
        // The translucent status flag is added and then cleared, leaving fullscreen, system bar
        // background drawing, a white status bar and dark status icons.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, ColorResources.white)
        WindowCompat.getInsetsController(window, window.decorView)?.isAppearanceLightStatusBars = true
        trackEvent(PaywallEvent.SinglePlanScreenOpen)

        // The close icon is only aligned on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            IconUtils.alignIcon(
                binding.clMain,
                binding.ivSubClose,
                IconPosition.LEFT_TO_RIGHT
            )
        }

        // onResume sets the same selected state again each time the screen comes back.
        binding.apply {
            textView14.isSelected = true
            textView15.isSelected = true
            txtFeature1.isSelected = true
            txtFeature2.isSelected = true
            txtFeature3.isSelected = true
            txtFeature4.isSelected = true
            txtFeature5.isSelected = true
            tvSubscriptionAutoRenew.isSelected=true
        }
        // Unchecked cast; a missing extra or one of another type gives the empty pair.
        reviewDialogData = intent.getSerializableExtra("reviewDialogData") as? Pair<String, String>
            ?: Pair("", "")
        scheduleCloseIcon()
        bindTexts()
        val job = startBillingListener("initView")
        // runBlocking holds the UI thread until the block, given the listener job and this
        // activity, returns.
        runBlocking(block = SinglePlanActivityInitViewClosure(job, this))
        selectedProduct = selectDefaultPlan()
        selectedProduct?.let { planIndex = it.index }
        // An index outside 0..5 logs the monthly select event.
        trackEvent(when (planIndex) {
            0 -> PaywallEvent.LifetimePlanSelect("SINGLE_PLAN")
            1 -> PaywallEvent.YearlyPlanSelect("SINGLE_PLAN")
            2 -> PaywallEvent.MonthlyPlanSelect("SINGLE_PLAN")
            3 -> PaywallEvent.WeeklyPlanSelect("SINGLE_PLAN")
            4 -> PaywallEvent.SixMonthPlanSelect("SINGLE_PLAN")
            5 -> PaywallEvent.ThreeMonthPlanSelect("SINGLE_PLAN")
            else -> PaywallEvent.MonthlyPlanSelect("SINGLE_PLAN")
        })

        binding.ivSubClose.setOnClickListener {
            onCloseClick(it)
        }

        binding.btncontinue.setOnClickListener {
            onPurchaseClick(it)
        }
        updateSelectedPlanText()
        // Reports whether this screen should be shown, by the same rules as shouldOpenScreen.
        onScreenOpen.invoke(this@SinglePlanActivity.shouldOpenScreen())

    }


    /**
     * Set when the review flow's next action runs; handleBackPressed and shouldShowCloseAd then
     * treat the close as a deliberate one.
     */
    private var nextActionTriggered = false

    /**
     * Does nothing while the close icon is hidden on a first open. Otherwise, a due review dialog
     * hands control to the base class; if none is due, the close event is logged when the icon is
     * pressed, on a first open or after the review action, and the screen finishes, through the
     * interstitial callback when the app is in the foreground and shouldShowCloseAd allows it.
     * setBackPressed(false) runs once the callback is invoked, which may be before the activity
     * finishes.
     */
    override fun handleBackPressed() {
         if (binding.ivSubClose.isVisible || (isFirstOpen().not()))   {
        if (needToShowReviewDialog()) {
            return super.handleBackPressed()
        }
        AdLogger.error(tag,"mBinding.ivSubClose.isPressed ${binding.ivSubClose.isPressed}")
        AdLogger.error(tag,"isAppForeground ${AppForegroundChecker.isAppForeground()}")
        if (binding.ivSubClose.isPressed || isFirstOpen() || nextActionTriggered) {
            trackEvent(PaywallEvent.SinglePlanScreenClose)
        }
        if (AppForegroundChecker.isAppForeground() && shouldShowCloseAd()) {
            onBackShowInterAd.invoke(mActivity) { finishActivity() }
        } else {
            finishActivity()
        }
        setBackPressed(false)
        return
    }
    }

    /**
     * True only when all of these hold: not yet shown, connected, not opened from the timeline,
     * enabled in remote config, and the notification store reports no notification to show.
     */
    override fun needToShowReviewDialog(): Boolean {
        return reviewDialogShown.not() &&
                NetworkUtils.getConnectionState().isConnected() == true &&
                !isFromTimeline() &&
                RemoteConfig.get().isShowReviewDialog &&
                NotificationDataStore(
                    mActivity
                ).shouldShowNotification().not()

    }

    /**
     * Reports the review flag, the companion free-trial flag, the fixed source name and
     * planTypeName to the caller after the base handling.
     */
    override fun onScreenFinished() {
        super.onScreenFinished()
        onScreenFinish.invoke(reviewDialogShown, isFreeTrial, "SINGLE_PLAN", planTypeName)
    }

    /**
     * Always false when opened from the timeline or when the close was not deliberate (icon
     * pressed, first open or review action). Group A then uses offer eligibility; other users use
     * plan enablement on an initial subscription and fallback eligibility otherwise.
     */
    override fun shouldShowCloseAd(): Boolean {
        if (!isFromTimeline() && (binding.ivSubClose.isPressed || isFirstOpen() || nextActionTriggered)) {
            return if (isEligibleGroupA()) {
                isOfferEligible()
            } else  {
                if(isInitialSubscription()){
                isPlanEnabled()}else isFallbackEligible()
            }
        }
        return false
    }

    /**
     * Same eligibility chain as shouldShowCloseAd, but without the deliberate-close condition.
     */
    fun shouldOpenScreen(): Boolean {
        return (isFromTimeline().not() && (if (isEligibleGroupA()) {
            isOfferEligible()
        } else {
            if (isInitialSubscription())isPlanEnabled()else isFallbackEligible()
        }))


    }

    /**
     * Shows the review ad with the pair read from the intent after the base handling; the wrapped
     * next action sets nextActionTriggered before continuing, so later back handling counts the
     * close as deliberate.
     */
    override fun showReviewDialog(onNextAction: () -> Unit) {
        super.showReviewDialog(onNextAction)
        adManager.showReviewAd(
            reviewDialogData.first,
            reviewDialogData.second,
            getLanguageCode(),
            onNextAction = {
                nextActionTriggered = true
                onNextAction()
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun createBinding(): ActivitySinglePlanBinding =
        ActivitySinglePlanBinding.inflate(layoutInflater)


    /**
     * Repeats the selected state from initView for the same text views each time the screen
     * resumes.
     */
    override fun onResume() {
        super.onResume()
        Log.e(tag, "onResume: ======")
        binding.apply {
            textView14.isSelected = true
            textView15.isSelected = true
            txtFeature1.isSelected = true
            txtFeature2.isSelected = true
            txtFeature3.isSelected = true
            txtFeature4.isSelected = true
            txtFeature5.isSelected = true
            tvSubscriptionAutoRenew.isSelected=true
        }
    }
}
