package com.example.app.ads.helper.purchase.twoplan.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import app.paywall.analytics.PaywallEventLogger
import app.paywall.event.PaywallEvent
import app.paywall.event.ProductParams
import app.ui.binding.ActivityTwoPlanBinding
import app.ui.binding.PlanLayoutBinding
import browser.openCustomTab
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.base.BaseActivity
import com.example.app.ads.helper.base.BaseBindingActivity
import com.example.app.ads.helper.purchase.isPlanCloseAdDue
import com.example.app.ads.helper.purchase.VasuSubscriptionConfig
import com.example.app.ads.helper.purchase.formatPrice
import com.example.app.ads.helper.purchase.privacyPolicyUrl
import com.example.app.ads.helper.purchase.product.PlanOfferType
import com.example.app.ads.helper.purchase.product.ProductInfo
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.termsOfUseUrl
import com.example.app.ads.helper.purchase.trackEvent
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import com.example.app.ads.helper.utils.AdLogger
import com.ixsavo.control.universal.forall.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The two-plan paywall: the features free users get beside the premium ones, the plans of
 * two_plan_screen_plan_flow as cards, a free-trial switch when a plan has a trial, then the button.
 */
class TwoPlanActivity : BaseBindingActivity<ActivityTwoPlanBinding>() {

    companion object {
        private var screenData = VasuSubscriptionConfig.TwoPlanScreenData()
        private var onBackShowInterAd: (Activity, () -> Unit) -> Unit = { _, next -> next() }
        private var onScreenOpen: (Boolean) -> Unit = {}
        private var onScreenFinish: (Boolean, String?) -> Unit = { _, _ -> }

        /** [onScreenFinish] hears (purchased, plan name) when the screen closes. */
        fun launch(
            fActivity: Activity,
            isFromTimeLine: Boolean,
            screenData: VasuSubscriptionConfig.TwoPlanScreenData,
            onBackShowInterAd: (Activity, () -> Unit) -> Unit,
            onScreenOpen: (Boolean) -> Unit,
            onScreenFinish: (Boolean, String?) -> Unit,
        ) {
            this.screenData = screenData
            this.onBackShowInterAd = onBackShowInterAd
            this.onScreenOpen = onScreenOpen
            this.onScreenFinish = onScreenFinish
            val intent = Intent(fActivity, TwoPlanActivity::class.java).putExtra("isFromTimeLine", isFromTimeLine)
            fActivity.runOnUiThread { fActivity.startActivity(intent) }
        }
    }

    /** The plan cards shown, in the order of the remote config's flow. */
    val planUiDataList = ArrayList<PlanUIData>()
    var selectedPlanIndex = -1
    var isPurchaseDone = false
    private var purchasedPlan: String? = null

    override fun setBinding(): ActivityTwoPlanBinding = ActivityTwoPlanBinding.inflate(layoutInflater)


    private fun isFromTimeLine() = intent?.getBooleanExtra("isFromTimeLine", false) ?: false

    override fun initView() {
        super.initView()
        with(mBinding) {
            txtUnlockAllFeatures.setText(R.string.unlock_all_features)
            txtFeatures.setText(R.string.features)
            txtBasic.setText(R.string.basic)
            txtPremium.setText(R.string.premium)
            textUnloadAll.setText(R.string.best_offer)
            txtChooseYourPlan.setText(R.string.choose_your_plan)
            lyToggle.txtPlanTitle.setText(R.string.enable_free_trial)
            lySubscribeButton.txtBtnContinue.setText(R.string.continue_)
            lySecureWithPlayStore.txtSecureWithPlayStore.setText(R.string.cancel_anytime_secure_with_play_store)
            lySecureWithPlayStore.ivSecureWithPlayStore.setImageResource(R.drawable.ic_secure_with_play_store_four_plan)
            txtPayNothingNow.setText(R.string.pay_nothing_now)
            txtTermsOfUse.setText(R.string.terms_of_use)
            txtPrivacyPolicy.setText(R.string.privacy_policy)
        }
        showFeatures()
        applyScreenColors()
        CoroutineScope(Dispatchers.IO).launch {
            AdLogger.error(tag, "initView: Set Listener")
            ProductPurchaseHelper.setBillingEventListener(TwoPlanBillingListener(this@TwoPlanActivity))
            ProductPurchaseHelper.initBilling(mActivity)
        }
        showCloseIconLater(mBinding.ivClose)
        onScreenOpen(shouldShowCloseAd())
    }

