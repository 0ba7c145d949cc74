/*
 * Package-wide mutable subscription state, a replaceable event callback, and helpers for cleaning
 * price text.
 */
package com.example.app.ads.helper.purchase

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.paywall.event.PaywallEvent
import kotlin.text.Regex

var language = "en"
var priceAmount = ""
var currencySymbol = ""
var periodText = ""
var currencyCode = ""
var formattedPrice = ""
var subscribed = false
var trialEligible = false
var purchased = false
var expired = false
var introOffer = false
var loaded = false
var trialActive = false
var eventHandler: (PaywallEvent) -> Unit = {_ -> }

/**
 * Each call starts a new IO coroutine and returns at once, so handlers run off the caller's
 * thread, possibly out of order.
 */
fun fireSubscriptionEvent(fEventType: PaywallEvent){
    CoroutineScope(Dispatchers.IO).launch {
        eventHandler.invoke(fEventType)
    }
}

/**
 * "US$ 1,299.00" becomes "US$".
 */
fun String.removeNumericChars(): String {
    return this.replace("""[\d\s.,]+""".toRegex(), "")
}

/**
 * "1.500" becomes "1.5" and "2.00" becomes "2".
 */
fun String.trimTrailingZeros(): String {
    return this
        .replace(Regex("(\\.\\d*?[1-9])0+$"), "$1")
        .replace(Regex("\\.0+$"), "")
}
