package com.ads.admob.helper.adnative

import android.app.Activity
import kotlin.jvm.internal.Ref
import listener.AdLoadCallback

/**
 * Holds the position of the ad unit that just failed, so the next try uses the unit at index + 1.
 */
class OnAdFailedToLoadTask (
    private val index: Int,
    private val ids: List<String>,
    private val done: Ref.BooleanRef,
    private val helper: NativeAdHelper,
    private val activity: Activity,
    private val callback: AdLoadCallback
) {
    // Moves on to the next ad unit in the list
    fun run() {
        // The same done flag object is passed on, so every step shares one flag.
        NativeAdHelper.tryNextAd(ids, done, helper, activity, callback, index + 1)
    }
}
