package app.paywall.event

import android.os.Bundle
import com.example.app.ads.helper.purchase.product.ProductInfo

/** The product a paywall event is about. */
data class ProductParams(
    val productId: String,
    val price: String,
    val priceAmountMicros: Long,
    val currencyCode: String,
    val billingPeriod: String,
    val freeTrialPeriod: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("product_id", productId)
        putString("price", price)
        putDouble("value", priceAmountMicros / 1_000_000.0)
        putString("currency", currencyCode)
        putString("billing_period", billingPeriod)
        putString("free_trial_period", freeTrialPeriod)
    }

    companion object {
        fun from(productInfo: ProductInfo) = ProductParams(
            productInfo.id, productInfo.formattedPrice, productInfo.priceAmountMicros,
            productInfo.priceCurrencyCode, productInfo.actualBillingPeriod, productInfo.actualFreeTrialPeriod
        )

        fun fromProductInfo(productInfo: ProductInfo) = from(productInfo)

        fun toBundle(productInfo: ProductInfo) = from(productInfo)
    }
}

/** A plan shown on a paywall: its product (null until loaded) and its plan index (0 lifetime ... 5 three months). */
data class PlanSelection(val productInfo: ProductInfo?, val index: Int)
