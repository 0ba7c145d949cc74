package com.example.app.ads.helper.purchase.timeline.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.TimeLineBinding
import browser.openCustomTab
import com.example.app.ads.helper.base.BaseActivity
import com.example.app.ads.helper.base.BaseBindingActivity
import com.example.app.ads.helper.purchase.VasuSubscriptionConfig
import com.example.app.ads.helper.purchase.formatPrice
import com.example.app.ads.helper.purchase.isInitialSubscription
import com.example.app.ads.helper.purchase.privacyPolicyUrl
import com.example.app.ads.helper.purchase.product.PlanOfferType
import com.example.app.ads.helper.purchase.product.ProductInfo
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.termsOfUseUrl
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import com.example.app.ads.helper.utils.AdLogger
import com.ixsavo.control.universal.forall.tv.R
import java.text.DateFormat
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The free-trial timeline paywall: today the user gets instant access, a reminder comes before the
 * trial ends, then premium begins at the plan's price. "View all plans" opens the more-plan screen;
 * a purchase there closes the timeline as purchased too.
 */
class TimeLineActivity : BaseBindingActivity<TimeLineBinding>() {

    companion object {
        // Each launch overwrites the arguments, as the other paywalls do.
        private var screenData = VasuSubscriptionConfig.TimeLineScreenData()
        internal var notificationData: VasuSubscriptionConfig.NotificationData? = null
        private var onBackShowInterAd: (Activity, () -> Unit) -> Unit = { _, next -> next() }
        private var onScreenOpen: (Boolean) -> Unit = {}
        private var openMorePlans: (Activity, (Boolean, String?, String?) -> Unit) -> Unit = { _, _ -> }
        private var onScreenFinish: (Boolean, String?, String?) -> Unit = { _, _, _ -> }

        /**
         * [openMorePlans] opens the more-plan screen from "View all plans" and reports (purchased,
         * source, plan); [onScreenFinish] hears (purchased, source, plan) when the timeline closes.
         */
        fun launch(
            fActivity: Activity,
            screenData: VasuSubscriptionConfig.TimeLineScreenData,
            notificationData: VasuSubscriptionConfig.NotificationData?,
            onBackShowInterAd: (Activity, () -> Unit) -> Unit,
            onScreenOpen: (Boolean) -> Unit,
            openMorePlans: (Activity, (Boolean, String?, String?) -> Unit) -> Unit,
            onScreenFinish: (Boolean, String?, String?) -> Unit,
        ) {
            this.screenData = screenData
            this.notificationData = notificationData
            this.onBackShowInterAd = onBackShowInterAd
            this.onScreenOpen = onScreenOpen
            this.openMorePlans = openMorePlans
            this.onScreenFinish = onScreenFinish
            fActivity.runOnUiThread { fActivity.startActivity(Intent(fActivity, TimeLineActivity::class.java)) }
        }
    }

    /** The timeline is closing because a plan was bought (here or on the more-plan screen). */
    internal var isPurchasing = false
    internal var isPurchased = false
    internal var source: String = "TIMELINE"
    internal var purchasePlan: String? = null
    private var product: ProductInfo? = null

    override fun setBinding(): TimeLineBinding = TimeLineBinding.inflate(layoutInflater)


    override fun initView() {
        super.initView()
        applyScreenColors()
        with(binding) {
            txtUnlockAllTheFeatures.setText(R.string.unlock_all_features)
            txtTodayGetInstantAccess.setText(R.string.today_get_instant_access)
            txtInstantAccessHint.text = screenData.instantAccessHints.joinToString("\n") { "• " + getString(it) }
            txtNow.setText(R.string.now)
            txtHaveDoubts.setText(R.string.have_doubts)
            txtViewAllPlans.setText(R.string.view_all_plans)
            txtViewAllPlans.isVisible = RemoteConfig.get().isTimelineViewAllShow
            txtHaveDoubts.isVisible = txtViewAllPlans.isVisible
            lySecureWithPlayStore.txtSecureWithPlayStore.setText(R.string.cancel_anytime_secure_with_play_store)
            lySecureWithPlayStore.ivSecureWithPlayStore.setImageResource(R.drawable.ic_secure_with_play_store_four_plan)
            lySubscribeButton.txtBtnContinue.setText(R.string.continue_)
            txtTermsOfUse.setText(R.string.terms_of_use)
            txtPrivacyPolicy.setText(R.string.privacy_policy)
            timeLineSlider.isEnabled = false
        }
        val job = setBillingListener()
        // Blocks until the listener is set, then connects billing; the timeline fills once products load.
        runBlocking(block = TimeLineActivityInitViewClosure2(job, this))
        showCloseIconLater(binding.ivClose)
        onScreenOpen(shouldShowCloseAd())
    }

    override fun initViewListener() {
        super.initViewListener()
        with(binding) {
            setClickListeners(ivClose, lySubscribeButton.root, txtViewAllPlans, txtTermsOfUse, txtPrivacyPolicy)
        }
    }

    private fun setBillingListener(): Job = CoroutineScope(Dispatchers.IO).launch {
        AdLogger.error(tag, "initView: Set Listener")
        ProductPurchaseHelper.setBillingEventListener(TimeLineActivitySetBillingListenerJobClosure1x1(this@TimeLineActivity))
    }

