/*
 * Shows a subscription screen with a yearly and a monthly plan, logs analytics events, and starts
 * a purchase for the chosen plan. initView may forward to another premium screen, then starts the
 * billing client and the offerings fetch. Once billing setup finishes, product details load and
 * fetchPrice fills in the prices, trial texts and savings label. Plan taps set selectedPlan and
 * selectedProductId, which the subscribe button passes to ProductPurchaseHelper.purchase.
 * onPurchaseCompleted reads selectedPlan and the trial flags from fetchPrice to pick the event to
 * log, then opens the thank-you screen.
 */
package com.ixsavo.control.universal.forall.tv.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast

import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat

import util.FirebaseEventLogger as AnalyticsLogger

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.revenuecat.RevenueCatProduct
import com.example.app.ads.helper.revenuecat.fetchOfferings
import com.example.app.ads.helper.revenuecat.getPackageDetails
import com.ixsavo.control.universal.forall.tv.NewPremuimScreenActivity
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.baseclass.BaseActivity
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents
import com.revenuecat.purchases.PackageType

import databinding.ActivityMorePlanBinding

import kotlin.math.roundToInt

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MorePlanActivity : BaseBindingActivity<ActivityMorePlanBinding>(),
    ProductPurchaseHelper.ProductPurchaseListener {
    /**
     * The first privacy-policy tap sets this to true, and nothing here resets it, so the policy
     * link opens at most once per instance of this activity.
     */
    private var policyOpened = false
    private val TAG = "MorePlanActivity"

    override fun getBaseActivity(): BaseActivity {
        return this@MorePlanActivity
    }

    /**
     * Store-side product info, looked up in fetchPrice by the productId of the matching package;
     * it supplies the trial period and the monthly price text.
     */
    private var yearlyProduct: ProductPurchaseHelper.ProductInfo? = null
    /**
     * Package details for PackageType.MONTHLY; its productId becomes selectedProductId when the
     * monthly plan is tapped.
     */
    private var monthlyRevenueCat: RevenueCatProduct? = null

    private var monthlyProduct: ProductPurchaseHelper.ProductInfo? = null
    private var yearlyRevenueCat: RevenueCatProduct? = null

    private var lastClickTime = 0L

    /**
     * These flags are true when fetchPrice finds a freeTrialPeriod other than "Not Found";
     * onPurchaseCompleted reads them to choose between trial and success events.
     */
    private var monthlyTrialAvailable: Boolean = false
    private var yearlyTrialAvailable: Boolean = false
    private var yearlyTrialText: String = ""
    /**
     * The sku handed to purchase. It starts empty, fetchPrice sets it to the yearly productId, and
     * a plan tap sets it to "" if that plan's package has not loaded.
     */
    private var selectedProductId: String = ""

    /**
     * Either "year" or "month"; the "year" default matches the yearly UI that fetchPrice selects.
     */
    private var selectedPlan = "year"

    /**
     * Stores the current uptime in milliseconds in lastClickTime.
     */
    fun recordClickTime(intervalTime: Long) {
        lastClickTime = SystemClock.uptimeMillis()
    }


    /**
     * openCustomTab already catches its own exceptions, so this outer catch only acts as a second
     * guard.
     */
    fun openUrl(url: String) {
        try {
            openCustomTab(url)
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
    }

    fun openCustomTab(url: String) {
        try {
            val builder = CustomTabsIntent.Builder()
            val customTabsIntent = builder.apply {
                addDefaultShareMenuItem()
                setToolbarColor(ContextCompat.getColor(this@MorePlanActivity, R.color.main_color))
                setShowTitle(true)
                addDefaultShareMenuItem()
            }.build()

            // Spaces are turned into '+' before parsing, so "a b" becomes "a+b".
            customTabsIntent.launchUrl(this, Uri.parse(url.replace(" ", "+")))
        } catch (ex: ActivityNotFoundException) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        } catch (ex: SecurityException) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        } catch (ex: Exception) {
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_SHORT)
                .show()
        }
    }

    override fun inflateBinding(): ActivityMorePlanBinding = ActivityMorePlanBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        // Translucent status bar plus fullscreen; on API 28 and up the cutout mode lets the layout
        // extend into the display cutout on short edges.
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val lp = this.window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            lp.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }

        AnalyticsLogger.logEvent(this, FbEvents.REMOTE_SUBS_MORE_PLAN_SHOW.name)



        // A FromWhere extra containing "NewPremuims" keeps this screen. Any other value opens
        // NewPremuimScreenActivity with isfrom="preum" and finishes this one. With no extra, the
        // screen stays.
        if (intent.hasExtra("FromWhere")) {
            if (intent.getStringExtra("FromWhere")!!.contains("NewPremuims")) {
                Log.e(TAG, "initView: NewPremuims123")
            } else {
                Log.e(TAG, "initView: NewPremuims333")
                val intent = Intent(this, NewPremuimScreenActivity::class.java)
                intent.putExtra("isfrom", "preum")
                intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK

                this.startActivity(intent)
                this.overridePendingTransition(
                    android.R.anim.fade_in,
                    android.R.anim.fade_out
                )
                this.finish()
            }
        }


        // This activity is the billing listener, so onBillingSetupFinished or onBillingUnavailable
        // is called back here. Prices are filled in only after setup finishes, not from the empty
        // fetchOfferings callback.
        runOnUiThread {
            ProductPurchaseHelper.initBillingClient(getHostActivity(), this@MorePlanActivity)
            fetchOfferings { }
        }




    }

    override fun initViewAction() = binding.execute {
        super.initViewAction()


        // Delay 3 seconds
        val handler = Handler(Looper.getMainLooper())
        // The close button becomes visible 3000 ms after the actions are set up.
        handler.postDelayed({
            binding.closeButton.apply {
                setVisibility(View.VISIBLE)

            }
        }, 3000)

        binding.closeButton.setOnClickListener {
            // onBackPressed sets RESULT_CANCELED before finishing.
            onBackPressed()
        }

        binding.privacyPolicy.setOnClickListener {
            if (!policyOpened) {
                policyOpened = true
                openUrl(getString(R.string.policy_url))
            }
        }

        // Highlights the yearly plan and points the purchase at the yearly package id, or at "" if
        // no annual package has loaded yet.
        binding.yearlyPlan.setOnClickListener {
            updatePlanUi(SubUI.Year)
            selectedPlan = "year"
            if (yearlyRevenueCat != null) {
                selectedProductId = yearlyRevenueCat!!.productId
            } else {
                selectedProductId = ""
            }
        }

        binding.monthlyPlan.setOnClickListener {
            updatePlanUi(SubUI.Month)
            selectedPlan = "month"
            if (monthlyRevenueCat != null) {
                selectedProductId = monthlyRevenueCat!!.productId;
            } else {
                selectedProductId = "";
            }
        }

        binding.subscribeButton.setOnClickListener {


            recordClickTime(1000)
            // Logs the click event that matches the current plan before the purchase starts.
            if (selectedPlan == "year") {
                AnalyticsLogger.logEvent(this@MorePlanActivity, FbEvents.REMOTE_SUBS_MORE_PLAN_YEARLY_CLICK.name)
            }

            if (selectedPlan == "month") {
                AnalyticsLogger.logEvent(this@MorePlanActivity, FbEvents.REMOTE_SUBS_MORE_PLAN_MONTHLY_CLICK.name)
            }


            // purchase runs in a GlobalScope coroutine, so its lifetime is not tied to this
            // activity; the third argument is false.
            GlobalScope.launch {
                ProductPurchaseHelper.purchase(
                    this@MorePlanActivity,
                    sku = selectedProductId,
                    false
                )
            }

        }


    }

    /**
     * Called after product details load. It reads the monthly and annual packages and their store
     * product info, fills the price, offer and savings texts, and finally selects the yearly UI.
     */
    private fun fetchPrice() {
        try {
            monthlyRevenueCat = getPackageDetails(PackageType.MONTHLY)
            yearlyRevenueCat = getPackageDetails(PackageType.ANNUAL)
            Log.d("TAG_REVENUE_CAT", "setKeys: " + yearlyRevenueCat)
            Log.e("PriceLog", "skuMonthlyRevenueCat: " + monthlyRevenueCat)
            Log.e("PriceLog", "skuYearlyRevenueCat: " + yearlyRevenueCat)

            if (monthlyRevenueCat != null || yearlyRevenueCat != null) {
                monthlyProduct =
                    ProductPurchaseHelper.getProductInfo(monthlyRevenueCat!!.productId)
                yearlyProduct =
                    ProductPurchaseHelper.getProductInfo(yearlyRevenueCat!!.productId)
                selectedProductId = yearlyRevenueCat!!.productId
            }

            if (monthlyRevenueCat != null || yearlyRevenueCat != null) {

                val monthlyFormattedPrice = monthlyRevenueCat!!.formattedPrice
                val yearlyFormattedPrice = yearlyRevenueCat!!.formattedPrice


                // Shows the yearly price per month in the monthly price's format. For example, a
                // yearly "$59.99" strips to "59.99", which divided by 12 gives "5.00". In a
                // monthly "$9.99", the numeric part "9.99" is replaced, giving "$5.00".
                // String.format uses the default locale, so the decimal separator can vary.
                var mprice = yearlyFormattedPrice.replace("[^0-9.]".toRegex(), "")
                var priceMonthDevide = mprice.toDouble() / 12
                var finalPriceMoth =
                    String.format(
                        "%.2f", priceMonthDevide
                    )
                var finalOnliyPriceMonth = monthlyFormattedPrice.replace(
                    "[^0-9.,]".toRegex(),
                    ""
                )
                var subPriceMonth =
                    monthlyFormattedPrice.replace(finalOnliyPriceMonth, finalPriceMoth, false)

                // Built before the null check below, from the yearly freeTrialPeriod plus the
                // days_free_trial string.
                yearlyTrialText =
                    yearlyProduct!!.freeTrialPeriod + " " + getString(R.string.days_free_trial)
                // With a trial, the offer line shows the trial text and the per-month price;
                // without one, it shows only the per-month price in parentheses.
                if (yearlyProduct != null && yearlyProduct!!.freeTrialPeriod != "Not Found") {
                    yearlyTrialAvailable = true
                    binding.yearlyPrice.setText(yearlyRevenueCat!!.formattedPrice)
                    binding.yearlyOfferText.text =
                        yearlyTrialText + ",\n" + "(" + subPriceMonth + getString(R.string.month) + ")"
                } else {
                    yearlyTrialAvailable = false
                    binding.yearlyPrice.setText(yearlyRevenueCat!!.formattedPrice)
                    binding.yearlyOfferText.text =
                        "" + "(" + subPriceMonth + getString(R.string.month) + ")"
                }
                // With a monthly trial, the offer line shows the trial period and
                // start_free_trial; otherwise it is blank.
                if (monthlyProduct != null && monthlyProduct!!.freeTrialPeriod != "Not Found") {
                    // There is a trial available
                    monthlyTrialAvailable = true
                    binding.monthlyPrice.text = monthlyProduct!!.formattedPrice
                    binding.monthlyOfferText.text =
                        monthlyProduct!!.freeTrialPeriod + " " + getString(R.string.start_free_trial)
                } else {
                    monthlyTrialAvailable = false
                    binding.monthlyPrice.text = monthlyProduct!!.formattedPrice
                    binding.monthlyOfferText.text = ""
                }

                // The callback receives the discount as a float, which is rounded. For example,
                // 58.3 becomes 58 and is shown as the save string followed by " (58%)".
                ProductPurchaseHelper.getPercentageDiscount(
                    monthlyRevenueCat!!.formattedPrice,
                    yearlyRevenueCat!!.formattedPrice
                ) { diffPercentAsFloat, _ ->
                    val percentValue = diffPercentAsFloat.roundToInt()
                    binding.saveText.text =
                        getString(R.string.save) + " (" + percentValue.toString()
                            .trim() + "%)"
                }



                updatePlanUi(SubUI.Year)
            }


        } catch (ex: Exception) {
            Log.e("PriceLog", "fetchPrice: " + ex.message)
        }
    }

    /**
     * Nothing is done on product selection.
     */
    override fun onProductSelected(productId: String) {

    }

    /**
     * Logs trial or success for the plan in selectedPlan, then replaces this screen with
     * ThankScreenActivity.
     */
    override fun onPurchaseCompleted(purchase: Purchase) {
        if (selectedPlan == "month") {
            if (monthlyTrialAvailable) {
                AnalyticsLogger.logEvent(this, FbEvents.REMOTE_SUBS_MORE_PLAN_MONTHLY_TRIAL.name)
            } else {
                AnalyticsLogger.logEvent(this, FbEvents.REMOTE_SUBS_MORE_PLAN_MONTHLY_SUCCESS.name)
            }
        } else if (selectedPlan == "year") {
            if (yearlyTrialAvailable) {
                AnalyticsLogger.logEvent(this, FbEvents.REMOTE_SUBS_MORE_PLAN_YEARLY_TRIAL.name)
            } else {
                AnalyticsLogger.logEvent(this, FbEvents.REMOTE_SUBS_MORE_PLAN_YEARLY_SUCCESS.name)
            }
        }
        val intent = Intent(this, ThankScreenActivity::class.java)
        this.startActivity(intent)
        this.finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("TAG", "onActivityResult: more " + requestCode)
        // Only request code 121 with RESULT_OK is passed up as RESULT_OK before finishing; other
        // results are just logged.
        if (requestCode == 121 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        finish()
    }


    override fun onBillingSetupFinished(result: BillingResult) {
        // Product details must load before fetchPrice can look up product info by id.
        ProductPurchaseHelper.initProductDetails(this) {
            fetchPrice()
        }
    }

    /**
     * Billing being unavailable is only logged; the prices stay unfilled.
     */
    override fun onBillingUnavailable() {
        Log.i(TAG, "onProductAlreadyOwn: ")
    }

    /**
     * Life has no UI of its own and falls to the empty else branch in updatePlanUi.
     */
    private enum class SubUI { Month, Year, Life }


    /**
     * Toggles the selected markers and the savings label, and sets the subscribe button text from
     * the chosen plan's trial period.
     */
    private fun updatePlanUi(role: SubUI) = binding.execute {
        when (role) {
            SubUI.Year -> {
                yearlySelected.visibility = View.VISIBLE
                saveText.visibility = View.VISIBLE

                monthlySelected.visibility = View.GONE
                monthlyDetails.visibility = View.GONE
                try {

                    // start_free_trial is used as a format string with the trial period as its
                    // argument. If yearlyProduct is null, the exception is swallowed and the
                    // button keeps its previous text.
                    if (yearlyProduct!!.freeTrialPeriod != "Not Found") {

                        subscribeButton.text = String.format(
                            getString(R.string.start_free_trial),
                            "" + yearlyProduct!!.freeTrialPeriod

                        )
                    } else {
                        subscribeButton.text = getString(R.string.subscribe_now)
                    }
                } catch (ex: Exception) {
                }


            }

            SubUI.Month -> {
                monthlySelected.visibility = View.VISIBLE
                yearlySelected.visibility = View.GONE
                // The savings label belongs only to the yearly plan, so it is hidden here.
                saveText.visibility = View.GONE



                try {

                    // Same rule as the yearly branch: a trial period other than "Not Found" gives
                    // trial text, otherwise subscribe_now.
                    if (monthlyProduct!!.freeTrialPeriod != "Not Found") {

                        subscribeButton.text = String.format(
                            getString(R.string.start_free_trial),
                            "" + monthlyProduct!!.freeTrialPeriod

                        )
                    } else {
                        subscribeButton.text = getString(R.string.subscribe_now)
                    }
                } catch (ex: Exception) {
                }

            }
            else -> {}
        }

    }


}
