package com.example.app.ads.helper.purchase

import android.content.Context
import android.os.Looper
import com.android.billingclient.api.BillingStandIn
import com.example.app.ads.helper.purchase.product.ProductPurchaseHelper
import java.io.File
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** The store holds the catalogue of stubs/standin/billing; the helper has loaded it, as the splash does. */
fun loadStoreProducts(context: Context) {
    // the helper keeps its client and products for the life of the process: drop them, as a new process would
    ProductPurchaseHelper.mBillingClient = null
    ProductPurchaseHelper::class.java.getDeclaredField("productsLoaded").apply { isAccessible = true }.setBoolean(null, false)
    BillingStandIn.reset()
    BillingStandIn.loadCatalogue(File("stubs/standin/billing/catalog.json").readText())
    var ready = false
    ProductPurchaseHelper.fetchProducts(context) { ready = true }
    waitFor { ready }
}

/** Runs the main looper until [condition] holds (billing work hops between IO and main). */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!condition() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    assertTrue("timed out", condition())
}

/** The remote config's paywall section ("vasu_subscription_config"); "{}" gives its defaults back. */
fun setPaywallConfig(context: Context, section: String) {
    com.example.app.ads.helper.remoteconfig.RemoteConfig.saveConfig(context, """{"vasu_subscription_config":$section}""", "", "")
}

/**
 * Launches the app's paywall as the subscription launcher does and returns the screen it started;
 * [onFinish] hears (purchased, restored, plan, price).
 */
fun launchPaywall(host: android.app.Activity, isFromSplash: Boolean, onFinish: (List<Any?>) -> Unit): android.content.Intent {
    VasuSubscriptionConfig.createActivityData(host, "com.ixsavo.control.universal.forall.tv", "14.0", "TEST")
        .setAppLanguageCode("en")
        .launchScreen(
            isBackAllow = false, isFromSplash = isFromSplash, isUserLogin = true,
            onAdEvent = {}, isOnClose = { _, next -> next() }, onScreenOpen = {},
            onScreenFinish = { purchased, restored, plan, price -> onFinish(listOf(purchased, restored, plan, price)) },
            onError = {},
        )
    shadowOf(Looper.getMainLooper()).idle()
    return shadowOf(host).nextStartedActivity
}
