/*
 * Shows a monthly subscription offer and starts its purchase through ProductPurchaseHelper, priced
 * from a RevenueCat monthly package. initView sets the window flags, then initBilling connects the
 * billing helper with this activity as its listener; onResume connects it again. When
 * onBillingSetupFinished fires, whenReady runs setKeys, which caches the package and product
 * details, fills the offer texts and attaches the click handlers. A completed purchase logs a
 * trial or non-trial event and opens the thank-you screen. Back presses, matching activity results
 * and the purchase check in onResume all close the screen through finishWithResult.
 */
package com.ixsavo.control.universal.forall.tv

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import app.prefs.Prefs
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.example.app.ads.helper.IconPosition
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import com.example.app.ads.helper.purchase.PurchaseChecker
import com.example.app.ads.helper.revenuecat.RevenueCatPackage
import com.example.app.ads.helper.revenuecat.getRevenueCatPackage
import com.example.app.ads.helper.revenuecat.initPurchases
import com.example.app.ads.helper.setupIconPosition
import com.ixsavo.control.universal.forall.tv.activity.MorePlanActivity
import com.ixsavo.control.universal.forall.tv.activity.ThankScreenActivity
import com.ixsavo.control.universal.forall.tv.baseclass.BaseActivity
import com.ixsavo.control.universal.forall.tv.baseclass.BaseBindingActivity
import com.ixsavo.control.universal.forall.tv.utilities.FbEvents
import com.revenuecat.purchases.PackageType
import util.FirebaseEventLogger as EventLogger
import databinding.ActivityNewPremuimScreenBinding
import display.CutoutHelper
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Implements ProductPurchaseHelper.Listener so the helper can call back into
 * onBillingSetupFinished and onPurchaseCompleted.
 */
