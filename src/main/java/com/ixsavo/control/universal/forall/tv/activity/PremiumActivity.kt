/*
 * Shows a subscription screen with monthly, yearly and lifetime plans, or hands over to
 * NewPremuimScreenActivity depending on the FromWhere extra. onCreate binds the views and starts
 * billing through ProductPurchaseHelper, with this activity as the listener. It also wires the
 * plan taps: monthly, yearly and free-trial taps only store selectedProductId for the subscribe
 * button, while the lifetime tap buys the ad-removal product at once. When billing setup finishes,
 * onBillingSetupFinished fills in prices, the yearly discount and free-trial text from the store
 * product details. A completed purchase logs an analytics event, stores the ads-removed flag and
 * swaps the two purchase layouts, and back, get-started and cancel each close with RESULT_OK.
 */
package com.ixsavo.control.universal.forall.tv.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixsavo.control.universal.forall.tv.NewPremuimScreenActivity
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.aaKhichdi.activity.AdShownFlags
import com.ixsavo.control.universal.forall.tv.utilities.KeyType

import util.AppHelper
import com.ixsavo.control.universal.forall.tv.utilities.getSubscriptionEventName

import kotlin.math.roundToInt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import util.NetworkUtils

import org.json.JSONObject

import app.prefs.SharedPrefs

import toast.showToast

/**
 * Acts as its own ProductPurchaseListener, so billing callbacks land on this instance and write to
 * its views; those view fields are lateinit and are set only when onCreate gets past its debounce
 * check.
 */
class PremiumActivity : AppCompatActivity(), ProductPurchaseHelper.ProductPurchaseListener {

    private val logTag = "PremiumActivity"
    /**
     * Product id the subscribe button buys; it stays empty until the monthly, yearly or free-trial
     * area is tapped, and only this class can change it.
     */
    var selectedProductId: String = ""
        private set
    private lateinit var yearlyLayout: ConstraintLayout
    private lateinit var monthlyLayout: ConstraintLayout
    /**
     * Set to true by a completed purchase and by onBillingUnavailable; only the completed purchase
     * also persists the flag.
     */
    private var isAdsRemoved = false
    /**
     * freeTrialShown and trialAvailable are written only in onBillingSetupFinished and stay false
     * until the product details load and pass the checks there.
     */
    var freeTrialShown: Boolean = false
    var trialAvailable: Boolean = false
    lateinit var yearlyPriceText: TextView
    lateinit var discountText: TextView
    lateinit var monthlyPriceText: TextView
    lateinit var dayForFreeText: TextView
    lateinit var dayForFreeDescText: TextView
    lateinit var freeTrialLayout: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var tryDescLayout: androidx.constraintlayout.widget.ConstraintLayout
    lateinit var lifeTimePriceText: TextView
    private lateinit var privacyPolicyText: TextView
    private lateinit var scrollingText: TextView
    private lateinit var termsText: TextView
    private lateinit var getStartedText: TextView
    private lateinit var cancelImage: ImageView
    private lateinit var subscribeText: TextView
    private lateinit var purchase_layout: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var purchase_layout_one: androidx.constraintlayout.widget.ConstraintLayout
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var lifeTimeLayout: ConstraintLayout
    private var pendingText = ""
    private val delayMillis = 5000L

    override fun

            onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = ContextCompat.getColor(this, R.color.colorPrimary)
        firebaseAnalytics = FirebaseAnalytics.getInstance(this)
        Log.e(logTag, "onCreate: ***")
        setContentView(R.layout.activity_premium)
        AppHelper.initActivity(this)
        // With no FromWhere extra this hands over to NewPremuimScreenActivity and finishes.
        // finish() only schedules the close, so the view binding and billing setup below still run
        // for this instance.
        if (!intent.hasExtra("FromWhere")) {
            Log.e(logTag, "initView: NewPremuims333")
            val intent = Intent(this, NewPremuimScreenActivity::class.java)
            intent.putExtra("isfrom", "preum")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            finish()
        } else {
            // Kotlin's String?.equals returns false for a null extra, so a missing value takes the
            // else branch; only an exact, case-sensitive "NewPremuims" keeps this screen without
            // redirecting.
            if (intent.getStringExtra("FromWhere").equals("NewPremuims", false)) {
                Log.e(logTag, "initView: NewPremuims123")
            } else {
                Log.e(logTag, "initView: NewPremuims333")
                // Ignore repeated launches within a short interval
                if (SystemClock.elapsedRealtime() - unnamed.ClickTime.getLastClickTime() < 1500) {
                    // Returning here skips all view binding and billing setup, so the lateinit
                    // fields stay unset for this instance.
                    return
                }
                // Records the launch time so the check above drops another launch within 1500 ms;
                // for example, launches at 10000 ms and 11200 ms differ by 1200, so the second one
                // returns early.
                unnamed.ClickTime.setLastClickTime(SystemClock.elapsedRealtime())
                val intent = Intent(this, NewPremuimScreenActivity::class.java)
                intent.putExtra("isfrom", "preum")
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                startActivity(intent)
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                finish()
            }
        }
        monthlyLayout = findViewById(R.id.const_monthly)
        freeTrialLayout = findViewById(R.id.const_start_my_free_trial)
        yearlyLayout = findViewById(R.id.const_yearly)
        lifeTimeLayout = findViewById(R.id.const_life_time)
        tryDescLayout = findViewById(R.id.const_try_desc)
        purchase_layout_one = findViewById(R.id.main_ll_purchaseOne)
        purchase_layout = findViewById(R.id.main_ll_purchase)
        dayForFreeText = findViewById(R.id.tv_day_for_free)
        subscribeText = findViewById(R.id.tvSubscribes)
        dayForFreeDescText = findViewById(R.id.tv_day_for_free_desc)
        discountText = findViewById(R.id.tv_price_discount)
        monthlyPriceText = findViewById(R.id.tv_price_monthly)
        yearlyPriceText = findViewById(R.id.tv_price_yearly)
        lifeTimePriceText = findViewById(R.id.tv_price_life_time)
        termsText = findViewById(R.id.tv_terms_conditions)
        privacyPolicyText = findViewById(R.id.tv_privacyPolicy)
        scrollingText = findViewById(R.id.textView2)
        getStartedText = findViewById(R.id.tv_get_started)

        // Marks the text view selected, which a marquee ellipsize needs in order to scroll.
        scrollingText.isSelected = true
        cancelImage = findViewById(R.id.iv_cancel)
        // Billing starts only after every findViewById above, because its callbacks write to those
        // views.
        initBilling()

        // Starting state: the plan list is shown, while the post-purchase layout and both trial
        // areas stay hidden until onBillingSetupFinished or onPurchaseCompleted changes them.
        purchase_layout.visibility = View.VISIBLE
        purchase_layout_one.visibility = View.GONE
        freeTrialLayout.visibility = View.GONE
        yearlyLayout.visibility = View.VISIBLE
        tryDescLayout.visibility = View.GONE

