package com.example.google.ads.sdk.newAds.nativead

import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import extensions.show
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

class PopulateNativeAdAction(
    private val layout: ConstraintLayout?,
    private val view: NativeAdView,
    private val controller: NativeAdController
) : () -> Unit {

    private fun populateNativeAd() {
        layout?.addView(view)
        layout?.show()
        controller.mBinding?.nativeAdCard?.show()
        controller.getAdsFrameContainer()?.show()

        // The loading flag is cleared only after the view is attached and shown.
        controller.updateStatusModel("populate", isAdLoadingRunning = false)

        Log.i(
            controller.getLogTag(),
            "${controller.getAdPlacement()} populateNativeAd End"
        )

        // The lifecycle is attached only after populate has run and the status is updated, so the
        // next resume reloads the placement.
        if (controller.isNeedToAttachLifecycle()) controller.attachLifeCycle()
    }

    override fun invoke() {
        populateNativeAd()
    }
}
