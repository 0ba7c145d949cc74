/*
 * Shows a message dialog after a purchase, whose close callback does nothing. Also holds
 * file-private lists: purchases, one ad-removal product identifier and three subscription product
 * identifiers.
 */
package com.ixsavo.control.universal.forall.tv.inapp

import android.app.Activity

import com.ixsavo.control.universal.forall.tv.R

import dialog.MessageDialog

fun Activity.showPurchaseSuccess() {
    val title = getString(R.string.app_name)
    val message = resources.getString(R.string.remove_ads_msg)
    MessageDialog(this, message) {
    }.show()
}

private val purchases = ArrayList<Any>()
private val removeAdsProductIds: List<String> = listOf(
    "com.remotecontrolfortv.adremoved"
)

private val subscriptionProductIds: List<String> = listOf(
    "com.remotecontrolfortv.weekly",
    "com.remotecontrolfortv.monthly.lowprice",
    "com.remotecontrolfortv.yearly.lowprice"
)
