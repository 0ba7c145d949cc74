// Stand-in for RevenueCat (com.revenuecat.purchases:purchases), which is not served (it rests on Play
// Billing). Only the members the app calls. Its offerings are built from the Play Billing
// stand-in's catalogue (one package per product, typed by its billing period); the customer has no
// active entitlement or subscription, so it answers unpaid.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingStandIn
import com.android.billingclient.api.ProductDetails

enum class PackageType(val identifier: String?) {
    UNKNOWN(null), CUSTOM(null), LIFETIME("\$rc_lifetime"), ANNUAL("\$rc_annual"), SIX_MONTH("\$rc_six_month"),
    THREE_MONTH("\$rc_three_month"), TWO_MONTH("\$rc_two_month"), MONTHLY("\$rc_monthly"), WEEKLY("\$rc_weekly")
}

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class StoreProduct(val id: String, val price: Price, val period: String?)

class Package(val identifier: String, val packageType: PackageType, val product: StoreProduct, val offering: String)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?, val all: Map<String, Offering>)

/** The customer: no active entitlement or subscription. */
class CustomerInfo(val activeSubscriptions: Set<String>)

class PurchasesError(val code: Int, val message: String)

interface ReceiveOfferingsCallback {
    fun onReceived(offerings: Offerings)
    fun onError(error: PurchasesError)
}

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}

class Purchases private constructor(val configuration: PurchasesConfiguration) {
    private val main = Handler(Looper.getMainLooper())
    private val attributes = HashMap<String, String?>()

    fun setFirebaseAppInstanceID(id: String?) {
        attributes["\$firebaseAppInstanceId"] = id
    }

    fun setFBAnonymousID(id: String?) {
        attributes["\$fbAnonId"] = id
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        val packages = BillingStandIn.products().map { details -> toPackage(details) }
        val current = Offering("default", packages)
        main.post { callback.onReceived(Offerings(current, mapOf(current.identifier to current))) }
    }

    private fun toPackage(details: ProductDetails): Package {
        val phase = details.subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()
        val oneTime = details.oneTimePurchaseOfferDetails
        val price = if (phase != null) Price(phase.formattedPrice, phase.priceAmountMicros, phase.priceCurrencyCode)
        else Price(oneTime?.formattedPrice.orEmpty(), oneTime?.priceAmountMicros ?: 0, oneTime?.priceCurrencyCode.orEmpty())
        val type = when {
            details.productType == BillingClient.ProductType.INAPP -> PackageType.LIFETIME
            phase?.billingPeriod == "P1W" -> PackageType.WEEKLY
            phase?.billingPeriod == "P1M" -> PackageType.MONTHLY
            phase?.billingPeriod == "P2M" -> PackageType.TWO_MONTH
            phase?.billingPeriod == "P3M" -> PackageType.THREE_MONTH
            phase?.billingPeriod == "P6M" -> PackageType.SIX_MONTH
            phase?.billingPeriod == "P1Y" -> PackageType.ANNUAL
            else -> PackageType.CUSTOM
        }
        return Package(type.identifier ?: details.productId, type, StoreProduct(details.productId, price, phase?.billingPeriod), "default")
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val isConfigured: Boolean get() = instance != null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance."
            )

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}
