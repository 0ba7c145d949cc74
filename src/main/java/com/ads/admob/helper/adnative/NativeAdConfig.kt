package com.ads.admob.helper.adnative

import androidx.annotation.LayoutRes
import com.ads.admob.helper.AdConfig
import com.google.android.gms.ads.nativead.NativeAdOptions

/**
 * One native placement: [primaryAdId] is its usual ad unit; while [isPrimaryEnabled], the units of
 * [primaryIds] are tried first, in order. [isNativeEnabled] switches the placement on, [layoutResId]
 * is the layout an ad is shown in, [tagId] names the placement in the log. [canReloadAds] lets a new
 * request replace an ad already shown.
 */
class NativeAdConfig(
    val primaryAdId: String,
    val primaryIds: List<String>,
    val isPrimaryEnabled: Boolean,
    val isNativeEnabled: Boolean,
    @LayoutRes val layoutResId: Int,
    val tagId: String,
    val canReloadAds: Boolean = true
) : AdConfig {
    override fun isAdsAllowed(): Boolean = isNativeEnabled

    override fun isAdsAvailable(): Boolean = primaryAdId.isNotEmpty() || primaryIds.any { it.isNotEmpty() }

    fun getRequestOptions(): NativeAdOptions =
        NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build()
}
