// Stand-in for the Play Store behind Google Play Billing: the catalogue of products with their
// prices (data given to the stand-in: addSubscription/addInApp, or a JSON file named by the system
// property "standin.billing.catalog", see stubs/standin/billing/catalog.json) and the purchases the
// store holds. Nothing is owned unless a test calls setOwned; a purchase flow never buys.
package com.android.billingclient.api

import java.io.File
import org.json.JSONObject

object BillingStandIn {
    private val catalogue = LinkedHashMap<String, ProductDetails>()
    private val ownedPurchases = ArrayList<Pair<String, Purchase>>()
    private var fileLoaded = false

    /** Product ids of the purchase flows that were opened (each one ended cancelled). */
    val launchedFlows = ArrayList<String>()

    @JvmStatic
    @JvmOverloads
    fun addSubscription(
        productId: String,
        formattedPrice: String,
        priceAmountMicros: Long,
        currencyCode: String,
        billingPeriod: String,
        freeTrialPeriod: String? = null,
    ) {
        val phases = ArrayList<ProductDetails.PricingPhase>()
        if (freeTrialPeriod != null) {
            phases += ProductDetails.PricingPhase("Free", 0, currencyCode, freeTrialPeriod)
        }
        phases += ProductDetails.PricingPhase(formattedPrice, priceAmountMicros, currencyCode, billingPeriod)
        val offers = ArrayList<ProductDetails.SubscriptionOfferDetails>()
        if (freeTrialPeriod != null) {
            offers += ProductDetails.SubscriptionOfferDetails(
                "free-trial", "$productId:free-trial", ProductDetails.PricingPhases(phases)
            )
        }
        offers += ProductDetails.SubscriptionOfferDetails(
            null, "$productId:base", ProductDetails.PricingPhases(listOf(phases.last()))
        )
        catalogue[productId] = ProductDetails(
            productId, BillingClient.ProductType.SUBS, null, offers
        )
    }

    @JvmStatic
    fun addInApp(productId: String, formattedPrice: String, priceAmountMicros: Long, currencyCode: String) {
        catalogue[productId] = ProductDetails(
            productId, BillingClient.ProductType.INAPP,
            ProductDetails.OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros, currencyCode), null
        )
    }

    /**
     * Catalogue as JSON: {"subs": [{"id", "price", "micros", "currency", "period", "trial"?}],
     * "inapp": [{"id", "price", "micros", "currency"}]}.
     */
    @JvmStatic
    fun loadCatalogue(json: String) {
        val root = JSONObject(json)
        root.optJSONArray("subs")?.let { subs ->
            for (i in 0 until subs.length()) {
                val p = subs.getJSONObject(i)
                addSubscription(
                    p.getString("id"), p.getString("price"), p.getLong("micros"), p.getString("currency"),
                    p.getString("period"), p.optString("trial").ifEmpty { null }
                )
            }
        }
        root.optJSONArray("inapp")?.let { inApp ->
            for (i in 0 until inApp.length()) {
                val p = inApp.getJSONObject(i)
                addInApp(p.getString("id"), p.getString("price"), p.getLong("micros"), p.getString("currency"))
            }
        }
    }

    /** Test-only: the store holds a purchase of [productId]. Nothing in the app calls this. */
    @JvmStatic
    fun setOwned(productId: String, productType: String) {
        val purchase = Purchase(
            listOf(productId), "token-$productId-${ownedPurchases.size}", "GPA.standin-${ownedPurchases.size}",
            "com.ixsavo.control.universal.forall.tv", System.currentTimeMillis(),
            productType == BillingClient.ProductType.SUBS
        )
        ownedPurchases += productType to purchase
    }

    /** Forgets the catalogue, the owned purchases and the opened flows. */
    @JvmStatic
    fun reset() {
        catalogue.clear()
        ownedPurchases.clear()
        launchedFlows.clear()
        fileLoaded = false
    }

    @JvmStatic
    fun products(): List<ProductDetails> {
        loadFileOnce()
        return catalogue.values.toList()
    }

    internal fun product(productId: String): ProductDetails? {
        loadFileOnce()
        return catalogue[productId]
    }

    internal fun owned(productType: String): MutableList<Purchase> =
        ownedPurchases.filter { it.first == productType }.map { it.second }.toMutableList()

    @JvmStatic
    fun ownedProductIds(productType: String): List<String> = owned(productType).flatMap { it.products }

    internal fun byToken(token: String): Purchase? = ownedPurchases.firstOrNull { it.second.purchaseToken == token }?.second

    internal fun release(purchase: Purchase) {
        ownedPurchases.removeAll { it.second === purchase }
    }

    private fun loadFileOnce() {
        if (fileLoaded) return
        fileLoaded = true
        val path = System.getProperty("standin.billing.catalog") ?: return
        val file = File(path)
        if (file.isFile) loadCatalogue(file.readText())
    }
}
