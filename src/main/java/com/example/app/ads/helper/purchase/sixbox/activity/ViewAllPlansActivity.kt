package com.example.app.ads.helper.purchase.sixbox.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CustomInfinitePagerBinding
import app.ui.binding.PlanPriceBinding
import app.ui.binding.ViewAllPlansBinding
import browser.openCustomTab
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
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import com.example.app.ads.helper.utils.AdLogger
import com.ixsavo.control.universal.forall.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import paywall.RatingSliderTimer
import viewallplans.ViewAllRatingItem

/**
 * The view-all-plans (six-box) paywall: six feature boxes, a looping slider of reviews, three plan
 * cards from six_box_screen_plan_flow (left, centre, right), then the button.
 */
class ViewAllPlansActivity : BaseBindingActivity<ViewAllPlansBinding>() {

    companion object {
        private var screenData = VasuSubscriptionConfig.ViewAllPlansScreenData()
        private var onBackShowInterAd: (Activity, () -> Unit) -> Unit = { _, next -> next() }
        private var onScreenOpen: (Boolean) -> Unit = {}
        private var onScreenFinish: (Boolean, String?) -> Unit = { _, _ -> }

        /** [onScreenFinish] hears (purchased, plan name) when the screen closes. */
        fun launch(
            fActivity: Activity,
            isFromTimeLine: Boolean,
            screenData: VasuSubscriptionConfig.ViewAllPlansScreenData,
            onBackShowInterAd: (Activity, () -> Unit) -> Unit,
            onScreenOpen: (Boolean) -> Unit,
            onScreenFinish: (Boolean, String?) -> Unit,
        ) {
            this.screenData = screenData
            this.onBackShowInterAd = onBackShowInterAd
            this.onScreenOpen = onScreenOpen
            this.onScreenFinish = onScreenFinish
            val intent = Intent(fActivity, ViewAllPlansActivity::class.java).putExtra("isFromTimeLine", isFromTimeLine)
            fActivity.runOnUiThread { fActivity.startActivity(intent) }
        }

        // The screen's state as its closures (billing listener, card binding) reach it.
        fun retryBilling(activity: ViewAllPlansActivity) = activity.setProductData()
        fun saveSelectedPlan(activity: ViewAllPlansActivity, plan: String) { activity.selectedPlan = plan }
        fun setFreeTrialSelected(activity: ViewAllPlansActivity, selected: Boolean) { activity.isFreeTrialSelected = selected }
        fun setPurchaseDone(activity: ViewAllPlansActivity, done: Boolean) { activity.isPurchaseDone = done }
        fun bindPlan(activity: ViewAllPlansActivity, viewBinding: PlanPriceBinding, productInfo: ProductInfo, planType: Int) =
            activity.bindPlan(viewBinding, productInfo, planType)
    }

    var isProductsLoaded = false
    var isBillingReady = false
    private var isPurchaseDone = false
    private var isFreeTrialSelected = false
    private var selectedPlan: String? = null

    var lifetimeProduct: ProductInfo? = null
    var yearlyProduct: ProductInfo? = null
    var monthlyProduct: ProductInfo? = null
    var weeklyProduct: ProductInfo? = null
    var sixMonthProduct: ProductInfo? = null
    var threeMonthProduct: ProductInfo? = null

    // The products by plan type: 0 lifetime, 1 yearly, 2 monthly, 3 weekly, 4 six months, 5 three months.
    val productInfo0 get() = lifetimeProduct
    val productInfo1 get() = yearlyProduct
    val productInfo2 get() = monthlyProduct
    val productInfo3 get() = weeklyProduct
    val productInfo4 get() = sixMonthProduct
    val productInfo5 get() = threeMonthProduct

    /** The cards at the left, centre and right. */
    val planViewBindings: List<PlanPriceBinding> by lazy { listOf(binding.lyLifetimePlan, binding.lyYearlyPlan, binding.lyMonthlyPlan) }

    /** The reviews of the slider. */
    val pages: List<ViewAllRatingItem> get() = screenData.rattingItems

    private var sliderTimer: RatingSliderTimer? = null

    override fun setBinding(): ViewAllPlansBinding = ViewAllPlansBinding.inflate(layoutInflater)


    private fun isFromTimeLine() = intent?.getBooleanExtra("isFromTimeLine", false) ?: false

