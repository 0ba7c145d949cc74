/*
 * Keeps process-wide ad state as top-level mutable properties, shared by all code that reads or
 * writes them, plus small helpers: registering test devices with the Mobile Ads SDK, showing or
 * hiding views, reading string resources and running a callback after the next layout.
 */
package com.example.app.ads.helper

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.revenuecat.purchases.CustomerInfo

var adsEnabled = true

/**
 * Builds the list from one fixed id followed by the passed ids, then applies it globally,
 * replacing any earlier request configuration.
 */
fun configureTestDevices(vararg fDeviceId: String) {
    val testDeviceIds = mutableListOf(
        "B3EEABB8EE11C2BE770B684D95219ECB"
    ).apply {
        addAll(fDeviceId)
    }
    val configuration = RequestConfiguration.Builder()
        .setTestDeviceIds(testDeviceIds)
        .build()
    MobileAds.setRequestConfiguration(configuration)
}

/**
 * Writes visibility only when it differs, hiding with GONE so the view takes no space, and returns
 * the view for chaining.
 */
fun View.setVisible(visible: Boolean): View {
    if (visible) {
        if (this.visibility != View.VISIBLE) this.visibility = View.VISIBLE
    } else {
        if (this.visibility != View.GONE) this.visibility = View.GONE
    }
    return this
}

fun Context.getStringRes(resId: Int): String {
    return this.resources.getString(resId)
}

var interstitialShown: Boolean = false

var rewardLoaded = false

var appOpenLoaded = false

var premiumActive = false

internal var interstitialLoading = false

var lastAdUnitId: String? = null

var nativeAds = ArrayList<Any>()
var interstitialAds = ArrayList<Any>()
var rewardedAds = ArrayList<Any>()
var appOpenAds = ArrayList<Any>()
var bannerAds = ArrayList<Any>()
var nativeAdvancedAds = ArrayList<Any>()
var splashAds = ArrayList<Any>()
var canShowAds = true

var dialogShowing = false

val pendingCallbacks: ArrayList<Any> = ArrayList()

internal var customerInfo: CustomerInfo? = null

internal var onDialogActivityDismiss: () -> Unit = {}

/**
 * The listener removes itself before calling back, so the callback runs once, on the first global
 * layout after registration.
 */
inline fun View.runOnceAfterLayout(crossinline callback: () -> Unit) {
    this.viewTreeObserver.addOnGlobalLayoutListener(
        object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                this@runOnceAfterLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        })
}
