/*
 * Abstract splash activity that seeds prices for three subscription SKUs and connects billing and
 * store data to a SubscriptionManager. onCreate publishes the prices through LiveData and
 * registers the app's BillingClientLifecycle as a lifecycle observer. It then observes both the
 * purchase list and the view model's SKU details. Purchase updates go through handlePurchases,
 * which stores the subscribed flag and reports the result to the subclass.
 */
package com.valrero.vision.subscription.ui

import android.os.Bundle
import android.util.Log
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.android.billingclient.api.Purchase
import com.valrero.vision.subscription.AppSubscription
import com.valrero.vision.subscription.billing.BillingClientLifecycle
import com.valrero.vision.subscription.manager.SkuIds
import com.valrero.vision.subscription.manager.SubscriptionManager
import com.valrero.vision.subscription.viewmodel.SubscriptionViewModel

abstract class SubSplashBaseActivity : AppCompatActivity() {

    protected lateinit var subscriptionManager: SubscriptionManager
    private val viewModel by viewModels<SubscriptionViewModel>()
    /**
     * Keyed by product id strings; filled once in onCreate and published through
     * skuPricesLiveData.
     */
    private val skuPrices: HashMap<String, Long> = HashMap()
    private lateinit var billingClientLifecycle: BillingClientLifecycle
    private val skuPricesLiveData = MutableLiveData<HashMap<String,Long>>()
    private val priceLiveData = MutableLiveData<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        subscriptionManager = SubscriptionManager(this)
        // The constant is passed as getDefaultPrice's default argument; weekly and monthly share
        // the same value.
        skuPrices["com.remotecontrolfortv.weekly"] = subscriptionManager
            .getDefaultPrice(SkuIds.getWeeklySku(), 250000000L)
        skuPrices["com.remotecontrolfortv.monthly"] = subscriptionManager
            .getDefaultPrice(SkuIds.getMonthlySku(), 250000000L)
        skuPrices["com.remotecontrolfortv.yearly"] = subscriptionManager
            .getDefaultPrice(SkuIds.getYearlySku(), 1550000000L)
        val priceCurrency = subscriptionManager.getFormattedPrice(SkuIds.getPriceSku(), "INR")

        // postValue delivers asynchronously on the main thread, so observers see these values only
        // after onCreate returns.
        priceLiveData.postValue(priceCurrency)
        skuPricesLiveData.postValue(skuPrices)

        // The cast throws ClassCastException unless the application class is AppSubscription.
        billingClientLifecycle = (application as AppSubscription).getBillingClientLifecycle()
        lifecycle.addObserver(billingClientLifecycle)
        subscriptionManager.setSkuActive(SkuIds.getSubscriptionSku(), false)
        AppSubscription().getSubscriptionState()

        billingClientLifecycle.purchases.observe(
            this
        ){
            handlePurchases(it)
        }
        viewModel.skuDetails.observe(
            this
        ){
            // Only monthly and yearly entries are stored; other ids are just logged. The currency
            // code ends up as that of the last matching entry.
            for (skuDetails in it.entries) {
                val value = skuDetails.value
                Log.d("SubSplashBaseActivity", "onCreate: $value")
                if (value.l() == "com.remotecontrolfortv.monthly") {
                    subscriptionManager.setMonthlyPrice(value.price)
                    subscriptionManager.setCurrencyCode(value.priceCurrencyCode)
                } else if (value.l() == "com.remotecontrolfortv.yearly") {
                    subscriptionManager.setYearlyPrice(value.price)
                    subscriptionManager.setCurrencyCode(value.priceCurrencyCode)
                }
            }
        }
    }

    private fun handlePurchases(purchases: List<Purchase>?) {
        // A null list counts as not subscribed and reports code -1 with an empty sku and order id.
        if (purchases == null) {
            subscriptionManager.setSubscribed(false)
            onSubscriptionStateChanged(false,-1,"","")
        } else {
            var code = -1
            var orderId = ""
            var sku = ""
            Log.d("SubSplashBaseActivity", "registerPurchases: ${purchases.size}")
            // Each iteration overwrites the locals, so with two purchases only the second one's
            // code, sku and order id are reported.
            purchases.forEach {
                Log.d("SubSplashBaseActivity", "registerPurchases: ${it.d()} $it")
                code = it.d()
                orderId = it.orderId
                sku = it.sku
            }

            // An empty list skips the loop and reports the initial -1, "" and "".
            if (purchases.isNotEmpty()) {
                subscriptionManager.setSubscribed(true)
                onSubscriptionStateChanged(true, code, sku, orderId)
            } else {
                subscriptionManager.setSubscribed(false)
                onSubscriptionStateChanged(false, code, sku, orderId)
            }
        }
    }

    /**
     * Called from the purchases observer, which LiveData runs on the main thread.
     */
    abstract fun onSubscriptionStateChanged(subscribed: Boolean, code: Int, sku: String, orderId: String)
}
