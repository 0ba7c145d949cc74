/*
 * Wraps the Play Billing client in one shared helper that loads in-app product and subscription
 * prices, restores past purchases, starts purchase flows and finishes completed purchases.
 * connectBillingClient must run first: it stores the activity and listener and builds the client
 * whose update listener feeds onPurchasesUpdated, and every other public method reads those
 * lateinit fields. initProducts and initSubscription fill productList and purchaseHistory and show
 * a dialog chosen by whether any purchase is PURCHASED; getProductPrice and
 * getSkuDetailsForProduct read productList afterwards. purchaseProduct and subscribeProduct record
 * the pending id and consumable flag and launch the flow; the result comes back through
 * onPurchasesUpdated to handlePurchase, which notifies the listener, acknowledges and optionally
 * consumes.
 */
package com.ixsavo.control.universal.forall.tv.inapp

import android.annotation.SuppressLint
import android.app.Activity
import android.os.SystemClock
import android.util.Log
import android.widget.Toast

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.querySkuDetails

import com.ixsavo.control.universal.forall.tv.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The helper is held in a static singleton and keeps an Activity in a field, which is the lint
 * warning suppressed here; the activity stays referenced until connectBillingClient is called
 * again with another one.
 */
@SuppressLint("StaticFieldLeak")
class InAppPurchaseHelper {
    //region <Variables>
    private lateinit var billingClient: BillingClient
    /**
     * Set only by connectBillingClient; reading it before that call throws
     * UninitializedPropertyAccessException, which affects handlePurchase, purchaseProduct,
     * subscribeProduct and the connection callback.
     */
    lateinit var onPurchased: PurchaseListener
    /**
     * Used as the context for toasts, InAppDialog instances and launchBillingFlow; replaced on
     * each connectBillingClient call.
     */
    private lateinit var mActivity: Activity
    /**
     * Overwritten at the start of every purchaseProduct or subscribeProduct call, even when that
     * call then returns early because the client is not ready.
     */
    private var pendingProductId: String = ""
    /**
     * Shared by all later purchase updates: handlePurchase reads whatever value the most recent
     * purchaseProduct or subscribeProduct call stored, not the value in force when that purchase
     * began.
     */
    private var consumable: Boolean = false
    /**
     * Time of the last purchase update that was processed, in SystemClock.elapsedRealtime
     * milliseconds; starts at 0, so the first update passes the check unless it arrives within a
     * second of boot.
     */
    private var lastUpdateTime: Long = 0
    /**
     * Minimum gap between processed purchase updates; updates closer than this to the last
     * processed one are dropped without logging.
     */
    private val updateIntervalMillis: Int = 1000

    /**
     * Holds the single helper shared across the app, so every screen that calls
     * connectBillingClient rebinds the same billing client, activity and listener.
     */
    companion object {
        private var instance: InAppPurchaseHelper? = null

        /**
         * Creates the instance at most once under a lock on the class and returns it afterwards;
         * the return type is nullable but the value is assigned before it is returned.
         */
        fun getInstance(): InAppPurchaseHelper? {
            if (instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating a helper.
                synchronized(InAppPurchaseHelper::class.java) {
                    if (instance == null) {
                        instance = InAppPurchaseHelper()
                    }
                }
            }
            return instance
        }
    }
    //endregion