    override fun initViewListener() {
        super.initViewListener()
        with(mBinding) {
            setClickListeners(ivClose, lyToggle.root, lySubscribeButton.root, txtTermsOfUse, txtPrivacyPolicy)
        }
    }

    /** Each point: its text, the premium tick when visible, the free users' tick when enabled. */
    private fun showFeatures() = with(mBinding) {
        val texts = listOf(txtFeature1, txtFeature2, txtFeature3, txtFeature4, txtFeature5, txtFeature6)
        val basic = listOf(fb1, fb2, fb3, fb4, fb5, fb6)
        val premium = listOf(fp1, fp2, fp3, fp4, fp5, fp6)
        texts.indices.forEach { i ->
            val point = screenData.points.getOrNull(i)
            texts[i].isVisible = point?.isFeatureVisible == true
            basic[i].isVisible = point?.isFeatureVisible == true
            premium[i].isVisible = point?.isFeatureVisible == true
            point ?: return@forEach
            texts[i].setText(point.textRes)
            basic[i].setImageResource(if (point.isFeatureEnabled) R.drawable.ic_done_tick else R.drawable.ic_feature_locked)
            premium[i].setImageResource(R.drawable.ic_done_tick)
        }
        txtFeatureDummy7.isVisible = false
    }

    private fun applyScreenColors() = with(mBinding) {
        val colors = screenData.colors
        colors["title"]?.let { txtUnlockAllFeatures.setTextColor(it) }
        colors["bg"]?.let { main.setBackgroundColor(it.defaultColor) }
        colors["primary"]?.let { crown.imageTintList = it; star1.imageTintList = it; star2.imageTintList = it }
        colors["features"]?.let { color ->
            listOf(txtFeature1, txtFeature2, txtFeature3, txtFeature4, txtFeature5, txtFeature6).forEach { it.setTextColor(color) }
        }
        colors["featureTitle"]?.let { color -> listOf(txtFeatures, txtBasic, txtPremium, txtChooseYourPlan).forEach { it.setTextColor(color) } }
        colors["bestOffer"]?.let { textUnloadAll.setTextColor(it) }
        colors["playStoreLabel"]?.let { lySecureWithPlayStore.txtSecureWithPlayStore.setTextColor(it) }
        colors["playStoreLabelBg"]?.let { lySecureWithPlayStore.ivSecureWithPlayStoreBg.setBackgroundColor(it.defaultColor) }
        colors["buttonText"]?.let { lySubscribeButton.txtBtnContinue.setTextColor(it) }
        colors["buttonBg"]?.let { lySubscribeButton.ivBackground.setBackgroundColor(it.defaultColor) }
        colors["premiumBg"]?.let { ivPremiumBG.setBackgroundColor(it.defaultColor) }
    }

    /** A plan type of the flow: 0 lifetime, 1 yearly, 2 monthly, 3 weekly, 4 six months, 5 three months. */
    fun getProductInfoForPlan(planType: Int): ProductInfo? = when (planType) {
        0 -> ProductPurchaseHelper.lifetimeProduct()
        1 -> ProductPurchaseHelper.yearlyProduct()
        2 -> ProductPurchaseHelper.monthlyProduct()
        3 -> ProductPurchaseHelper.weeklyProduct()
        4 -> ProductPurchaseHelper.sixMonthProduct()
        5 -> ProductPurchaseHelper.threeMonthProduct()
        else -> null
    }

