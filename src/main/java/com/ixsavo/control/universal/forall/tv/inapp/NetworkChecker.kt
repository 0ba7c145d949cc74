package com.ixsavo.control.universal.forall.tv.inapp

import android.content.Context
import util.NetworkUtils

/** Whether the phone is online, for the subscription offer receiver. */
class NetworkChecker(private val context: Context) {
    fun isOnline(): Boolean = NetworkUtils.isOnline(context)
}
