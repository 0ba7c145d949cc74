// Stand-in for Google Play Billing (com.android.billingclient:billing-ktx), which is not served.
// Only the members the app calls. It answers unpaid: the store's catalogue (BillingStandIn) gives
// the products and prices, no purchase is owned, and every purchase flow ends USER_CANCELED. Only a
// test's own call to BillingStandIn.setOwned makes a purchase owned.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val DEVELOPER_ERROR = 5
        const val ITEM_ALREADY_OWNED = 7
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object SkuType {
        const val INAPP = "inapp"
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enablePendingPurchases(): Builder = this
        fun build(): BillingClient = BillingClient(listener)
    }

    private val main = Handler(Looper.getMainLooper())

    var isReady: Boolean = false
        private set

    fun startConnection(stateListener: BillingClientStateListener) {
        isReady = true
        main.post { stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK)) }
    }

    internal fun queryDetails(params: QueryProductDetailsParams): ProductDetailsResult {
        if (!isReady) return ProductDetailsResult(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), null)
        val found = params.productList.mapNotNull { wanted ->
            BillingStandIn.product(wanted.productId)?.takeIf { it.productType == wanted.productType }
        }
        return ProductDetailsResult(BillingResult.of(BillingResponseCode.OK), found)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        if (!isReady) {
            listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED), mutableListOf())
            return
        }
        listener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), BillingStandIn.owned(params.productType))
    }

    /** The flow opens and the user leaves it: the listener hears USER_CANCELED with no purchase. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return BillingResult.of(BillingResponseCode.SERVICE_DISCONNECTED)
        if (params.productDetailsParamsList.isEmpty()) return BillingResult.of(BillingResponseCode.DEVELOPER_ERROR)
        BillingStandIn.launchedFlows.add(params.productDetailsParamsList.first().productDetails.productId)
        main.post { listener?.onPurchasesUpdated(BillingResult.of(BillingResponseCode.USER_CANCELED), null) }
        return BillingResult.of(BillingResponseCode.OK)
    }

    internal fun acknowledge(params: AcknowledgePurchaseParams): BillingResult {
        val purchase = BillingStandIn.byToken(params.purchaseToken)
            ?: return BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED)
        purchase.isAcknowledged = true
        return BillingResult.of(BillingResponseCode.OK)
    }

    internal fun consume(params: ConsumeParams): ConsumeResult {
        val purchase = BillingStandIn.byToken(params.purchaseToken)
            ?: return ConsumeResult(BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED), null)
        BillingStandIn.release(purchase)
        return ConsumeResult(BillingResult.of(BillingResponseCode.OK), params.purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)
    }
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    queryDetails(params)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult = acknowledge(params)

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult = consume(params)

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder {
        private var code = BillingClient.BillingResponseCode.OK
        fun setResponseCode(code: Int) = apply { this.code = code }
        fun build() = BillingResult(code, "")
    }

    override fun toString() = "BillingResult(responseCode=$responseCode, debugMessage=$debugMessage)"

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
        internal fun of(code: Int) = BillingResult(code, "")
    }
}

data class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

data class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var id = ""
            private var type = BillingClient.ProductType.SUBS
            fun setProductId(productId: String) = apply { id = productId }
            fun setProductType(productType: String) = apply { type = productType }
            fun build() = Product(id, type)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list: List<Product> = emptyList()
        fun setProductList(productList: List<Product>) = apply { list = productList }
        fun build() = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var type = BillingClient.ProductType.SUBS
        fun setProductType(productType: String) = apply { type = productType }
        fun build() = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder {
            private var details: ProductDetails? = null
            private var token: String? = null
            fun setProductDetails(productDetails: ProductDetails) = apply { details = productDetails }
            fun setOfferToken(offerToken: String) = apply { token = offerToken }
            fun build() = ProductDetailsParams(details ?: error("ProductDetails is required"), token)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder {
        private var list: List<ProductDetailsParams> = emptyList()
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list }
        fun build() = BillingFlowParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String) = apply { token = purchaseToken }
        fun build() = ConsumeParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ProductDetails internal constructor(
    val productId: String,
    val productType: String,
    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class OneTimePurchaseOfferDetails internal constructor(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
    )

    class SubscriptionOfferDetails internal constructor(
        val offerId: String?,
        val offerToken: String,
        val pricingPhases: PricingPhases,
    )

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String,
    )

    override fun toString() = "ProductDetails(productId=$productId, productType=$productType)"
}

class Purchase internal constructor(
    val products: List<String>,
    val purchaseToken: String,
    val orderId: String?,
    val packageName: String,
    val purchaseTime: Long,
    val isAutoRenewing: Boolean,
) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }

    var isAcknowledged: Boolean = false
        internal set
    val purchaseState: Int get() = PurchaseState.PURCHASED
    val originalJson: String
        get() = org.json.JSONObject()
            .put("orderId", orderId).put("packageName", packageName).put("productId", products.firstOrNull())
            .put("purchaseTime", purchaseTime).put("purchaseState", 0).put("purchaseToken", purchaseToken)
            .put("autoRenewing", isAutoRenewing).put("acknowledged", isAcknowledged).toString()

    override fun toString() = "Purchase(products=$products, orderId=$orderId)"
}
