package com.ixsavo.control.universal.forall.tv.adLoading

import android.app.Activity
import android.widget.FrameLayout
import com.example.google.ads.sdk.newAds.nativead.NativeAdController
import com.example.google.ads.sdk.newAds.nativead.NativeAdType

/**
 * Native ads of the remote screens: loads the placement's native into [container] with the screen's
 * own ad and shimmer layouts. With no ad the container is hidden.
 */
object NativeAdLoader {

    @JvmStatic
    fun showNativeAd(activity: Activity, container: FrameLayout, placement: String, layoutResId: Int, shimmerLayoutResId: Int) {
        NativeAdController(
            context = activity,
            adPlacement = placement,
            adsFrameContainer = container,
            layoutResId = layoutResId,
            shimmerLayoutResId = shimmerLayoutResId,
            nativeAdType = NativeAdType.CUSTOM
        ).loadNativeAd("NativeAdLoader")
    }
}