    /** Makes a card for each plan of the flow that the store sells, then selects the remote config's default. */
    fun setAndCreatePlanViews() {
        val planData = ArrayList<Pair<Int, ProductInfo>>()
        collectPlanData(ArrayList(RemoteConfig.get().twoPlanScreenPlanFlow), this, planData)
        runOnUiThread {
            if (planUiDataList.isNotEmpty()) return@runOnUiThread
            mBinding.planContainer.removeAllViews()
            planData.forEach { (planType, productInfo) ->
                val view = layoutInflater.inflate(R.layout.two_plan_main_item, mBinding.planContainer, false)
                val planBinding = PlanLayoutBinding.bind(view)
                bindPlan(planBinding, productInfo, planType)
                mBinding.planContainer.addView(view)
                planUiDataList += PlanUIData(productInfo, planType, view, planBinding, planBinding.tagHint)
                view.setOnClickListener { selectPlan(planUiDataList.indexOfFirst { it.planView == view }) }
            }
            mBinding.layToggle.isVisible = planUiDataList.any { it.productInfo.planOfferType == PlanOfferType.FREE_TRIAL }
            val default = planUiDataList.indexOfFirst { it.planType == RemoteConfig.get().twoPlanDefaultSkuSelection }
            selectPlan(if (default >= 0) default else 0)
        }
    }