    override fun initView() {
        super.initView()
        with(binding) {
            txtUnlockAllFeatures.setText(R.string.unlock_all_features)
            screenData.headerColor?.let { txtUnlockAllFeatures.setTextColor(it) }
            lySubscribeButton.txtBtnContinue.setText(R.string.continue_)
            lySecureWithPlayStore.txtSecureWithPlayStore.setText(R.string.cancel_anytime_secure_with_play_store)
            lySecureWithPlayStore.ivSecureWithPlayStore.setImageResource(R.drawable.ic_secure_with_play_store_four_plan)
            txtPayNothingNow.setText(R.string.pay_nothing_now)
            txtTermsOfUse.setText(R.string.terms_of_use)
            txtPrivacyPolicy.setText(R.string.privacy_policy)
            screenData.subHeaderColor?.let { txtFreeThenPerPeriod.setTextColor(it) }
            planViewBindings.forEach { it.root.isVisible = false }
        }
        showBoxes()
        setupSlider()
        CoroutineScope(Dispatchers.IO).launch {
            AdLogger.error(tag, "initView: Set Listener")
            ProductPurchaseHelper.setBillingEventListener(BillingPurchaseListener(this@ViewAllPlansActivity))
            ProductPurchaseHelper.initBilling(mActivity)
        }
        showCloseIconLater(binding.ivClose)
        onScreenOpen(shouldShowCloseAd())
    }

    override fun initViewListener() {
        super.initViewListener()
        with(binding) {
            setClickListeners(ivClose, lySubscribeButton.root, txtTermsOfUse, txtPrivacyPolicy)
            planViewBindings.forEach { card -> card.root.setOnClickListener { selectPlan(card) } }
        }
    }

    private fun showBoxes() = with(binding) {
        listOf(lyItem1, lyItem2, lyItem3, lyItem4, lyItem5, lyItem6).forEachIndexed { i, box ->
            val item = screenData.boxItems.getOrNull(i)
            box.root.isVisible = item != null
            item ?: return@forEachIndexed
            box.ivBackground.setBackgroundColor(item.bg)
            box.ivBackgroundBottom.setBackgroundColor(item.iconBg)
            box.ivIcon.setImageResource(item.icon)
            box.txtName.setText(item.title)
        }
    }

    /** The reviews loop: a copy of the last before the first and of the first after the last. */
    private fun setupSlider() = with(binding) {
        if (pages.isEmpty()) {
            infiniteViewPager.isVisible = false
            dotsIndicator.isVisible = false
            return@with
        }
        infiniteViewPager.adapter = ReviewPagerAdapter()
        infiniteViewPager.setCurrentItem(1, false)
        infiniteViewPager.offscreenPageLimit = pages.size + 2
        infiniteViewPager.registerOnPageChangeCallback(LoopingPageCallback(infiniteViewPager, pages.size + 2, this@ViewAllPlansActivity, binding))
        dotsIndicator.setPageSize(pages.size)
        dotsIndicator.notifyDataChanged()
        startAutoSwipeViewPagerTimer()
    }

    private fun startAutoSwipeViewPagerTimer() {
        sliderTimer?.stop()
        sliderTimer = RatingSliderTimer(RemoteConfig.get().rattingBarSliderTiming, 1000L, onTick = {}, onFinish = {
            CoroutineScope(Dispatchers.Main).launch(block = ViewAllPlansActivityStartAutoSwipeViewPagerTimerClosure2x1(this))
        }).also { it.start() }
    }

    /** A page turned by the timer: the next turn is timed again. */
    fun onAutoSwipeCompleted() = startAutoSwipeViewPagerTimer()

