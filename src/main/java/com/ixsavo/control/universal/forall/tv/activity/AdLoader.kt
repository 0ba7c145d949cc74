package com.ixsavo.control.universal.forall.tv.activity

import android.app.Activity
import android.widget.FrameLayout
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.adLoading.BannerAdLoader
import com.ixsavo.control.universal.forall.tv.adLoading.NativeAdLoader

/**
 * The TV guide screens' ads: a native card ("nat_home") in their dialogs and settings, and the
 * top banner ("banner_top"). With no ad the container is hidden.
 */
object AdLoader {

    @JvmStatic
    fun loadNativeAd(activity: Activity, container: FrameLayout) {
        NativeAdLoader.showNativeAd(activity, container, "nat_home", R.layout.ad_layout_native_medium, R.layout.shimmer_layout_native_medium)
    }

    @JvmStatic
    fun loadBanner(activity: Activity, container: FrameLayout) {
        BannerAdLoader.loadBanner(activity, container, "banner_top", false)
    }
}