        // Buys whatever selectedProductId holds at tap time, from a GlobalScope coroutine not tied
        // to this activity's lifecycle; if no plan was tapped, that is the empty string.
        subscribeText.setOnClickListener {
            GlobalScope.launch {
                ProductPurchaseHelper.purchase(this@PremiumActivity, selectedProductId, false)
            }
        }
        // round_rect_subscription marks the chosen plan and round_rect_subscription_one the other,
        // so each plan tap swaps the pair and updates selectedProductId.
        monthlyLayout.setOnClickListener {
            AdShownFlags.adShown = false
            yearlyLayout.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round_rect_subscription_one)
            monthlyLayout.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round_rect_subscription)
            selectedProductId = "com.remotecontrolfortv.monthly"
        }
        // The initial backgrounds are the same pair the monthly listener sets.
        yearlyLayout.background =
            ContextCompat.getDrawable(baseContext, R.drawable.round_rect_subscription_one)
        monthlyLayout.background =
            ContextCompat.getDrawable(baseContext, R.drawable.round_rect_subscription)
        getStartedText.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finishAfterTransition()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
        // Selects monthly like the monthly area does, but leaves the backgrounds as they are.
        freeTrialLayout.setOnClickListener {
            AdShownFlags.adShown = false
            selectedProductId = "com.remotecontrolfortv.monthly"
        }
        yearlyLayout.setOnClickListener {
            AdShownFlags.adShown = false
            monthlyLayout.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round_rect_subscription_one)
            yearlyLayout.background =
                ContextCompat.getDrawable(baseContext, R.drawable.round_rect_subscription)
            selectedProductId = "com.remotecontrolfortv.yearly"
        }
        // Buys the ad-removal product straight away, without touching selectedProductId or the
        // backgrounds.
        lifeTimeLayout.setOnClickListener {
            AdShownFlags.adShown = false
            GlobalScope.launch {
                ProductPurchaseHelper.purchase(this@PremiumActivity, "com.remotecontrolfortv.adremoved", false)
            }
        }
        // Cancel goes through subscribeClick, which may set the trywithlimitedcount flag before
        // closing.
        cancelImage.setOnClickListener {
            subscribeClick()
        }
    }

    private fun initBilling() {
        Log.e(logTag, "initBilling")
        val act = this
        runOnUiThread {
            try {
                // The activity is passed both as context and as the ProductPurchaseHelper.ProductPurchaseListener
                // callback receiver; a setup failure is only logged.
                ProductPurchaseHelper.initBillingClient(this, act)
            } catch (e: Exception) {
                Log.e(logTag, "initBillingClient: " + e.message)
            }
        }
    }

    /**
     * Does not call super; it closes with RESULT_OK and a fade, the same as the get-started
     * button, and subscribeClick also ends here.
     */
    override fun onBackPressed() {
        setResult(Activity.RESULT_OK)
        finishAfterTransition()
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    override fun onPurchaseCompleted(purchase: Purchase) {
        Log.e(logTag, "onPurchasedSuccess:for InApp  ")
        // getString throws JSONException if originalJson has no productId, which stops the method
        // before any flag is set.
        val json = JSONObject(purchase.originalJson)
        val productId = json.getString("productId")
        // Keeps the four known ids as they are and folds anything else into "Not Found", so the
        // label and event name below never receive an unknown id.
        val productId_ = when (productId) {
            "com.remotecontrolfortv.monthly" -> "com.remotecontrolfortv.monthly"
            "com.remotecontrolfortv.yearly" -> "com.remotecontrolfortv.yearly"
            "com.remotecontrolfortv.weekly" -> "com.remotecontrolfortv.weekly"
            "com.remotecontrolfortv.adremoved" -> "com.remotecontrolfortv.adremoved"
            else -> "Not Found"
        }
        val periodLabel = when (productId_) {
            "com.remotecontrolfortv.monthly" -> "Month"
            "com.remotecontrolfortv.yearly" -> "Year"
            "com.remotecontrolfortv.weekly" -> "Week"
            "com.remotecontrolfortv.adremoved" -> "LifeTime"
            else -> "Not Found"
        }
        // Lifetime is a one-time INAPP product, and every other id, "Not Found" included, counts
        // as SUBS; for example, "com.remotecontrolfortv.yearly" gives the label "Year" with
        // KeyType.SUBS.
        val eventnameForSubscrption = AppHelper.getSubscriptionEventName(
            "RemoteControl",
            productId_, if (productId_ == "com.remotecontrolfortv.adremoved") KeyType.INAPP else KeyType.SUBS, periodLabel
        )
        // The bundle uses the event name as both its key and its value.
        FirebaseAnalytics.getInstance(baseContext).logEvent(eventnameForSubscrption, Bundle().apply {
            putString(eventnameForSubscrption, eventnameForSubscrption)

        })
        AppHelper.logEvent(eventnameForSubscrption)
        // Ads are marked removed for any completed purchase, whatever the id mapped to; the flag
        // goes to this instance, to SharedPrefs under "is_ads_removed" and to AppHelper.
        isAdsRemoved = true
        SharedPrefs.putBoolean(this, "is_ads_removed", true)
        AppHelper.setAdsRemoved(true)
        // Hides the plan list and shows purchase_layout_one, the reverse of the starting state set
        // in onCreate.
        purchase_layout.visibility = View.GONE
        purchase_layout_one.visibility = View.VISIBLE
    }

    override fun onBillingUnavailable() {
        Log.e(logTag, "onProductAlreadyOwn: InApp")
        // Only the in-memory flag changes here; unlike onPurchaseCompleted, nothing is persisted.
        isAdsRemoved = true
    }

    override fun onProductSelected(productId: String) {
        // Shows the id in a not-found toast; no state changes.
        showToast("$productId not found")
    }

    /**
     * Runs after the billing client connects, asks ProductPurchaseHelper to load product details,
     * and fills the screen inside that callback.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Every getProductInfo(...) lookup uses !!, so a product missing from the store throws and
        // the catch stops the rest of the block; fields set after that point keep their earlier values.
        ProductPurchaseHelper.initProductDetails(this) {
            try {
                Log.e(logTag, "onBillingSetupFinished:")
                // Each formatted price is shown unchanged in its text view.
                val priceText =
                    ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.adremoved")!!.formattedPrice
                lifeTimePriceText.text = priceText
                val priceText2 =
                    ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.monthly")!!.formattedPrice
                monthlyPriceText.text = priceText2
                val priceText3 =
                    ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.yearly")!!.formattedPrice
                yearlyPriceText.text = priceText3

                // Strips everything except digits and dots so the price can be parsed; for
                // example, "$60.00" becomes "60.00" and "1,200.00" becomes "1200.00".
                val cleanedYearlyString =
                    ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.yearly")!!
                        .formattedPrice.replace("[^0-9.]".toRegex(), "")
                val cleanedMonthlyString =
                    ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.monthly")!!
                        .formattedPrice.replace("[^0-9.]".toRegex(), "")

                if (cleanedYearlyString.isNotEmpty()) {
                    val monthlyPrice = cleanedMonthlyString.toDouble()
                    val yearlyPrice = cleanedYearlyString.toDouble()
                    val monthlyYearlyPrice = monthlyPrice * 12
                    // Percentage saved by the yearly plan compared to twelve monthly payments
                    val discount = (monthlyYearlyPrice - yearlyPrice) / monthlyYearlyPrice * 100
                    // Worked example: monthly 10.00 and yearly 60.00 give 120, then (120 - 60) /
                    // 120 * 100 = 50, shown as "50%". If both prices are 0 the division is NaN,
                    // and roundToInt throws into the catch.
                    discountText.text = discount.roundToInt().toString() + "%"


                }
                if (ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.yearly")!!
                        .formattedPrice.isNotEmpty()
                ) {

                    // trialAvailable depends on the monthly product's freeTrialPeriod compared
                    // against the string "Not Found", and it is set only when the yearly price is
                    // non-empty.
                    if (ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.monthly")!!.freeTrialPeriod != "Not Found") {
                        trialAvailable = true
                    } else {
                        trialAvailable = false
                    }
                }
                if (ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.monthly")!!
                        .formattedPrice.isNotEmpty()
                ) {
                    // freeTrialLayout stays hidden in both branches; tryDescLayout shows only when
                    // a trial period is present.
                    freeTrialLayout.visibility = View.GONE
                    tryDescLayout.visibility = View.VISIBLE
                    if (ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.monthly")!!.freeTrialPeriod != "Not Found") {
                        freeTrialShown = true

                        // For example, a period of "3" gives try_ + " 3 " + days_for_free. The
                        // description joins the period, days_free_trial, " INR ", the monthly
                        // price with commas removed ("1,499.00" becomes "1499.00") and the monthly
                        // string.
                        dayForFreeText.text = getString(R.string.try_) + " " + ProductPurchaseHelper.getProductInfo(
                            "com.remotecontrolfortv.monthly"
                        )!!.freeTrialPeriod + " " + getString(R.string.days_for_free)
                        dayForFreeDescText.text =
                            ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.monthly")!!.freeTrialPeriod + " " + getString(
                                R.string.days_free_trial
                            ) + " INR " + ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.monthly")!!.formattedPrice
                                .replace(",", "") + " " + getString(R.string.monthly)
                        Log.e(
                            logTag, "onCreate: " + ProductPurchaseHelper.getProductInfo("com.remotecontrolfortv.monthly")!!.freeTrialPeriod +
                                    "  " + getString(R.string.days_free_trial)
                        )
                    } else {
                        freeTrialShown = false
                        freeTrialLayout.visibility = View.GONE
                        tryDescLayout.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
            }

        }
    }

    override fun onPause() {

        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Resets the shared ad flag each time the screen returns to the foreground, as the plan
        // taps also do.
        AdShownFlags.adShown = false

    }

    /**
     * Writes trywithlimitedcount = 1 only the first time and only when online; offline, the key
     * stays absent, so a later online cancel still writes it. It then closes through onBackPressed
     * with RESULT_OK.
     */
    private fun subscribeClick() {
        if (!SharedPrefs.contains(
                this,
                "trywithlimitedcount"
            ) && NetworkUtils.isOnline(this)) {
            SharedPrefs.putInt(this, "trywithlimitedcount", 1)
        }
        onBackPressed()
    }



}