    private fun applyScreenColors() = with(binding) {
        screenData.headerColor?.let { txtUnlockAllTheFeatures.setTextColor(it) }
        screenData.closeIconColor?.let { ivClose.imageTintList = ColorStateList.valueOf(it) }
        screenData.mainColor?.let {
            timeLineSlider.trackActiveTintList = ColorStateList.valueOf(it)
            lySubscribeButton.ivBackground.setBackgroundColor(it)
        }
        screenData.trackInactiveColor?.let { timeLineSlider.trackInactiveTintList = ColorStateList.valueOf(it) }
        screenData.hintTextColor?.let {
            listOf(txtTrialReminderHint, txtPremiumBeginsHint, txtStartWithAFreeTrial).forEach { view -> view.setTextColor(it) }
        }
        screenData.instantAccessHintTextColor?.let { txtInstantAccessHint.setTextColor(it) }
        screenData.secureWithPlayStoreTextColor?.let { lySecureWithPlayStore.txtSecureWithPlayStore.setTextColor(it) }
        screenData.secureWithPlayStoreBackgroundColor?.let { lySecureWithPlayStore.ivSecureWithPlayStoreBg.setBackgroundColor(it) }
        screenData.buttonContinueTextColor?.let { lySubscribeButton.txtBtnContinue.setTextColor(it) }
    }

    /** The plan of time_line_screen_plan_type: 0 lifetime, 1 yearly, 2 monthly, 3 weekly, 4 six months, 5 three months. */
    private fun planProduct(): ProductInfo? = when (RemoteConfig.get().timeLineScreenPlanType) {
        0 -> ProductPurchaseHelper.lifetimeProduct()
        1 -> ProductPurchaseHelper.yearlyProduct()
        2 -> ProductPurchaseHelper.monthlyProduct()
        4 -> ProductPurchaseHelper.sixMonthProduct()
        5 -> ProductPurchaseHelper.threeMonthProduct()
        else -> ProductPurchaseHelper.weeklyProduct()
    }

    /**
     * Fills the timeline from the plan's trial: the reminder comes on day 5 of a longer trial (day 2
     * of a shorter one), as the trial notification does, and premium begins when the trial ends.
     */
    fun loadTimeline() = runOnUiThread {
        val info = planProduct() ?: return@runOnUiThread
        product = info
        val trialDays = if (info.planOfferType == PlanOfferType.FREE_TRIAL) ProductPurchaseHelper.daysFromPeriod(info.actualFreeTrialPeriod) else 0
        val reminderDay = if (trialDays > 3) 5 else 2
        val price = formatPrice(info.formattedPrice)
        val period = ProductPurchaseHelper.formatBillingPeriod(info.actualBillingPeriod, this)
        val chargeDate = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, trialDays) }.time
        with(binding) {
            val hasTrial = trialDays > 0
            txtTrialReminder.text = getString(R.string.day_trial_reminder, reminderDay)
            txtTrialReminderHint.text = getString(R.string.trial_reminder_hint, trialDays - reminderDay)
            txtPremiumBegins.text = getString(R.string.day_premium_begins, trialDays)
            txtPremiumBeginsHint.text = getString(R.string.premium_begins_hint, price, DateFormat.getDateInstance(DateFormat.MEDIUM).format(chargeDate))
            listOf(ivTrialReminder, txtTrialReminder, txtTrialReminderHint).forEach { it.isVisible = hasTrial }
            timeLineSlider.valueTo = trialDays.coerceAtLeast(1).toFloat()
            timeLineSlider.value = 0f
            txtFreeThenPerPeriod.text = if (hasTrial) {
                getString(R.string.free_then_per_period, ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this@TimeLineActivity), price, period).lowercase()
            } else {
                getString(R.string.price_slash_period, price, period)
            }
            txtStartWithAFreeTrial.isVisible = hasTrial
            if (hasTrial) {
                txtStartWithAFreeTrial.text = getString(R.string.payment_is_charged_after_period_cancel_anytime,
                    ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this@TimeLineActivity))
            }
            txtPayNothingNow.isVisible = hasTrial
            txtPayNothingNow.setText(R.string.pay_nothing_now)
            lySubscribeButton.txtBtnContinue.text = if (hasTrial) {
                getString(R.string.start_my_free_trial, ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this@TimeLineActivity))
            } else getString(R.string.continue_)
        }
    }

    /** The close ad: not after a purchase; the start-up timeline's and the in-app paywall's own switches. */
    override fun shouldShowCloseAd(): Boolean = !isPurchasing &&
            if (isInitialSubscription()) RemoteConfig.get().initialSubscriptionTimeLineCloseAd else RemoteConfig.get().inAppSubscriptionAdClose

    /** Back works once the close icon shows, as its click does. */
    override fun handleBackPress() =
        closePlanScreen(binding.ivClose, isPurchasing, onBackShowInterAd)

    override fun onScreenFinished() {
        super.onScreenFinished()
        onScreenFinish(isPurchasing || isPurchased, source, purchasePlan)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        with(binding) {
            when (v) {
                ivClose -> handleBackPress()
                lySubscribeButton.root -> product?.let {
                    lySubscribeButton.root.isEnabled = false
                    ProductPurchaseHelper.purchase(mActivity, it.id)
                }
                txtViewAllPlans -> openMorePlans(mActivity) { purchased, fromSource, plan ->
                    if (purchased) {
                        CoroutineScope(Dispatchers.Main).launch(block = TimeLineActivityInitViewClosure1x1(this@TimeLineActivity, fromSource, plan))
                    }
                }
                txtTermsOfUse -> if (termsOfUseUrl().isNotEmpty()) openCustomTab(mActivity, termsOfUseUrl(), Color.parseColor("#09203F"), false)
                txtPrivacyPolicy -> if (privacyPolicyUrl().isNotEmpty()) openCustomTab(mActivity, privacyPolicyUrl(), Color.parseColor("#09203F"), false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.lySubscribeButton.root.isEnabled = true
        // Back from the more-plan screen, which took the purchase callback.
        if (isNeedToRefreshBillingListener()) {
            setNeedToRefreshBillingListener(false)
            setBillingListener()
        }
    }
}
