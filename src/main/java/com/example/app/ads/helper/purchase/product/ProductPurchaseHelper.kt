package com.example.app.ads.helper.purchase.product

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import app.resources2.StringResources
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.consumePurchase
import com.example.app.ads.helper.purchase.BillingConnectionListener
import com.example.app.ads.helper.purchase.ProductPurchaseHelperAcknowledgePurchaseAckPurchaseResultClosure
import com.example.app.ads.helper.purchase.ProductPurchaseHelperHandlePurchaseClosure
import com.example.app.ads.helper.utils.AdLogger
import java.util.Currency
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.android.billingclient.api.ProductDetails as StoreProductDetails

/**
 * The app's purchase helper over Google Play Billing: connects the billing client, loads the
 * products and their prices, reads what the store owns into NotificationDataStore, launches
 * purchases and reports them to the screen's callback.
 */
object ProductPurchaseHelper {

    const val TAG = "ProductPurchaseHelper"
    val tag: String get() = TAG

    /** The app's products: the ad-removal lifetime product and the subscriptions. */
    val lifetimeProductIds = arrayListOf("com.remotecontrolfortv.adremoved")
    val subscriptionProductIds = arrayListOf(
        "com.remotecontrolfortv.weekly",
        "com.remotecontrolfortv.monthly",
        "com.remotecontrolfortv.yearly",
        "com.remotecontrolfortv.monthly.lowprice",
        "com.remotecontrolfortv.yearly.lowprice",
    )
    val mMutableProductsListAll: ArrayList<String> get() = ArrayList(lifetimeProductIds + subscriptionProductIds)

    var mBillingClient: BillingClient? = null
    val billingClient: BillingClient? get() = mBillingClient
    var isBillingClientReady = false

    /** The screen's purchase callback (setCallback, setPurchaseCallback, setBillingEventListener). */
    var mPurchaseListener: PurchaseCallback? = null
    val purchaseCallback: PurchaseCallback? get() = mPurchaseListener

    /** The listener of the screens that connect with a listener (initBillingClient, connection). */
    var mBillingListener: ProductPurchaseListener? = null

    /** Consume one-time products after acknowledging them. */
    var mAutoCosumeConploProduct = false

    private val productInfoList = LinkedHashMap<String, ProductInfo>()
    private val readyCallbacks = ArrayList<() -> Unit>()
    private var productsLoaded = false
    private var isLoading = false
    private var currentProductId: String? = null
    private val main = Handler(Looper.getMainLooper())
    private var appContext: Context? = null

    interface PurchaseCallback {
        /** Billing is connected; by default the other names of this event are called. */
        fun onBillingSetupFinished() {
            onSetupComplete()
            onBillingReady()
            onBillingConnected()
        }
        fun onSetupComplete() {}
        fun onBillingReady() {}
        fun onBillingConnected() {}
        fun onBillingDisconnected() {}
        fun onProductSelected(productId: String) {}
        fun onPurchaseStarted() {}
        fun onPurchaseRequested() {}
        fun onPurchased(purchase: Purchase) {}
        fun onPurchasedSuccess(purchase: Purchase?) {}
        fun onPurchaseSuccess(purchase: Purchase) {}
        fun onPurchasePending() {}
        fun onPurchaseCanceled() {}
        fun onPurchaseCancelled() {}
        fun onPurchaseError(message: String) {}
        fun onPurchaseFailed(message: String) {}
        fun onPurchaseRestored() {}
        fun onPurchaseStateChanged() {}
    }

    interface ProductPurchaseListener {
        /** A product id that the store does not hold was asked for. */
        fun onProductSelected(productId: String)
        fun onPurchaseCompleted(purchase: Purchase)
        fun onBillingSetupFinished(billingResult: BillingResult)
        /** The product is already owned. */
        fun onBillingUnavailable()
    }

    interface Listener : ProductPurchaseListener

    /** Price and free-trial text of a product, as the premium screen reads them. */
    interface ProductDetails {
        val price: String
        val trialPeriod: String
    }

