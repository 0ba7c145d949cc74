package com.example.app.ads.helper.purchase.weekly.activity

import android.app.Activity
import android.content.Intent
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.view.isVisible
import app.ui.binding.ActivitySubscriptionWeeklyBinding
import com.example.app.ads.helper.base.BaseActivity
import com.example.app.ads.helper.base.BaseBindingActivity
import com.example.app.ads.helper.purchase.isPlanCloseAdDue
import com.example.app.ads.helper.purchase.VasuSubscriptionConfig
import com.example.app.ads.helper.purchase.formatPrice
import com.example.app.ads.helper.purchase.product.PlanOfferType
import com.example.app.ads.helper.purchase.product.ProductInfo
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.remoteconfig.RemoteConfig
import com.example.app.ads.helper.utils.AdLogger
import com.ixsavo.control.universal.forall.tv.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The weekly paywall: the plan of weekly_screen_plan_type with its free trial, the feature lines
 * of the launch, and a link to the store's subscription settings.
 */
class SubscriptionWeeklyActivity : BaseBindingActivity<ActivitySubscriptionWeeklyBinding>() {

    companion object {
        private var screenData = VasuSubscriptionConfig.WeeklyPlanScreenData()
        private var onBackShowInterAd: (Activity, () -> Unit) -> Unit = { _, next -> next() }
        private var onScreenOpen: (Boolean) -> Unit = {}
        private var onScreenFinish: (Boolean, String?) -> Unit = { _, _ -> }

        /** [onScreenFinish] hears (purchased, plan name) when the screen closes. */
        fun launch(
            fActivity: Activity,
            isFromTimeLine: Boolean,
            screenData: VasuSubscriptionConfig.WeeklyPlanScreenData,
            onBackShowInterAd: (Activity, () -> Unit) -> Unit,
            onScreenOpen: (Boolean) -> Unit,
            onScreenFinish: (Boolean, String?) -> Unit,
        ) {
            this.screenData = screenData
            this.onBackShowInterAd = onBackShowInterAd
            this.onScreenOpen = onScreenOpen
            this.onScreenFinish = onScreenFinish
            val intent = Intent(fActivity, SubscriptionWeeklyActivity::class.java).putExtra("isFromTimeLine", isFromTimeLine)
            fActivity.runOnUiThread { fActivity.startActivity(intent) }
        }
    }

    private var productInfo: ProductInfo? = null
    private var selectedPlan: String? = null
    private var isFreeTrialStarted = false
    private var isPurchaseComplete = false

    override fun setBinding(): ActivitySubscriptionWeeklyBinding = ActivitySubscriptionWeeklyBinding.inflate(layoutInflater)



    private fun isFromTimeLine() = intent?.getBooleanExtra("isFromTimeLine", false) ?: false

    override fun initView() {
        super.initView()
        with(binding) {
            screenData.background?.let { ivBgMain.setImageResource(it) }
            tvTitle.setText(R.string.premium_title)
            listOf(tvFeature1, tvFeature2, tvFeature3, tvFeature4, tvFeature5, tvFeature6).forEachIndexed { i, view ->
                val point = screenData.points.getOrNull(i)
                view.isVisible = point != null
                point?.let { view.setText(it.textRes) }
            }
            val setting = getString(R.string.play_store_settings)
            val text = SpannableString(getString(R.string.cancel_anytime_in, setting))
            val start = text.indexOf(setting)
            text.setSpan(UnderlinedClickableSpan { ProductPurchaseHelper.openSubscriptions(this@SubscriptionWeeklyActivity) },
                start, start + setting.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            tvPlaySetting.text = text
            tvPlaySetting.movementMethod = LinkMovementMethod.getInstance()
            tvStart.setText(R.string.continue_)
        }
        val job = CoroutineScope(Dispatchers.IO).launch {
            AdLogger.error(tag, "initView: Set Listener")
            ProductPurchaseHelper.setBillingEventListener(SubscriptionWeeklyActivitySetBillingListenerJobClosure1x1(this@SubscriptionWeeklyActivity))
        }
        // Blocks until the listener is set; the store's purchases are then read again.
        runBlocking(block = SubscriptionWeeklyActivityInitViewClosure2(job, this))
        ProductPurchaseHelper.runWhenReady(this) { showPlan() }
        showCloseIconLater(binding.ivSubClose)
        onScreenOpen(shouldShowCloseAd())
    }

    override fun initViewListener() {
        super.initViewListener()
        setClickListeners(binding.ivSubClose, binding.flStart)
    }

    /** The plan of weekly_screen_plan_type: 0 lifetime, 1 yearly, 2 monthly, 4 six months, 5 three months, else weekly. */
    fun getProductInfo(): ProductInfo? = productInfo

    private fun showPlan() {
        val info = when (RemoteConfig.get().weeklyScreenPlanType) {
            0 -> ProductPurchaseHelper.lifetimeProduct()
            1 -> ProductPurchaseHelper.yearlyProduct()
            2 -> ProductPurchaseHelper.monthlyProduct()
            4 -> ProductPurchaseHelper.sixMonthProduct()
            5 -> ProductPurchaseHelper.threeMonthProduct()
            else -> ProductPurchaseHelper.weeklyProduct()
        } ?: return
        productInfo = info
        val trial = info.planOfferType == PlanOfferType.FREE_TRIAL
        val price = getString(R.string.price_slash_period, formatPrice(info.formattedPrice),
            ProductPurchaseHelper.formatBillingPeriod(info.actualBillingPeriod, this))
        with(binding) {
            flFreeTrial.isVisible = true
            tvFreeTrial.text = if (trial) {
                getString(R.string.free_trial_period, ProductPurchaseHelper.formatTrialPeriod(info.actualFreeTrialPeriod, this@SubscriptionWeeklyActivity))
            } else price
            tvFreeTrialPeriod.isVisible = trial
            tvFreeTrialPeriod.text = getString(R.string.then_price, price)
            tvNoPaymentRequired.isVisible = trial
            tvNoPaymentRequired.setText(R.string.pay_nothing_now)
            tvStart.setText(if (trial) R.string.start_free_trial else R.string.continue_)
        }
    }

    fun logSelectedPlan(plan: String) {
        selectedPlan = plan
    }

    fun setFreeTrialStarted(started: Boolean) {
        isFreeTrialStarted = started
    }

    fun setPurchaseComplete(complete: Boolean) {
        isPurchaseComplete = complete
    }

    fun isSubscriptionActive(): Boolean = com.example.app.ads.helper.purchase.isSubscriptionActive()

    /** Leaves the paywall: the launcher goes on to the app's main screen. */
    fun redirectToMainScreen() = finishActivity()

    override fun shouldShowCloseAd(): Boolean = isPlanCloseAdDue(isFromTimeLine(), isPurchaseComplete)

    override fun handleBackPress() =
        closePlanScreen(binding.ivSubClose, isPurchaseComplete, onBackShowInterAd)

    override fun onScreenFinished() {
        super.onScreenFinished()
        onScreenFinish(isPurchaseComplete, selectedPlan)
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v) {
            binding.ivSubClose -> handleBackPress()
            binding.flStart -> productInfo?.let {
                binding.flStart.isEnabled = false
                ProductPurchaseHelper.purchase(mActivity, it.id)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding.flStart.isEnabled = true
        if (isNeedToRefreshBillingListener()) {
            setNeedToRefreshBillingListener(false)
            ProductPurchaseHelper.setBillingEventListener(SubscriptionWeeklyActivitySetBillingListenerJobClosure1x1(this))
        }
    }
}
