/*
 * Full-screen, non-cancellable dialog offering a one-time in-app purchase. On creation it inflates
 * its layout, starts a coroutine that fills the price label, and registers a listener on the
 * shared billing holder. A successful purchase dismisses the dialog, opens the thank-you screen
 * and finishes the host activity. The buy button starts the purchase only when a price is
 * available.
 */
package com.ixsavo.control.universal.forall.tv.utilities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.WindowManager
import android.widget.Toast
import binding.DialogOfferingBinding
import com.ads.admob.billing.factory.BillingFactoryHolder
import com.ixsavo.control.universal.forall.tv.activity.ThankScreenActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.a1_2
import kotlinx.coroutines.launch
import listener.PurchaseListener
import model.PurchaseInfo
import resources.StringRes
import resources.StyleRes

/**
 * mContext is cast to Activity in several places, so any other Context type throws
 * ClassCastException there.
 */
class DialogOffering(val mContext: Context) : Dialog(mContext, StyleRes.Theme_Dialog) {

    private lateinit var binding: DialogOfferingBinding
    /**
     * Time in milliseconds of the last accepted buy tap; starting at 0 lets the first tap always
     * pass the 500 ms check.
     */
    private var lastClickTime: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = DialogOfferingBinding.inflate(layoutInflater)
        window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        setContentView(binding.root)
        // initBilling writes to binding, so it has to run after binding is inflated above.
        initBilling()


            (mContext as Activity).runOnUiThread {

                // The listener is added to the holder's shared instance, so purchase results reach
                // this dialog even though the purchase call below returns nothing here.
                BillingFactoryHolder.getInstance().addPurchaseListener(
                    object : PurchaseListener {
                        override fun onPurchaseSuccess(purchase: PurchaseInfo) {
                            dismiss()
                            (mContext as Activity).startActivity(
                                Intent(
                                    mContext,
                                    ThankScreenActivity::class.java
                                )
                            )
                            (mContext as Activity).finish()
                        }

                        override fun onPurchaseError(purchase: PurchaseInfo, subCode: Int?) {

                        }

                        override fun onPurchaseCancelled(purchase: PurchaseInfo) {
                        }
                    }
                )
            }



        // Back presses and outside touches no longer close the dialog; only btnClose or a
        // successful purchase dismiss it.
        setCancelable(false)
        setupAds()
        setupContent()

        binding.btnClose.setOnClickListener {
            dismiss()
        }

        binding.btnBuy.setOnClickListener {
            // Ignore repeated taps within 500 ms
            val currentTime = System.currentTimeMillis()
            // Taps at 1000 and 1300 ms give a gap of 300, so the second is ignored and
            // lastClickTime stays 1000; a tap at 1600 passes.
            if (currentTime - lastClickTime < 500) return@setOnClickListener
            lastClickTime = currentTime
            val BillingFactory = BillingFactoryHolder.getInstance()

            val finalPrice = BillingFactory.getPrice(mContext.getString(StringRes.sku_in_app_onetime), "inapp")
            // A null or empty price is taken to mean product details are not loaded yet, so no
            // purchase is started.
            if (finalPrice.isNullOrEmpty()) {
                Toast.makeText(mContext, mContext.getString(StringRes.billing_client_not_ready), Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }

            GlobalScope.launch {
                BillingFactory.purchase(mContext as Activity, mContext.getString(StringRes.sku_in_app_onetime))
            }
        }
    }

    private fun setupAds() {
    }

    private fun setupContent() {
    }

    private fun initBilling() {
        Log.e("TAG", "initBilling: ========== ", )
        CoroutineScope(a1_2.b()).launch {
            val BillingFactory = BillingFactoryHolder.getInstance()
            val finalPrice = BillingFactory.getPrice(mContext.getString(StringRes.sku_in_app_onetime), "inapp")

            // Show the price only once the billing client has it
            if (!finalPrice.isNullOrEmpty()) {
                // The price is read again and suffixed, so a price of 99 shows as "99/-".
                binding.tvPrice.text = "${BillingFactoryHolder.getInstance().getPrice(mContext.getString(StringRes.sku_in_app_onetime), "inapp")}/-"
            }

        }
    }
}