    data class ProductInfo(
        val id: String,
        val productType: String,
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val priceCurrencySymbol: String,
        /** ISO-8601 billing period (P1W, P1M, P1Y...), empty for a one-time product. */
        val actualBillingPeriod: String,
        /** ISO-8601 free-trial period, empty without a trial. */
        val actualFreeTrialPeriod: String,
        /** Days of free trial, or "Not Found". */
        val freeTrialPeriod: String,
        val offerFormattedPrice: String,
        val offerActualBillingPeriod: String,
        val planOfferType: PlanOfferType,
        val offerToken: String?,
    ) : ProductDetails {
        override val price: String get() = formattedPrice
        override val trialPeriod: String
            get() = if (freeTrialPeriod == NOT_FOUND) NOT_FOUND else "$freeTrialPeriod days"
    }

    private const val NOT_FOUND = "Not Found"

    // ---------------- Callbacks ----------------

    fun setCallback(callback: PurchaseCallback) {
        mPurchaseListener = callback
    }

    fun setPurchaseCallback(callback: PurchaseCallback) {
        mPurchaseListener = callback
    }

    fun setBillingEventListener(callback: PurchaseCallback) {
        mPurchaseListener = callback
    }

    // ---------------- Connection ----------------

    /**
     * Connects the billing client once. When it is already connected, the callback and the listener
     * hear that setup finished straight away.
     */
    fun initBillingClient(context: Context, listener: ProductPurchaseListener? = null) {
        if (listener != null) mBillingListener = listener
        val client = mBillingClient
        if (client != null && client.isReady) {
            CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperInitBillingClientClosure3())
            val ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build()
            main.post { mBillingListener?.onBillingSetupFinished(ok) }
            return
        }
        val appContext = context.applicationContext ?: context
        this.appContext = appContext
        val newClient = BillingClient.newBuilder(appContext)
            .setListener(PurchasesUpdatedListener { result, purchases -> onPurchasesUpdated(appContext, result, purchases) })
            .enablePendingPurchases()
            .build()
        mBillingClient = newClient
        val setupListener = ProductPurchaseHelperInitBillingClientClosure2()
        val connectionListener = BillingConnectionListener()
        newClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                setupListener.onBillingSetupFinished(billingResult)
                connectionListener.onBillingSetupFinished(billingResult)
            }

            override fun onBillingServiceDisconnected() {
                setupListener.onBillingServiceDisconnected()
                connectionListener.onBillingServiceDisconnected()
                mPurchaseListener?.onBillingDisconnected()
            }
        })
    }

    fun connection(context: Context, listener: Listener) = initBillingClient(context, listener)

    fun initBilling(context: Context) = initBillingClient(context)

    fun initProducts(context: Context) = initBillingClient(context)

    /** Connects and runs [onComplete] once the products and purchases are loaded. */
    fun fetchProducts(context: Context, onComplete: () -> Unit = {}) {
        runWhenReady(context, onComplete)
    }

    fun initProductInfo(context: Context, onComplete: () -> Unit) = runWhenReady(context, onComplete)

    fun initProductDetails(context: Context, onComplete: () -> Unit) = runWhenReady(context, onComplete)

    /** Runs [block] on the main thread once the products and purchases are loaded. */
    fun runWhenReady(context: Context, block: () -> Unit) {
        if (productsLoaded) {
            main.post(block)
            return
        }
        readyCallbacks += block
        initBillingClient(context)
    }

    fun whenReady(context: Context, block: () -> Unit) = runWhenReady(context, block)

    /** Shows nothing until the products are loaded, then runs [onFinish]. */
    fun showPurchaseDialog(activity: Activity, onFinish: () -> Unit) = runWhenReady(activity, onFinish)

    /** Setup finished: products and purchases load, then the waiting blocks run. */
    fun onBillingReady() {
        val client = mBillingClient ?: return
        if (productsLoaded) {
            notifyReady()
            return
        }
        if (isLoading) return
        isLoading = true
        if (!client.isReady) {
            // No billing: nothing is owned and no price is known, and the waiting blocks still run.
            CoroutineScope(Dispatchers.Main).launch {
                handlePurchases(appContext ?: return@launch, arrayListOf()) {}
                isLoading = false
                notifyReady()
            }
            return
        }
        val context = appContext ?: return
        CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperInitProductsKeysClosure(context) {
            productsLoaded = true
            isLoading = false
            notifyReady()
        })
    }

    private fun notifyReady() {
        val callbacks = ArrayList(readyCallbacks)
        readyCallbacks.clear()
        CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperNotifyBillingReadyCallbacksClosure(callbacks))
    }

    fun isAllPricesLoaded(): Boolean = productsLoaded && productInfoList.isNotEmpty()

    // ---------------- Products ----------------

    /** Loads the details of every product the app sells, then runs [onComplete]. */
    suspend fun loadProductDetails(context: Context, onComplete: () -> Unit) {
        val client = mBillingClient
        if (client == null || !client.isReady) {
            onComplete()
            return
        }
        for ((type, ids) in listOf(
            BillingClient.ProductType.INAPP to lifetimeProductIds,
            BillingClient.ProductType.SUBS to subscriptionProductIds
        )) {
            val params = detailsParams(ids, type)
            val result = withContext(Dispatchers.IO) {
                ProductPurchaseHelperPurchaseSelectedProductProductDetailsResultClosure2x1(client, params).invoke(this)
            }
            logBillingResult("loadProductDetails($type): ", result.billingResult)
            result.productDetailsList.orEmpty().forEach { details ->
                productInfoList[details.productId] = toProductInfo(details)
            }
        }
        AdLogger.info(TAG, "loadProductDetails: ${productInfoList.keys}")
        onComplete()
    }

    private fun detailsParams(ids: List<String>, type: String): QueryProductDetailsParams =
        QueryProductDetailsParams.newBuilder().setProductList(ids.map { id ->
            QueryProductDetailsParams.Product.newBuilder().setProductId(id).setProductType(type).build()
        }).build()

    private fun toProductInfo(details: StoreProductDetails): ProductInfo {
        details.oneTimePurchaseOfferDetails?.let { offer ->
            return ProductInfo(
                details.productId, details.productType, offer.formattedPrice, offer.priceAmountMicros,
                offer.priceCurrencyCode, currencySymbol(offer.priceCurrencyCode), "", "", NOT_FOUND,
                "NOT_FOUND", "", PlanOfferType.NONE, null
            )
        }
        val offers = details.subscriptionOfferDetails.orEmpty()
        val trialOffer = offers.firstOrNull { offer -> offer.pricingPhases.pricingPhaseList.any { it.priceAmountMicros == 0L } }
        val introOffer = offers.firstOrNull { offer ->
            offer.offerId != null && offer.pricingPhases.pricingPhaseList.size > 1 &&
                    offer.pricingPhases.pricingPhaseList.none { it.priceAmountMicros == 0L }
        }
        val chosen = trialOffer ?: introOffer ?: offers.firstOrNull()
        val phases = chosen?.pricingPhases?.pricingPhaseList.orEmpty()
        val base = phases.lastOrNull()
        val trial = phases.firstOrNull { it.priceAmountMicros == 0L }
        // The discounted phase that comes before the regular price, after a free trial or alone.
        val intro = phases.dropLast(1).firstOrNull { it.priceAmountMicros > 0L }
        val code = base?.priceCurrencyCode.orEmpty()
        return ProductInfo(
            id = details.productId,
            productType = details.productType,
            formattedPrice = base?.formattedPrice.orEmpty(),
            priceAmountMicros = base?.priceAmountMicros ?: 0,
            priceCurrencyCode = code,
            priceCurrencySymbol = currencySymbol(code),
            actualBillingPeriod = base?.billingPeriod.orEmpty(),
            actualFreeTrialPeriod = trial?.billingPeriod.orEmpty(),
            freeTrialPeriod = trial?.let { daysFromPeriod(it.billingPeriod).toString() } ?: NOT_FOUND,
            offerFormattedPrice = intro?.formattedPrice ?: "NOT_FOUND",
            offerActualBillingPeriod = intro?.billingPeriod.orEmpty(),
            planOfferType = when {
                trial != null -> PlanOfferType.FREE_TRIAL
                intro != null -> PlanOfferType.INTRO_OFFER
                else -> PlanOfferType.NONE
            },
            offerToken = chosen?.offerToken,
        )
    }

    private fun currencySymbol(code: String): String =
        try {
            Currency.getInstance(code).getSymbol(Locale.getDefault())
        } catch (e: IllegalArgumentException) {
            code
        }

    fun getProductInfo(productId: String): ProductInfo? = productInfoList[formatProductId(productId)]

    fun getProductDetails(productId: String): ProductInfo? = getProductInfo(productId)

    /** The product of the latest purchase flow. */
    fun currentProductInfo(): ProductInfo? = currentProductId?.let { getProductInfo(it) }

    private fun subscriptionFor(period: String): ProductInfo? = subscriptionProductIds
        .mapNotNull { productInfoList[it] }
        .firstOrNull { it.actualBillingPeriod == period }

    fun lifetimeProduct(): ProductInfo? = lifetimeProductIds.firstNotNullOfOrNull { productInfoList[it] }
    fun yearlyProduct(): ProductInfo? = subscriptionFor("P1Y")
    fun monthlyProduct(): ProductInfo? = subscriptionFor("P1M")
    fun weeklyProduct(): ProductInfo? = subscriptionFor("P1W")
    fun sixMonthProduct(): ProductInfo? = subscriptionFor("P6M")
    fun threeMonthProduct(): ProductInfo? = subscriptionFor("P3M")

    fun getLifetimeProduct() = lifetimeProduct()
    fun getYearlyProduct() = yearlyProduct()
    fun getMonthlyProduct() = monthlyProduct()
    fun getWeeklyProduct() = weeklyProduct()
    fun getSixMonthProduct() = sixMonthProduct()
    fun getThreeMonthProduct() = threeMonthProduct()

    private fun planProducts(): List<ProductInfo?> =
        listOf(lifetimeProduct(), yearlyProduct(), monthlyProduct(), weeklyProduct(), sixMonthProduct(), threeMonthProduct())

    /** The yearly plan, else the first plan that loaded. */
    fun getDefaultProduct(): ProductInfo? = yearlyProduct() ?: planProducts().firstOrNull { it != null }

    /** Plan index of [product]: 0 lifetime, 1 yearly, 2 monthly, 3 weekly, 4 six months, 5 three months. */
    fun getPlanIndexFor(product: ProductInfo?): Int =
        if (product == null) -1 else planProducts().indexOfFirst { it?.id == product.id }

    fun isWeekly(product: ProductDetails?): Boolean = (product as? ProductInfo)?.actualBillingPeriod == "P1W"

    fun isYearly(product: ProductDetails?): Boolean = (product as? ProductInfo)?.actualBillingPeriod == "P1Y"

    fun formatProductId(productId: String): String = productId.trim()

    // ---------------- Periods and prices ----------------

    private val periodRegex = Regex("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?")

    private fun periodParts(period: String): List<Int> {
        val match = periodRegex.matchEntire(period.trim()) ?: return listOf(0, 0, 0, 0)
        return (1..4).map { match.groupValues[it].toIntOrNull() ?: 0 }
    }

    /** Days in an ISO-8601 period: P3D is 3, P1W 7, P1M 30, P1Y 365. */
    fun daysFromPeriod(period: String): Int {
        val (years, months, weeks, days) = periodParts(period)
        return years * 365 + months * 30 + weeks * 7 + days
    }

    /** "P3D" becomes "3 days", "P1M" "1 month", "P1Y" "1 year". */
    fun formatPeriod(period: String, context: Context): String {
        val (years, months, weeks, days) = periodParts(period)
        fun unit(count: Int, name: String) = if (count == 1) "1 $name" else "$count ${name}s"
        return listOfNotNull(
            years.takeIf { it > 0 }?.let { unit(it, "year") },
            months.takeIf { it > 0 }?.let { unit(it, "month") },
            weeks.takeIf { it > 0 }?.let { unit(it, "week") },
            days.takeIf { it > 0 }?.let { unit(it, "day") },
        ).joinToString(" ")
    }

    fun formatTrialPeriod(period: String, context: Context): String = formatPeriod(period, context)

    /** The period of a price: "P1M" becomes "month", "P6M" "6 months". */
    fun formatBillingPeriod(period: String, context: Context): String =
        formatPeriod(period, context).removePrefix("1 ")

    private fun perPeriodPrice(product: ProductInfo, divisor: Double): String =
        product.priceCurrencySymbol + String.format(Locale.US, "%.2f", product.priceAmountMicros / 1_000_000.0 / divisor)

    /** Percentage saved when [product] is bought instead of [count] times [base]. */
    private fun discount(base: ProductInfo, count: Double, product: ProductInfo): Int {
        val full = base.priceAmountMicros * count
        if (full <= 0.0) return 0
        return ((full - product.priceAmountMicros) * 100 / full).roundToInt().coerceAtLeast(0)
    }

    fun calculateYearlyDiscountByWeekly(weekly: ProductInfo, yearly: ProductInfo, onResult: (Int, String) -> Unit) =
        onResult(discount(weekly, 52.0, yearly), perPeriodPrice(yearly, 52.0))

    fun calculateYearlyDiscountByMonthly(monthly: ProductInfo, yearly: ProductInfo, onResult: (Int, String) -> Unit) =
        onResult(discount(monthly, 12.0, yearly), perPeriodPrice(yearly, 12.0))

    fun calculateMonthlyDiscountByWeekly(weekly: ProductInfo, monthly: ProductInfo, onResult: (Int, String) -> Unit) =
        onResult(discount(weekly, 52.0 / 12, monthly), perPeriodPrice(monthly, 52.0 / 12))

    fun calculateSixMonthDiscount(monthly: ProductInfo, sixMonth: ProductInfo, onResult: (Int, String) -> Unit) =
        onResult(discount(monthly, 6.0, sixMonth), perPeriodPrice(sixMonth, 6.0))

    fun calculateSixMonthDiscountByMonthly(monthly: ProductInfo, sixMonth: ProductInfo, onResult: (Int, String) -> Unit) =
        calculateSixMonthDiscount(monthly, sixMonth, onResult)

    fun calculateThreeMonthDiscount(monthly: ProductInfo, threeMonth: ProductInfo, onResult: (Int, String) -> Unit) =
        onResult(discount(monthly, 3.0, threeMonth), perPeriodPrice(threeMonth, 3.0))

    fun calculateThreeMonthDiscountByMonthly(monthly: ProductInfo, threeMonth: ProductInfo, onResult: (Int, String) -> Unit) =
        calculateThreeMonthDiscount(monthly, threeMonth, onResult)

    /**
     * Percentage saved by the yearly price against twelve monthly prices, and the yearly price per
     * month, from the two formatted prices.
     */
    fun getPercentageDiscount(monthlyPrice: String, yearlyPrice: String, onResult: (Float, String) -> Unit) {
        val monthly = monthlyPrice.replace("[^0-9.]".toRegex(), "").toDoubleOrNull() ?: return
        val yearly = yearlyPrice.replace("[^0-9.]".toRegex(), "").toDoubleOrNull() ?: return
        if (monthly <= 0.0) return
        val perMonth = String.format(Locale.US, "%.2f", yearly / 12)
        onResult(((monthly * 12 - yearly) / (monthly * 12) * 100).toFloat(), yearlyPrice.replace("[0-9.,]+".toRegex(), perMonth))
    }

    // ---------------- Purchases ----------------

    /** Reads the subscriptions and then the one-time products the store holds, then [onComplete]. */
    fun loadPurchases(context: Context, onComplete: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch(
            block = com.example.app.ads.helper.purchase.ProductPurchaseHelperInitProductsKeysClosure(context, onComplete)
        )
    }

    fun fetchActiveSubscriptions(context: Context, onComplete: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperInitSubscriptionClosure1x1(context, onComplete))
    }

    fun consumeProductPurchases(context: Context, onComplete: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperInitProductsClosure1x1(context, onComplete))
    }

    /** Owned subscriptions: any one makes the user subscribed. */
    fun handlePurchases(context: Context, ownedProductIds: ArrayList<String>, onComplete: () -> Unit) {
        NotificationDataStore(context).isSubscribed = ownedProductIds.isNotEmpty()
        AdLogger.info(TAG, "handlePurchases: subscriptions $ownedProductIds")
        onComplete()
    }

    /** Owned one-time products: the lifetime product makes the user a lifetime buyer. */
    fun processPurchasedProducts(context: Context, ownedProductIds: ArrayList<String>, onComplete: () -> Unit) {
        NotificationDataStore(context).isLifetimePurchased = ownedProductIds.any { it in lifetimeProductIds }
        AdLogger.info(TAG, "processPurchasedProducts: products $ownedProductIds")
        onComplete()
    }

    /** Reads again what the store holds; the callback hears the state changed. */
    fun refreshPurchases(activity: Activity) {
        runWhenReady(activity) {
            loadPurchases(activity) { mPurchaseListener?.onPurchaseStateChanged() }
        }
    }

    /** Restore: reads again what the store holds; a purchase found is reported, then [onRestored] runs. */
    fun verifyThenRun(activity: Activity, onRestored: () -> Unit) {
        runWhenReady(activity) {
            loadPurchases(activity) {
                if (NotificationDataStore(activity).isNeedToShowAds != true) {
                    mPurchaseListener?.onPurchaseRestored()
                }
                onRestored()
            }
        }
    }

    fun purchase(activity: Activity, sku: String, isConsumable: Boolean = false) {
        mAutoCosumeConploProduct = isConsumable
        val productId = formatProductId(sku)
        CoroutineScope(Dispatchers.Main).launch(
            block = ProductPurchaseHelperPurchaseClosure(
                isLifeTimeKey = productId in lifetimeProductIds,
                isSubscriptionKey = productId in subscriptionProductIds,
                activity = activity,
                productId = productId,
            )
        )
        if (productId !in lifetimeProductIds && productId !in subscriptionProductIds) {
            notifyProductNotFound(productId)
        }
    }

    fun startPurchase(activity: Activity, productId: String) = purchase(activity, productId)

    /** Buys the first plan that starts with a free trial. */
    fun startFreeTrialFlow(activity: Activity) {
        val trial = productInfoList.values.firstOrNull { it.planOfferType == PlanOfferType.FREE_TRIAL }
        if (trial == null) {
            notifyProductNotFound("")
            return
        }
        purchase(activity, trial.id)
    }

    /** Opens the store's subscription management page. */
    fun openSubscriptions(activity: Activity) {
        val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=${activity.packageName}")
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: android.content.ActivityNotFoundException) {
            showError(activity, StringResources.error_billing_client_not_ready)
        }
    }

    fun launchPurchaseFlow(methodName: String, activity: Activity, productId: String, productIds: List<String>, type: String) =
        purchaseProductDetails(methodName, activity, productId, productIds, type)

    /** Looks the product up in the store and opens its purchase flow. */
    fun purchaseProductDetails(methodName: String, activity: Activity, productId: String, productIds: List<String>, type: String) {
        val client = mBillingClient
        if (client == null) {
            CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperPurchaseSelectedProductClosure3x1(activity))
            return
        }
        if (!client.isReady) {
            CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperPurchaseSelectedProductClosure2x3(activity))
            return
        }
        if (productId !in productIds) {
            notifyProductNotFound(productId)
            return
        }
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                ProductPurchaseHelperPurchaseSelectedProductProductDetailsResultClosure2x1(
                    client, detailsParams(listOf(productId), type)
                ).invoke(this)
            }
            val details = result.productDetailsList?.firstOrNull()
            if (details == null) {
                logBillingResult("$methodName: ", result.billingResult)
                notifyProductNotFound(productId)
                return@launch
            }
            val info = toProductInfo(details).also { productInfoList[it.id] = it }
            currentProductId = info.id
            val params = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
                .apply { info.offerToken?.let { setOfferToken(it) } }.build()
            val launch = client.launchBillingFlow(
                activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(params)).build()
            )
            logBillingResult("$methodName: ", launch)
            if (launch.responseCode == BillingClient.BillingResponseCode.OK) {
                launch(block = ProductPurchaseHelperPurchaseSelectedProductClosure2x1x1())
            } else {
                notifyFailed("$methodName: ${launch.responseCode}")
            }
        }
    }

    private fun notifyProductNotFound(productId: String) {
        CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperPurchaseSelectedProductClosure2x2x1(productId))
        CoroutineScope(Dispatchers.Main).launch(
            block = com.example.app.ads.helper.purchase.ProductPurchaseHelperPurchaseSelectedProductClosure2x2(productId)
        )
    }

    private fun notifyFailed(message: String) {
        mPurchaseListener?.onPurchaseError(message)
        mPurchaseListener?.onPurchaseFailed(message)
    }

    private fun onPurchasesUpdated(context: Context, result: BillingResult, purchases: MutableList<Purchase>?) {
        logBillingResult("onPurchasesUpdated: ", result)
        when (result.responseCode) {
            BillingClient.BillingResponseCode.OK ->
                CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperInitBillingClientClosure1x1(purchases, context))

            BillingClient.BillingResponseCode.USER_CANCELED -> main.post {
                mPurchaseListener?.onPurchaseCanceled()
                mPurchaseListener?.onPurchaseCancelled()
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> loadPurchases(context) {
                mPurchaseListener?.onPurchaseRestored()
                mBillingListener?.onBillingUnavailable()
            }

            else -> main.post { notifyFailed(result.debugMessage.ifEmpty { "Billing response ${result.responseCode}" }) }
        }
    }

    /** A purchase the store made: the state is saved, the screens hear it, then it is acknowledged. */
    fun handlePurchase(context: Context, purchase: Purchase) {
        when (purchase.purchaseState) {
            Purchase.PurchaseState.PURCHASED -> {
                val store = NotificationDataStore(context)
                if (purchase.products.any { it in lifetimeProductIds }) store.isLifetimePurchased = true
                else store.isSubscribed = true
                mPurchaseListener?.onPurchased(purchase)
                mPurchaseListener?.onPurchasedSuccess(purchase)
                mPurchaseListener?.onPurchaseSuccess(purchase)
                mBillingListener?.onPurchaseCompleted(purchase)
                CoroutineScope(Dispatchers.Main).launch(block = ProductPurchaseHelperHandlePurchaseClosure(purchase))
            }

            Purchase.PurchaseState.PENDING -> mPurchaseListener?.onPurchasePending()
        }
    }

    suspend fun handleNonConsumablePurchase(purchase: Purchase) {
        if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged) return
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken)
        val result = withContext(Dispatchers.IO) {
            ProductPurchaseHelperAcknowledgePurchaseAckPurchaseResultClosure(params).invoke(this)
        }
        result?.let { logBillingResult("acknowledgePurchase: ", it) }
    }

    suspend fun handleConsumablePurchase(purchase: Purchase) {
        val client = mBillingClient ?: return
        val result = withContext(Dispatchers.IO) {
            client.consumePurchase(ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build())
        }
        logBillingResult("consumePurchase: ", result.billingResult)
    }

    // ---------------- Logs and errors ----------------

    fun logBillingResult(methodName: String, billingResult: BillingResult) {
        AdLogger.info(TAG, "$methodName${billingResult.responseCode} ${billingResult.debugMessage}")
    }

    fun String.logResult(billingResult: BillingResult) = logBillingResult(this, billingResult)

    fun logPurchases(methodName: String, purchases: List<Purchase>) {
        AdLogger.info(TAG, "$methodName: purchases ${purchases.map { it.products }}")
    }

    fun showError(activity: Activity, messageResId: Int) {
        Log.e(TAG, "showError: ${activity.getString(messageResId)}")
        Toast.makeText(activity, activity.getString(messageResId), Toast.LENGTH_SHORT).show()
    }
}

/** The product of a plan with its prices and offer, as the paywall screens read it. */
typealias ProductInfo = ProductPurchaseHelper.ProductInfo