open class NewPremuimScreenActivity : BaseBindingActivity<ActivityNewPremuimScreenBinding>(),
    ProductPurchaseHelper.Listener {

     /**
      * Set by setKeys: true for saved flow 1 or 2 when the screen was opened from splash, false in
      * the default case.
      */
     private var isTrialLimited = false
     /**
      * Product details for the monthly package's identifier; the b handler refuses to purchase
      * while this is null.
      */
     private var productDetails: ProductPurchaseHelper.ProductDetails? = null
     /**
      * Cached by setKeys; null means no monthly package was found, which the q handler reports as
      * billing not ready.
      */
     private var monthlyPackage: RevenueCatPackage?=null
    private val tagName = javaClass.simpleName

    /**
     * Called from initView and again from every onResume; the connection leads to
     * onBillingSetupFinished on this activity.
     */
    private fun initBilling() {
        runOnUiThread {
            ProductPurchaseHelper.connection(getHostActivity(), this@NewPremuimScreenActivity)
        }

        // RevenueCat setup runs with an empty completion, so nothing here waits for it to finish.
        initPurchases {
        }
    }

    /**
     * Reads the package and product details the helper has cached, so it is only reached through
     * whenReady in onBillingSetupFinished.
     */
    @SuppressLint("SetTextI18n")
    private fun setKeys() {
        monthlyPackage = getRevenueCatPackage(PackageType.MONTHLY)
        Log.d("TAG_REVENUE_CAT", "setKeys: $monthlyPackage")
        val binding = mBinding as ActivityNewPremuimScreenBinding
        Log.e("TAG_DEBUG", "PackageType.MONTHLY: ${PackageType.MONTHLY}")
        Log.e("TAG_DEBUG", "data: ${getRevenueCatPackage(PackageType.MONTHLY)}")
        val lastFlow = Prefs.getInt(this@NewPremuimScreenActivity, "key_new_subscription_flow", 0)

        Log.d(
            "TAG_FIRST_TIME",
            "setKeys: $lastFlow :: ${intent.getBooleanExtra("FromSplash", false)}"
        )

        // Example: flow 1 from splash stores Try_Limited_Done and labels q with the try-limited
        // text; flow 2 from splash hides q; an isFromOnResume launch hides q and leaves
        // isTrialLimited unchanged; anything else, such as flow 0, labels q with the more-plans
        // text.
        if (lastFlow == 1 && intent.getBooleanExtra("FromSplash", false)) {
            Prefs.putBoolean(
                getHostActivity(), "Try_Limited_Done", true
            )
            isTrialLimited = true
            binding.q.text = getString(R.string.or_try_limited_version)
        } else if (lastFlow == 2 && intent.getBooleanExtra("FromSplash", false)) {
            isTrialLimited = true
            binding.q.gone()
        } else if (intent.getBooleanExtra("isFromOnResume", false)) {
            binding.q.gone()
        } else {
            isTrialLimited = false
            binding.q.text = getString(R.string.try_more_plans)
        }

        // With no monthly package, y3 and b keep whatever text they already had.
        monthlyPackage?.let { monthly ->
            Log.e(tagName, "onCreate: 2 ${ProductPurchaseHelper.getProductDetails(monthly.identifier)?.price}" )

            productDetails = ProductPurchaseHelper.getProductDetails(monthly.identifier)

            productDetails?.let { productDetails ->
                if (productDetails.trialPeriod.equals("Not Found", ignoreCase = true)) {
                    Log.e(tagName, "onCreate: 2 ${productDetails.trialPeriod}" )
                    Log.e(tagName, "onCreate: 2 ${productDetails.price}" )
                    binding.y3.text = productDetails.price + "/month, cancel anytime"
                    binding.b.text = getString(R.string.subscribe_now)
                } else {
                    binding.y3.text = "${productDetails.price}/month after FREE ${productDetails.trialPeriod} trial"
                    binding.b.text = getHostActivity().getString(R.string.start_free_trial)

                }
            } ?: run {
                // A package was found but the helper has no details for it, so y3 is hidden rather
                // than showing a price.
                binding.y3.gone()
            }
        }


        setupViews()

        // Keeps the activity reference for the lambdas below, where this refers to the lambda's
        // receiver.
        val v = this
        binding.q.setOnClickListener {

            if (isTrialLimited) {
                onBackPressed()
            } else if (monthlyPackage != null) {
                startActivity(
                    Intent(getHostActivity(), MorePlanActivity::class.java).putExtra(
                        "FromWhere", "NewPremuims"
                    )
                )
                getHostActivity().overridePendingTransition(
                    android.R.anim.fade_in, android.R.anim.fade_out
                )
            } else {
                Toast.makeText(
                    this, "The Billing Client Is Not Ready", Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.v3.setOnClickListener {

            goBack()
        }
        binding.w3.setOnClickListener {

            goBack()
        }
        // Replaces the listener set on this view above
        binding.q.setOnClickListener {

            // The choice depends on q's current text, so only flow 1 from splash, which set that
            // text, goes back. Every other case opens MorePlanActivity when a monthly package
            // exists.
            if (binding.q.text == getString(R.string.or_try_limited_version)) {
                onBackPressed()
            } else {
                if (monthlyPackage == null) {
                    Toast.makeText(v, "Billing client not ready", Toast.LENGTH_LONG).show()
                } else {
                    startActivity(Intent(v, MorePlanActivity::class.java))
                }
            }
        }

        binding.b.setOnClickListener {

            // Without cached product details, a toast is shown and no click event is logged.
            if (productDetails == null) {
                Toast.makeText(
                    getHostActivity(),
                    getHostActivity().getString(R.string.billing_client_not_ready),
                    Toast.LENGTH_LONG
                ).show()
                return@setOnClickListener
            }
            EventLogger.logEvent(this, FbEvents.REMOTE_SUBS_MONTHLY_CLICK.name)
            // The purchase is started from a GlobalScope coroutine with the monthly package's
            // identifier; a null package starts nothing.
            GlobalScope.launch {
                getMonthlyPackage()?.identifier?.let { id ->
                    ProductPurchaseHelper.purchase(this@NewPremuimScreenActivity, id, false)
                }
            }
        }
    }

    override fun setupViews() {
    }

    /**
     * Sends v3 and w3 clicks through the same rules as the system back press.
     */
    private fun goBack() {
        onBackPressed()
    }

    /**
     * Gives the caller RESULT_OK and closes the screen with a fade transition.
     */
    private fun finishWithResult() {
        setResult(RESULT_OK)
        finishAfterTransition()
        overridePendingTransition(
            android.R.anim.fade_in, android.R.anim.fade_out
        )
    }

    override fun getBaseActivity(): BaseActivity = this@NewPremuimScreenActivity
    /**
     * Returns the package cached by setKeys, or null before billing is ready.
     */
    fun getMonthlyPackage(): RevenueCatPackage? = monthlyPackage


    override fun inflateBinding(): ActivityNewPremuimScreenBinding {
        return ActivityNewPremuimScreenBinding.inflate(layoutInflater)
    }


    /**
     * Makes the window translucent and fullscreen and, on API 28 and above, lets it extend into
     * the short-edge cutout and lays out the v3 icon left to right. It then starts billing and
     * logs the show event.
     */
    override fun initView() {
        super.initView()

         window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN
         )
        val layoutParams = window.attributes

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            CutoutHelper.setDisplayCutoutMode(layoutParams, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES)

        }
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            setupIconPosition(mBinding.root, mBinding.v3, IconPosition.LEFT_TO_RIGHT)
        }
        initBilling()
        EventLogger.logEvent(this, FbEvents.REMOTE_SUBS_MONTHLY_SHOW.name)


    }

    /**
     * A member extension, so it is visible only inside this activity.
     */
    fun View.gone() {
        visibility = View.GONE
    }

     override fun onProductSelected(productId: String) {

     }

    /**
     * Re-reads the product details to choose the event: "Not Found" logs MONTH_SUCCESS and any
     * other trial logs MONTH_TRIAL. Without a package or details no event is logged, but the
     * thank-you screen still opens and this screen finishes without setResult.
     */
    override fun onPurchaseCompleted(purchase: Purchase) {

        getMonthlyPackage()?.let { monthly ->

            productDetails = ProductPurchaseHelper.getProductDetails(monthly.identifier)
            productDetails?.let { productDetails ->
                if (productDetails.trialPeriod.equals("Not Found", ignoreCase = true)
                ) {
                    EventLogger.logEvent(this, FbEvents.REMOTE_SUBS_MONTHLY_MONTH_SUCCESS.name)
                } else {
                    EventLogger.logEvent(this, FbEvents.REMOTE_SUBS_MONTHLY_MONTH_TRIAL.name)
                }
            }

        }

        startActivity(Intent(this, ThankScreenActivity::class.java))
        finish()
    }


    override fun onBillingSetupFinished(billingResult: BillingResult) {

        // Defers setKeys until the helper reports that it is ready.
        ProductPurchaseHelper.whenReady(this) {

            setKeys()

        }

    }

    /**
     * Nothing is done here, so setKeys never runs and neither its texts nor its click handlers are
     * set.
     */
    override fun onBillingUnavailable() {

    }




    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request 1001 finishes only on RESULT_OK. In the second branch, && binds tighter than ||,
        // so 111 finishes with any result code while 112 needs RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == 1001) {
            finishWithResult()
        } else if (requestCode == 111 || requestCode == 112 && resultCode == RESULT_OK) {
            finishWithResult()
        }
    }




    /**
     * Never calls super, so back closes the screen only in the matched cases. These are an isfrom
     * extra containing "resumne" or "preum", or, with no isfrom extra, a saved flow of 1 or 2. For
     * example, isfrom "home" or flow 0 leaves the screen open.
     */
    override fun onBackPressed() {
        if (intent.hasExtra("isfrom")) {
            if (intent.getStringExtra("isfrom").orEmpty().contains("resumne")) {

               finishWithResult()

            } else if (intent.getStringExtra("isfrom").orEmpty().contains("preum"))
                finishWithResult()
        } else {
            if (Prefs.getInt(
                    this@NewPremuimScreenActivity, "key_new_subscription_flow", 0
                ) == 1
            ) {
                finishWithResult()
            } else if (Prefs.getInt(
                    this@NewPremuimScreenActivity, "key_new_subscription_flow", 0
                ) == 2
            ) {
                finishWithResult()

            }
        }
    }


    override fun onResume() {
        super.onResume()

        initBilling()

        // On each resume, if PurchaseChecker reports no active purchase, the screen closes with
        // RESULT_OK right after billing reconnects.
        val purchaseChecker =
            PurchaseChecker(this@NewPremuimScreenActivity)
        if (!purchaseChecker.hasActivePurchase()) {
            finishWithResult()
        }
    }


}
