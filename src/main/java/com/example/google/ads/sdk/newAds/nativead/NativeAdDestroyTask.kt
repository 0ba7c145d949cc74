/*
 * Runnable that destroys a NativeAd; any Exception from destroy() is caught and its message is
 * logged under the controller's log tag instead of being rethrown.
 */
package com.example.google.ads.sdk.newAds.nativead

import com.example.app.ads.helper.utils.AdLogger
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd

class NativeAdDestroyTask(
    private val nativeAd: NativeAd,
    private val controller: NativeAdController
) : Runnable {

    override fun run() {
        try {
            nativeAd.destroy()
        } catch (e: Exception) {
            AdLogger.logMessage(controller.getLogTag(), "Destroy failed: ${e.message}")
        }
    }
}