    private fun bindPlan(planBinding: PlanLayoutBinding, info: ProductInfo, planType: Int) = with(planBinding) {
        txtPlanTitle.setText(
            when (planType) {
                0 -> R.string.lifetime
                1 -> R.string.yearly
                2 -> R.string.monthly
                3 -> R.string.weekly
                4 -> R.string.period_six_months
                else -> R.string.period_three_months
            }
        )
        txtPlanPrice.text = formatPrice(info.formattedPrice)
        val weeks = ProductPurchaseHelper.daysFromPeriod(info.actualBillingPeriod) / 7.0
        perWeekText.isVisible = weeks > 1
        if (weeks > 1) {
            perWeekText.text = getString(R.string.price_per_period, info.priceCurrencySymbol +
                    String.format(java.util.Locale.US, "%.2f", info.priceAmountMicros / 1_000_000.0 / weeks), getString(R.string.period_week))
        }
        val trial = info.planOfferType == PlanOfferType.FREE_TRIAL
        txtPlanReferencePrice.text = if (trial) {
            getString(R.string.free_trial_period, ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this@TwoPlanActivity))
        } else if (planType == 0) getString(R.string.pay_once_enjoy_forever) else ""
        tagHint.root.isVisible = planType == RemoteConfig.get().twoPlanDefaultSkuSelection
        tagHint.txtTag.setText(R.string.best_offer)
        tagHintSecond.root.isVisible = trial
        tagHintSecond.txtTag.setText(R.string.free_trial)
        screenData.colors["planTag"]?.let { tagHint.txtTag.setTextColor(it); tagHintSecond.txtTag.setTextColor(it) }
        screenData.colors["planDetails"]?.let { txtPlanTitle.setTextColor(it); txtPlanPrice.setTextColor(it) }
        screenData.colors["primary"]?.let { ivForeground.backgroundTintList = it }
    }

    /** Selects one card; the caption and the button follow its offer. */
    private fun selectPlan(index: Int) {
        val plan = planUiDataList.getOrNull(index) ?: return
        selectedPlanIndex = index
        planUiDataList.forEachIndexed { i, data ->
            data.planView.isSelected = i == index
            val bg = screenData.colors[if (i == index) "planSelectedBg" else "planBg"]
            bg?.let { PlanLayoutBinding.bind(data.planView).ivBackground.setBackgroundColor(it.defaultColor) }
        }
        val info = plan.productInfo
        val trial = info.planOfferType == PlanOfferType.FREE_TRIAL
        mBinding.lyToggle.btnToggle.isSelected = trial
        mBinding.lyToggle.btnToggle.setImageResource(if (trial) R.drawable.ic_toggle_on else R.drawable.ic_toggle_off)
        val period = ProductPurchaseHelper.formatBillingPeriod(info.actualBillingPeriod, this)
        mBinding.txtFreeThenPerPeriod.text = when {
            trial -> getString(R.string.free_then_per_period,
                ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this), formatPrice(info.formattedPrice), period).lowercase()
            plan.planType == 0 -> getString(R.string.lifetime_purchase)
            else -> getString(R.string.subscription_will_auto_renew_cancel_anytime)
        }
        mBinding.txtPayNothingNow.isVisible = trial
        mBinding.lySubscribeButton.txtBtnContinue.text = if (trial) {
            getString(R.string.start_my_free_trial, ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this))
        } else getString(R.string.continue_)
    }

    /** The free-trial switch: on selects the first plan with a trial, off the first without one. */
    private fun toggleFreeTrial() {
        val wantTrial = !mBinding.lyToggle.btnToggle.isSelected
        val index = planUiDataList.indexOfFirst { (it.productInfo.planOfferType == PlanOfferType.FREE_TRIAL) == wantTrial }
        if (index >= 0) selectPlan(index)
    }

    /** A purchase the store made: its event, with or without a free trial, and the revenue. */
    fun onPlanPurchased(productInfo: ProductInfo, planType: Int, purchase: Purchase?) {
        val params = ProductParams.from(productInfo)
        val trial = productInfo.planOfferType == PlanOfferType.FREE_TRIAL
        val event = when (planType) {
            0 -> if (trial) PaywallEvent.LifetimeFreeTrialPurchase(params, "TWO_PLAN") else PaywallEvent.LifetimePurchase(params, "TWO_PLAN")
            1 -> if (trial) PaywallEvent.YearlyFreeTrialSubscribe(params, "TWO_PLAN") else PaywallEvent.YearlySubscribe(params, "TWO_PLAN")
            2 -> if (trial) PaywallEvent.MonthlyFreeTrialSubscribe(params, "TWO_PLAN") else PaywallEvent.MonthlySubscribe(params, "TWO_PLAN")
            3 -> if (trial) PaywallEvent.WeeklyFreeTrialSubscribe(params, "TWO_PLAN") else PaywallEvent.WeeklySubscribe(params, "TWO_PLAN")
            4 -> if (trial) PaywallEvent.SixMonthFreeTrialSubscribe(params, "TWO_PLAN") else PaywallEvent.SixMonthSubscribe(params, "TWO_PLAN")
            else -> if (trial) PaywallEvent.ThreeMonthFreeTrialSubscribe(params, "TWO_PLAN") else PaywallEvent.ThreeMonthSubscribe(params, "TWO_PLAN")
        }
        trackEvent(event)
        PaywallEventLogger.logAdjustPurchaseEvent(trial, productInfo.priceAmountMicros / 1_000_000.0, productInfo.priceCurrencyCode, purchase?.orderId.orEmpty())
    }

    /** The plan name reported to the launcher when the screen closes. */
    fun logPlanPurchaseEvent(planName: String?) {
        purchasedPlan = planName
    }

    override fun shouldShowCloseAd(): Boolean = isPlanCloseAdDue(isFromTimeLine(), isPurchaseDone)

    override fun handleBackPress() =
        closePlanScreen(mBinding.ivClose, isPurchaseDone, onBackShowInterAd)

    override fun onScreenFinished() {
        super.onScreenFinished()
        onScreenFinish(isPurchaseDone, purchasedPlan)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        with(mBinding) {
            when (v) {
                ivClose -> handleBackPress()
                lyToggle.root -> toggleFreeTrial()
                lySubscribeButton.root -> planUiDataList.getOrNull(selectedPlanIndex)?.let {
                    lySubscribeButton.root.isEnabled = false
                    ProductPurchaseHelper.purchase(mActivity, it.productInfo.id)
                }
                txtTermsOfUse -> if (termsOfUseUrl().isNotEmpty()) openCustomTab(mActivity, termsOfUseUrl(), Color.parseColor("#09203F"), false)
                txtPrivacyPolicy -> if (privacyPolicyUrl().isNotEmpty()) openCustomTab(mActivity, privacyPolicyUrl(), Color.parseColor("#09203F"), false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        mBinding.lySubscribeButton.root.isEnabled = true
        if (isNeedToRefreshBillingListener()) {
            setNeedToRefreshBillingListener(false)
            ProductPurchaseHelper.setBillingEventListener(TwoPlanBillingListener(this))
        }
    }
}
