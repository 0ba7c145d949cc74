package com.example.app.ads.helper.revenuecat

import android.content.Context
import android.util.Log
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.ReceiveOfferingsCallback

/** A package of the current offering: [identifier] is the store product id the package sells. */
data class RevenueCatPackage(
    val identifier: String,
    val packageType: PackageType,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val currencyCode: String,
)

/** The store product of a package, with its price. */
data class RevenueCatProduct(
    val productId: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val currencyCode: String,
)

private const val TAG = "RevenueCat"

private var packages: List<RevenueCatPackage> = emptyList()
private var offeringsLoaded = false
private var offeringsLoading = false
private val waitingBlocks = ArrayList<() -> Unit>()

/** Configures RevenueCat with the app's key and loads the offerings. */
fun initRevenueCat(context: Context, apiKey: String) {
    Purchases.configure(PurchasesConfiguration.Builder(context.applicationContext ?: context, apiKey).build())
    fetchOfferings { }
}

/** Loads the current offering's packages; [onComplete] runs whether it loaded or failed. */
fun fetchOfferings(onComplete: () -> Unit) {
    waitingBlocks += onComplete
    if (!Purchases.isConfigured) {
        Log.e(TAG, "fetchOfferings: RevenueCat is not configured")
        finishLoading(emptyList())
        return
    }
    if (offeringsLoading) return
    offeringsLoading = true
    Purchases.sharedInstance.getOfferings(object : ReceiveOfferingsCallback {
        override fun onReceived(offerings: Offerings) {
            finishLoading(offerings.current?.availablePackages.orEmpty().map { pack ->
                RevenueCatPackage(
                    pack.product.id, pack.packageType, pack.product.price.formatted,
                    pack.product.price.amountMicros, pack.product.price.currencyCode
                )
            })
        }

        override fun onError(error: PurchasesError) {
            Log.e(TAG, "fetchOfferings: ${error.code} ${error.message}")
            finishLoading(packages)
        }
    })
}

private fun finishLoading(loaded: List<RevenueCatPackage>) {
    packages = loaded
    offeringsLoaded = true
    offeringsLoading = false
    val blocks = ArrayList(waitingBlocks)
    waitingBlocks.clear()
    blocks.forEach { it() }
}

/** Loads the offerings again, then runs [onComplete]. */
fun initPurchases(onComplete: () -> Unit) = fetchOfferings(onComplete)

/** Runs [block] once the offerings have loaded (or failed to load). */
fun runWhenReady(block: () -> Unit) {
    if (offeringsLoaded) block() else fetchOfferings(block)
}

fun getRevenueCatPackage(packageType: PackageType): RevenueCatPackage? =
    packages.firstOrNull { it.packageType == packageType }

fun getPackageDetails(packageType: PackageType): RevenueCatProduct? =
    getRevenueCatPackage(packageType)?.let {
        RevenueCatProduct(it.identifier, it.formattedPrice, it.priceAmountMicros, it.currencyCode)
    }