    //region <Listener>
    private val purchaseUpdateListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            onPurchasesUpdated(billingResult, purchases)
        }
    //endregion

    interface PurchaseListener {
        /**
         * Called by handlePurchase for each PURCHASED purchase before it is acknowledged or
         * consumed, so the receiver sees purchases whose acknowledgement may still fail.
         */
        fun onPurchaseCompleted(purchase: Purchase)
        fun onError(error: String)
        /**
         * Called only when launchBillingFlow itself returns ITEM_ALREADY_OWNED in purchaseProduct
         * or subscribeProduct; the same code arriving through onPurchasesUpdated is only logged.
         */
        fun onItemAlreadyOwned()
        /**
         * Called for OK and for BILLING_UNAVAILABLE, so receivers must check the response code;
         * other setup results never reach this method.
         */
        fun onBillingSetupFinished(billingResult: BillingResult)
    }

    /**
     * Acknowledges a purchase once: non-PURCHASED purchases are logged and skipped, already
     * acknowledged ones are only logged, and the rest are acknowledged on the IO dispatcher.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Log.e("IN_APP_BILLING", "Acknowledge Purchase | Product not purchased")
            logPurchaseDetails(purchase)
            return
        } else {
            Log.e("IN_APP_BILLING", "Acknowledge Purchase | Begin")
        }

        if (!purchase.isAcknowledged) {

            val builder = AcknowledgePurchaseParams.newBuilder()
            builder.setPurchaseToken(purchase.purchaseToken)
            val acknowledgePurchaseResult = withContext(Dispatchers.IO) {
                billingClient.acknowledgePurchase(builder.build())
            }
            // 0 is BillingResponseCode.OK; any other code is logged by name through
            // logBillingResult, and the purchase details are logged in both cases.
            if (acknowledgePurchaseResult.responseCode == 0) {
                Log.e("IN_APP_BILLING", "Acknowledge Purchase | OK")
            } else {
                logBillingResult("Acknowledge Purchase", acknowledgePurchaseResult.responseCode)
            }
            logPurchaseDetails(purchase)
        } else {
            logPurchaseDetails(purchase)
        }
    }

    /**
     * Consumes the purchase token so the same in-app item can be bought again; it runs on the
     * caller's dispatcher, which is Main when reached from handlePurchase.
     */
    private suspend fun consumePurchase(purchase: Purchase) {

        Log.e("IN_APP_BILLING", "Consume Purchase | Begin")
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        val consumeResult: ConsumeResult = billingClient.consumePurchase(consumeParams)
        if (consumeResult.billingResult.responseCode == 0) {
            Log.e("IN_APP_BILLING", "Consume Purchase | OK")
        } else {
            logBillingResult("Consume Purchase", consumeResult.billingResult.responseCode)
        }
    }

    /**
     * Turns a Purchase.PurchaseState value into a name for logging; any value outside the three
     * known states becomes "Unknown".
     */
    private fun getPurchaseStateName(purchaseState: Int): String {
        return when (purchaseState) {
            Purchase.PurchaseState.UNSPECIFIED_STATE -> "UNSPECIFIED_STATE"
            Purchase.PurchaseState.PURCHASED -> "PURCHASED"
            Purchase.PurchaseState.PENDING -> "PENDING"
            else -> "Unknown"
        }
    }

    /**
     * Linear search returning the first entry whose sku equals productId, or null when the list
     * has none, which sends the purchase calls to their else branch.
     */
    private fun findSkuDetails(productId: String, skuDetailsList: List<SkuDetails>): SkuDetails? {
        for (skuDetailsItem in skuDetailsList) {
            if (skuDetailsItem.sku == productId) {
                return skuDetailsItem
            }
        }
        return null
    }

    /**
     * Only PURCHASED purchases go further; a PENDING purchase is logged and returns here, so it is
     * neither reported to the listener nor acknowledged by this call.
     */
    private fun handlePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) {
            Log.e("IN_APP_BILLING", "handlePurchase | Purchase state: ${getPurchaseStateName(purchase.purchaseState)}")
            return
        }
        // A purchase can carry several SKUs; each matching one shows its dialog, so a purchase
        // with two listed SKUs shows two dialogs.
        purchase.skus.forEach { item ->
            Log.e("IN_APP_BILLING", "handlePurchase:$item")
            // The three subscription SKUs all lead to showSubscription and the ad-removal SKU to
            // showAdRemoved; any other SKU shows nothing here but still reaches the listener
            // below.
            if (item == "com.remotecontrolfortv.yearly") {
                InAppDialog(mActivity).showSubscription()
            } else if (item == "com.remotecontrolfortv.monthly") {
                InAppDialog(mActivity).showSubscription()
            } else if (item == "com.remotecontrolfortv.weekly") {
                InAppDialog(mActivity).showSubscription()
            } else if (item == "com.remotecontrolfortv.adremoved") {
                InAppDialog(mActivity).showAdRemoved()
            }

            if (item == pendingProductId) {
                // Nothing is done for the pending product here
            }
        }
        // The listener is told before acknowledgement starts, since the acknowledge and consume
        // steps run later in a coroutine.
        onPurchased.onPurchaseCompleted(purchase)
        // Acknowledge runs before consume in the same coroutine, so consumption of a consumable
        // purchase only starts after acknowledgePurchase has returned.
        GlobalScope.launch(Dispatchers.Main) {
            acknowledgePurchase(purchase)
            if (consumable) {
                consumePurchase(purchase)
            } else {
                Log.e("IN_APP_BILLING", "Consume Purchase | False")
            }
        }
    }

    /**
     * Expects at least one SKU in the purchase, since it indexes skus[0]; the price comes from
     * productList, so it reads "Not Found" until initProducts or initSubscription has loaded that
     * SKU.
     */
    private fun logPurchaseDetails(purchase: Purchase) {
        Log.e("IN_APP_BILLING", "==================  Purchase Details ==================")
        Log.e("IN_APP_BILLING", "Order ID: ${purchase.orderId}")
        // The original JSON holds the purchase token, so neither is written to the log
        Log.e("IN_APP_BILLING", "Original JSON: <hidden>")
        Log.e("IN_APP_BILLING", "Package Name: ${purchase.packageName}")
        Log.e("IN_APP_BILLING", "Purchase Token: <hidden>")
        Log.e("IN_APP_BILLING", "Signature: ${purchase.signature}")
        Log.e("IN_APP_BILLING", "SKU: ${purchase.skus[0]}")
        Log.e("IN_APP_BILLING", "Price: ${getProductPrice(purchase.skus[0])}")
        Log.e("IN_APP_BILLING", "Purchase State: ${getPurchaseStateName(purchase.purchaseState)}")
        Log.e("IN_APP_BILLING", "Purchase Time: ${purchase.purchaseTime}")
        Log.e("IN_APP_BILLING", "Is Acknowledge: ${purchase.isAcknowledged}")
        Log.e("IN_APP_BILLING", "Is Auto Renewing: ${purchase.isAutoRenewing}")
        Log.e("IN_APP_BILLING", "==============  End of Purchase Details ==============")
    }

    /**
     * Maps a billing response code to its name and logs it with the task label, for example task
     * "purchaseProduct" with 7 logs "purchaseProduct : ITEM_ALREADY_OWNED".
     */
    private fun logBillingResult(task: String, result: Int) {
        val resultMsg = when (result) {
            0 -> "OK"
            1 -> "USER_CANCELED"
            2 -> "SERVICE_UNAVAILABLE"
            3 -> "BILLING_UNAVAILABLE"
            4 -> "ITEM_UNAVAILABLE"
            5 -> "DEVELOPER_ERROR"
            6 -> "ERROR"
            7 -> "ITEM_ALREADY_OWNED"
            8 -> "ITEM_NOT_OWNED"
            -1 -> "SERVICE_DISCONNECTED"
            -2 -> "FEATURE_NOT_SUPPORTED"
            -3 -> "SERVICE_TIMEOUT"
            else -> "OK" // Handle unknown response code
        }
        Log.e("IN_APP_BILLING", "$task : $resultMsg")
    }

    /**
     * Callers must pass non-null details, because the first access uses !! and throws on null.
     */
    private fun logSkuDetails(skuDetails: SkuDetails?) {
        Log.e("IN_APP_BILLING", "==================  SKU Details ==================")
        Log.e("IN_APP_BILLING", "SKU: ${skuDetails!!.sku}")
        Log.e("IN_APP_BILLING", "Title: ${skuDetails.title}")
        Log.e("IN_APP_BILLING", "Description: ${skuDetails.description}")
        Log.e("IN_APP_BILLING", "Free trial period: ${skuDetails.freeTrialPeriod}")
        Log.e("IN_APP_BILLING", "Price: ${skuDetails.price}")
        Log.e("IN_APP_BILLING", "Original Price: ${skuDetails.originalPrice}")
        Log.e("IN_APP_BILLING", "Original Json: ${skuDetails.originalJson}")
        Log.e("IN_APP_BILLING", "Type: ${skuDetails.type}")
        Log.e("IN_APP_BILLING", "Icon Url: ${skuDetails.iconUrl}")
        Log.e("IN_APP_BILLING", "=============== End of SKU Details ===============")
    }

    /**
     * Entry point for results of launched purchase flows, called by the client through
     * purchaseUpdateListener.
     */
    private fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        // Debounce: with lastUpdateTime 5000, an update at 5600 is 600 ms later and is dropped
        // without changing lastUpdateTime; one at 6200 is 1200 ms later, is processed and sets
        // lastUpdateTime to 6200.
        if (SystemClock.elapsedRealtime() - lastUpdateTime < updateIntervalMillis) {
            return
        }
        lastUpdateTime = SystemClock.elapsedRealtime()

        // OK with a null list falls through to the other branches; because OK is none of the named
        // codes, it reaches the final else and shows the error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                handlePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Log.e("IN_APP_BILLING", "purchaseUpdateListener | ITEM_ALREADY_OWNED")
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel shows a short toast built from a string resource and nothing else.
            Toast.makeText(mActivity, mActivity.getString(R.string.google_play_billing_process), Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(mActivity, mActivity.getString(R.string.google_play_error), Toast.LENGTH_SHORT).show()
            logBillingResult("Purchase Update Listener", billingResult.responseCode)
        }
    }

    private fun subscribeProductFallback(inAppPurchaseHelper: InAppPurchaseHelper, productId: String) {}
    private fun purchaseProductFallback(inAppPurchaseHelper: InAppPurchaseHelper, productId: String) {}

    /**
     * Loads details and ownership for the in-app ids; needs connectBillingClient first and returns
     * without doing anything if the client is not ready yet.
     */
    suspend fun initProducts() {
        Log.i("initProducts", "initSubscription-Start")
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(inAppProductIds)
            .setType(BillingClient.SkuType.INAPP)
            .build()

        if (!billingClient.isReady) {
            Log.e("IN_APP_BILLING", "initProducts:initProducts | The billing client is not ready")
            return
        }

        // Both queries and the dialog choice run on the IO dispatcher, so the method suspends
        // until the price list and purchase history are filled.
        withContext(Dispatchers.IO) {
            val skuDetailsResult = billingClient.querySkuDetails(params)
            if (skuDetailsResult.billingResult.responseCode == 0) {
                // Assumes the list is present whenever the response code is OK, as the !! throws
                // otherwise.
                val skuDetailsList = skuDetailsResult.skuDetailsList!!
                for (skuDetailItem in skuDetailsList) {
                    val productId = skuDetailItem.sku
                    val price = skuDetailItem.price
                    val currencyCode = skuDetailItem.priceCurrencyCode
                    val productInfo = ProductInfo(productId, price, currencyCode, skuDetailItem)
                    // Entries are appended, not replaced, so calling this again adds duplicates;
                    // getProductPrice and getSkuDetailsForProduct return the first match, which is
                    // the earliest loaded.
                    productList.add(productInfo)
                    Log.e("IN_APP_BILLING", "initProducts: initPurchase | $productId : $price : $currencyCode")
                }
            } else {
                logBillingResult("Init Products Price", skuDetailsResult.billingResult.responseCode)
            }

            val queryPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.INAPP)

            if (queryPurchasesResult.responseCode == 0) {
                val purchases = queryPurchasesResult.purchasesList!!
                for (purchaseItem in purchases) {
                    Log.e("initProducts", "purchase.skus:${purchaseItem.skus}")
                }
                // Only PURCHASED entries count as owned; PENDING ones are logged above but do not
                // change which dialog is shown.
                val completedPurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }

                // Any one owned in-app purchase leads to showAdRemoved; none, or a failed query,
                // leads to showExpired.
                if (completedPurchases.isNotEmpty()) {
                    InAppDialog(mActivity).showAdRemoved()
                    Log.e("IN_APP_BILLING", "onProductPurchased-000")
                    Log.e("IN_APP_BILLING", "initProducts: ************* Subscribe History *************")
                    for (purchaseItem in completedPurchases) {
                        purchaseHistory.add(purchaseItem)
                        logPurchaseDetails(purchaseItem)
                    }
                    Log.e("IN_APP_BILLING", "initProducts:********* End of Subscribe History *********")
                } else {
                    InAppDialog(mActivity).showExpired()
                    Log.e("IN_APP_BILLING", "onProductExpired-111")
                    Log.e("IN_APP_BILLING", "initProducts:initProducts | Subscribe History Not Found")
                }
            } else {
                InAppDialog(mActivity).showExpired()
                Log.e("IN_APP_BILLING", "onProductExpired-222")
                logBillingResult("Init Subscribe History", queryPurchasesResult.responseCode)
            }
        }
        Log.e("IN_APP_BILLING", "initProducts:initProducts | Done")
    }

    /**
     * Same sequence as initProducts but for subscriptionIds with the SUBS type, choosing
     * showSubscription when any subscription is PURCHASED and showNotFound otherwise.
     */
    suspend fun initSubscription() {
        Log.e("IN_APP_BILLING", "initSubscription:initSubscription-Start")
        val params = SkuDetailsParams.newBuilder()
            .setSkusList(subscriptionIds)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        if (!billingClient.isReady) {
            Log.e("IN_APP_BILLING", "initSubscription:initProducts | The billing client is not ready")
            return
        }

        withContext(Dispatchers.IO) {
            val skuDetailsResult = billingClient.querySkuDetails(params)
            if (skuDetailsResult.billingResult.responseCode == 0) {
                val skuDetailsList = skuDetailsResult.skuDetailsList!!
                for (skuDetailItem in skuDetailsList) {
                    val productId = skuDetailItem.sku
                    val price = skuDetailItem.price
                    val currencyCode = skuDetailItem.priceCurrencyCode
                    val productInfo = ProductInfo(productId, price, currencyCode, skuDetailItem)
                    // Subscription entries go into the same productList as in-app items, so price
                    // lookups work for both kinds by SKU.
                    productList.add(productInfo)
                    Log.e("IN_APP_BILLING", "initSubscription:initSubscription | $productId : $price : $currencyCode")
                }
            } else {
                logBillingResult("Init Products Price", skuDetailsResult.billingResult.responseCode)
            }

            val queryPurchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS)

            if (queryPurchasesResult.responseCode == 0) {
                val purchases = queryPurchasesResult.purchasesList!!
                for (purchaseItem in purchases) {
                    Log.e("IN_APP_BILLING", "initSubscription:purchase.skus:${purchaseItem.skus}")
                }
                val completedPurchases = purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }

                if (completedPurchases.isNotEmpty()) {
                    InAppDialog(mActivity).showSubscription()
                    Log.e("IN_APP_BILLING", "initSubscription:************* Subscribe History *************")
                    for (purchaseItem in completedPurchases) {
                        purchaseHistory.add(purchaseItem)
                        logPurchaseDetails(purchaseItem)
                    }
                    Log.e("IN_APP_BILLING", "initSubscription:********* End of Subscribe History *********")
                } else {
                    InAppDialog(mActivity).showNotFound()
                    Log.e("IN_APP_BILLING", "onProductExpired-333")
                    Log.e("IN_APP_BILLING", "initSubscription:initProducts | Subscribe History Not Found")
                }
            } else {
                InAppDialog(mActivity).showNotFound()
                Log.e("IN_APP_BILLING", "onProductExpired-444")
                logBillingResult("Init Subscribe History", queryPurchasesResult.responseCode)
            }
        }
        Log.e("IN_APP_BILLING", "initSubscription:initProducts | Done")
    }

    /**
     * Starts the purchase flow for one in-app product; the outcome of the flow does not return
     * here but arrives later through onPurchasesUpdated.
     */
    suspend fun purchaseProduct(productId: String, consumable: Boolean) {
        pendingProductId = productId
        this.consumable = consumable

        if (!billingClient.isReady) {
            // The toast is posted to Main so it shows even when this suspend function is called
            // from another dispatcher.
            GlobalScope.launch(Dispatchers.Main) {
                Toast.makeText(mActivity, mActivity.getString(R.string.billing_client_not_ready), Toast.LENGTH_SHORT).show()
            }
            Log.e("IN_APP_BILLING", "purchaseProduct | The billing client is not ready")
            return
        }

        // Queries details for every id in inAppProductIds and then picks productId from the
        // result, so an id outside that list is never found.
        val querySkuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(inAppProductIds)
            .setType(BillingClient.SkuType.INAPP)
            .build()

        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(querySkuDetailsParams)
        }

        // The list is read with !! regardless of the response code, so a query that returns no
        // list throws here.
        val skuDetailsList = skuDetailsResult.skuDetailsList!!
        val skuDetail = findSkuDetails(productId, skuDetailsList)
        if (skuDetail != null) {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
                .build()

            // After withContext finishes, execution is back on the caller's dispatcher, so the
            // flow is launched from the thread that called purchaseProduct.
            val billingResult = billingClient.launchBillingFlow(mActivity, flowParams)

            when (billingResult.responseCode) {
                // OK only means the purchase screen was opened; handlePurchase runs later when the
                // update listener reports the result.
                BillingClient.BillingResponseCode.OK -> {
                    Log.e("IN_APP_BILLING", "purchaseProduct | Purchase in Progress")
                }
                // An already owned item is handled here without a new purchase: the ad-removed
                // dialog, the listener callback and a log of the product's details.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Log.e("IN_APP_BILLING", "purchaseProduct | ITEM_ALREADY_OWNED")
                    InAppDialog(mActivity).showAdRemoved()
                    onPurchased.onItemAlreadyOwned()
                    logSkuDetails(skuDetail)
                }
                else -> {
                    logBillingResult("purchaseProduct", billingResult.responseCode)
                }
            }

        } else {
            GlobalScope.launch(Dispatchers.Main) {
                purchaseProductFallback(this@InAppPurchaseHelper, productId)
            }
            Log.e("IN_APP_BILLING", "purchaseProduct | SKU Detail not found for product id: $productId")
        }
    }

    /**
     * Subscription counterpart of purchaseProduct: same order of steps, but it queries
     * subscriptionIds with the SUBS type and shows the subscription dialog when the item is
     * already owned.
     */
    suspend fun subscribeProduct(productId: String, consumable: Boolean) {
        pendingProductId = productId
        this.consumable = consumable

        if (!billingClient.isReady) {
            GlobalScope.launch(Dispatchers.Main) {
                Toast.makeText(mActivity, mActivity.getString(R.string.billing_client_not_ready), Toast.LENGTH_SHORT).show()
            }
            Log.e("IN_APP_BILLING", "subscribeProduct | The billing client is not ready")
            return
        }

        val querySkuDetailsParams = SkuDetailsParams.newBuilder()
            .setSkusList(subscriptionIds)
            .setType(BillingClient.SkuType.SUBS)
            .build()

        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(querySkuDetailsParams)
        }

        val skuDetailsList = skuDetailsResult.skuDetailsList!!
        val skuDetail = findSkuDetails(productId, skuDetailsList)
        if (skuDetail != null) {
            val flowParams = BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetail)
                .build()
            val billingResult = billingClient.launchBillingFlow(mActivity, flowParams)

            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    Log.e("IN_APP_BILLING", "subscribeProduct | Purchase in Progress")
                }
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    Log.e("IN_APP_BILLING", "subscribeProduct | ITEM_ALREADY_OWNED")
                    InAppDialog(mActivity).showSubscription()
                    onPurchased.onItemAlreadyOwned()
                    logSkuDetails(skuDetail)
                }
                else -> {
                    logBillingResult("subscribeProduct", billingResult.responseCode)
                }
            }

        } else {
            GlobalScope.launch(Dispatchers.Main) {
                subscribeProductFallback(this@InAppPurchaseHelper, productId)
            }
            Log.e("IN_APP_BILLING", "subscribeProduct | SKU Detail not found for product id: $productId")
        }
    }

    /**
     * Returns the price text of the first loaded entry with this id, or "Not Found" when the id
     * was not loaded or nothing has been loaded yet.
     */
    fun getProductPrice(productId: String): String {
        for (product in productList) {
            if (product.productId == productId) {
                return product.price
            }
        }
        return "Not Found"
    }

    /**
     * Returns the stored SkuDetails of the first loaded entry with this id, or null under the same
     * conditions as getProductPrice.
     */
    fun getSkuDetailsForProduct(productId: String): SkuDetails? {
        for (product in productList) {
            if (product.productId == productId) {
                return product.skuDetails
            }
        }
        return null
    }

    /**
     * Must be called before any other public method, because it sets the activity, the listener
     * and the client they all use.
     */
    fun connectBillingClient(fActivity: Activity, purchaseListener: PurchaseListener): BillingClient {
        mActivity = fActivity
        onPurchased = purchaseListener

        // Each call builds a new client and replaces the stored one; purchase updates go to
        // purchaseUpdateListener and from there to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(mActivity)
            .enablePendingPurchases()
            .setListener(purchaseUpdateListener)
            .build()

        // The connection is set up asynchronously, so the client returned below may not be ready
        // yet; the init and purchase methods check isReady and return early in that case.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.e("IN_APP_BILLING", "startConnection | RESULT OK")
                    onPurchased.onBillingSetupFinished(billingResult)
                } else if (billingResult.responseCode == BillingClient.BillingResponseCode.BILLING_UNAVAILABLE) {
                    Log.e("IN_APP_BILLING", "startConnection | RESULT OK")
                    onPurchased.onBillingSetupFinished(billingResult)
                } else {
                    // Other setup results are only logged, and the listener is not told about
                    // them.
                    logBillingResult("startConnection", billingResult.responseCode)
                }
            }

            // A disconnect is only logged; later calls then see isReady false and return early.
            override fun onBillingServiceDisconnected() {
                Log.e("IN_APP_BILLING", " onBillingServiceDisconnected | DISCONNECTED")
            }
        })
        return billingClient
    }
}
