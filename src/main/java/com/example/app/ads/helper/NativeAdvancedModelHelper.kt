package com.example.app.ads.helper

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * The helper library's full-screen native ad (written from its caller,
 * [com.example.app.ads.helper.activity.FullScreenNativeAdDialogActivity]): the ad held by the
 * library is put into the dialog's frame; with none held the dialog hears of an error and closes,
 * so its caller goes on as with no ad.
 */
class NativeAdvancedModelHelper(private val activity: FragmentActivity) {

    companion object {
        private var nativeAd: NativeAd? = null

        fun getNativeAd(): NativeAd? = nativeAd

        fun clearNativeAd() {
            nativeAd?.destroy()
            nativeAd = null
        }
    }

    fun loadNativeAdvancedAd(
        size: NativeAdsSize,
        nativeAdContainer: FrameLayout,
        showLoadingAnimation: Boolean,
        onAdLoaded: (isNeedToRemoveCloseButton: Boolean) -> Unit,
        onAdError: () -> Unit
    ) {
        val ad = nativeAd ?: return onAdError()
        nativeAdContainer.removeAllViews()
        nativeAdContainer.addView(NativeAdView(activity).apply { setNativeAd(ad) })
        onAdLoaded(false)
    }
}