    private inner class ReviewPagerAdapter : RecyclerView.Adapter<ReviewPagerAdapter.Holder>() {
        inner class Holder(val page: CustomInfinitePagerBinding) : RecyclerView.ViewHolder(page.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(CustomInfinitePagerBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = pages.size + 2

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val item = pages[(position - 1 + pages.size) % pages.size]
            with(holder.page) {
                txtRatingHeader.setText(item.ratingHeader)
                txtRating.setText(item.ratingSubHeader)
                txtRatingBy.setText(item.ratingGivenBy)
                ratingBar.rating = item.ratingStars
            }
        }
    }

    /** The plan of a plan type, as the store sells it. */
    private fun productFor(planType: Int): ProductInfo? = when (planType) {
        0 -> lifetimeProduct
        1 -> yearlyProduct
        2 -> monthlyProduct
        3 -> weeklyProduct
        4 -> sixMonthProduct
        5 -> threeMonthProduct
        else -> null
    }

    /** Loads the products, fills the cards in the order of six_box_screen_plan_flow, then selects the default one. */
    fun setProductData() {
        ProductPurchaseHelper.runWhenReady(mActivity) {
            lifetimeProduct = ProductPurchaseHelper.lifetimeProduct()
            yearlyProduct = ProductPurchaseHelper.yearlyProduct()
            monthlyProduct = ProductPurchaseHelper.monthlyProduct()
            weeklyProduct = ProductPurchaseHelper.weeklyProduct()
            sixMonthProduct = ProductPurchaseHelper.sixMonthProduct()
            threeMonthProduct = ProductPurchaseHelper.threeMonthProduct()
            isBillingReady = ProductPurchaseHelper.isBillingClientReady
            isProductsLoaded = ProductPurchaseHelper.isAllPricesLoaded()
            val positions = PlanPosition.values().zip(planViewBindings).toMap()
            planViewBindings.forEach { it.root.isVisible = false }
            RemoteConfig.get().sixBoxScreenPlanFlow.take(positions.size).forEachIndexed { i, planType ->
                val card = positions[PlanPosition.values()[i]] ?: return@forEachIndexed
                productFor(planType)?.let { info ->
                    bindPlan(card, info, planType)
                    card.root.isVisible = true
                }
            }
            CoroutineScope(Dispatchers.Main).launch(block = ViewAllPlansActivitySetProductDataClosure1x3(this, positions))
        }
    }

    private fun bindPlan(card: PlanPriceBinding, info: ProductInfo, planType: Int) {
        card.root.tag = info
        card.txtPlanTitle.setText(
            when (planType) {
                0 -> R.string.lifetime
                1 -> R.string.yearly
                2 -> R.string.monthly
                3 -> R.string.weekly
                4 -> R.string.period_six_months
                else -> R.string.period_three_months
            }
        )
        card.txtPlanPrice.text = formatPrice(info.formattedPrice)
        val trial = info.planOfferType == PlanOfferType.FREE_TRIAL
        card.txtPlanTrialPeriod.isVisible = trial
        if (trial) {
            card.txtPlanTrialPeriod.text = getString(R.string.free_trial_period,
                ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this))
        }
        card.txtPlanReferencePrice.text = if (planType == 0) getString(R.string.pay_once_enjoy_forever)
        else getString(R.string.price_slash_period, formatPrice(info.formattedPrice), ProductPurchaseHelper.formatBillingPeriod(info.actualBillingPeriod, this))
        val monthly = monthlyProduct
        val percentage = if (monthly != null && planType == 1) {
            var off = 0
            ProductPurchaseHelper.calculateYearlyDiscountByMonthly(monthly, info) { value, _ -> off = value }
            off
        } else if (planType == 0) RemoteConfig.get().lifeTimePlanDiscountPercentage else 0
        card.txtPlanPricePercentage.isVisible = percentage > 0
        card.txtPlanPricePercentage.text = getString(R.string.percentage_off, percentage.toString())
    }

    /** Selects one card; the caption and the button follow its offer. */
    private fun selectPlan(card: PlanPriceBinding) {
        val info = card.root.tag as? ProductInfo ?: return
        planViewBindings.forEach { it.root.isSelected = it === card }
        val trial = info.planOfferType == PlanOfferType.FREE_TRIAL
        val period = ProductPurchaseHelper.formatBillingPeriod(info.actualBillingPeriod, this)
        with(binding) {
            txtFreeThenPerPeriod.text = if (trial) {
                getString(R.string.free_then_per_period,
                    ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this@ViewAllPlansActivity), formatPrice(info.formattedPrice), period).lowercase()
            } else getString(R.string.price_slash_period, formatPrice(info.formattedPrice), period)
            txtStartWithAFreeTrial.isVisible = true
            txtStartWithAFreeTrial.setText(if (info.id in ProductPurchaseHelper.lifetimeProductIds) R.string.lifetime_purchase else R.string.subscription_will_auto_renew_cancel_anytime)
            txtPayNothingNow.isVisible = trial
            lySubscribeButton.txtBtnContinue.text = if (trial) {
                getString(R.string.start_my_free_trial, ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this@ViewAllPlansActivity))
            } else getString(R.string.continue_)
        }
    }

    override fun shouldShowCloseAd(): Boolean = isPlanCloseAdDue(isFromTimeLine(), isPurchaseDone)

    override fun handleBackPress() =
        closePlanScreen(binding.ivClose, isPurchaseDone, onBackShowInterAd)

    override fun onScreenFinished() {
        super.onScreenFinished()
        onScreenFinish(isPurchaseDone, selectedPlan)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        with(binding) {
            when (v) {
                ivClose -> handleBackPress()
                lySubscribeButton.root -> (planViewBindings.firstOrNull { it.root.isSelected }?.root?.tag as? ProductInfo)?.let {
                    lySubscribeButton.root.isEnabled = false
                    ProductPurchaseHelper.purchase(mActivity, it.id)
                }
                txtTermsOfUse -> if (termsOfUseUrl().isNotEmpty()) openCustomTab(mActivity, termsOfUseUrl(), Color.parseColor("#09203F"), false)
                txtPrivacyPolicy -> if (privacyPolicyUrl().isNotEmpty()) openCustomTab(mActivity, privacyPolicyUrl(), Color.parseColor("#09203F"), false)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.lySubscribeButton.root.isEnabled = true
        if (isNeedToRefreshBillingListener()) {
            setNeedToRefreshBillingListener(false)
            ProductPurchaseHelper.setBillingEventListener(BillingPurchaseListener(this))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        sliderTimer?.stop()
    }
}
