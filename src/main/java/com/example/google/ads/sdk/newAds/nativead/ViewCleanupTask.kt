/*
 * Runnable that hides the controller's native ad card and ad frame container; either one is
 * skipped if it is null.
 */
package com.example.google.ads.sdk.newAds.nativead

import extensions.hide

class ViewCleanupTask(
    private val controller: NativeAdController
) : Runnable {

    override fun run() {
        controller.mBinding?.nativeAdCard?.hide()
        controller.getAdsFrameContainer()?.hide()
    }
}
