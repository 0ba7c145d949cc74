package com.example.google.ads.sdk.newAds.nativead

import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import c8.show
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView

class PopulateNativeAdAction(
    private val layout: ConstraintLayout?,
    private val view: NativeAdView,
    private val controller: NativeAdController
) : () -> Unit {

    private fun populateNativeAd() {
        layout?.addView(view)
        layout?.show()
        controller.getBinding()?.cardView?.show()
        controller.adsFrameContainer?.show()

        // The loading flag is cleared only after the view is attached and shown.
        controller.setAdLoadingStatus("populate", is_ad_loading = false, is_populate_called = true)

        Log.i(
            controller.logTag,
            "${controller.getAdPlacement()} populateNativeAd End"
        )

        // Reload is triggered only after populate has run and the status is updated.
        if (controller.isNeedToAttachLifecycle) controller.reloadAd()
    }

    override fun invoke() {
        populateNativeAd()
    }
}
