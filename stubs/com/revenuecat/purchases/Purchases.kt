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

enum class PackageType { CUSTOM, LIFETIME, ANNUAL, SIX_MONTH, THREE_MONTH, TWO_MONTH, MONTHLY, WEEKLY }

class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)

class StoreProduct(val id: String, val price: Price)

class Package(val packageType: PackageType, val product: StoreProduct)

class Offering(val identifier: String, val availablePackages: List<Package>)

class Offerings(val current: Offering?)

/** The customer: no active entitlement or subscription. */
class CustomerInfo

class PurchasesError(val code: Int, val message: String)

interface ReceiveOfferingsCallback {
    fun onReceived(offerings: Offerings)
    fun onError(error: PurchasesError)
}

class PurchasesConfiguration private constructor() {
    class Builder(context: Context, apiKey: String) {
        fun build() = PurchasesConfiguration()
    }
}

class Purchases private constructor() {
    private val main = Handler(Looper.getMainLooper())

    /** The subscriber attributes: taken and not used, as there is no backend. */
    fun setFirebaseAppInstanceID(id: String?) {
    }

    fun setFBAnonymousID(id: String?) {
    }

    fun getOfferings(callback: ReceiveOfferingsCallback) {
        val packages = BillingStandIn.products().map { details -> toPackage(details) }
        val current = Offering("default", packages)
        main.post { callback.onReceived(Offerings(current)) }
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
        return Package(type, StoreProduct(details.productId, price))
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
            Purchases().also { instance = it }
    }
}
