/*
 * Shows interstitial and native ads only when a boolean preference allows it, read through
 * PrefsUtil and defaulting to true when the key is absent. Each function reads its flag at call
 * time. When the flag is false, the interstitial path calls back with (false, false) at once, and
 * the native paths hide the container. Both native functions return the NativeAdModelHelper built
 * for this activity, whether or not an ad was requested.
 */
package com.ixsavo.control.universal.forall.tv.ads

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.example.app.ads.helper.NativeAdsSize
import com.example.app.ads.helper.interstitialad.InterstitialAdHelper
import com.example.app.ads.helper.nativead.NativeAdModelHelper
import com.ixsavo.control.universal.forall.tv.R
import com.ixsavo.control.universal.forall.tv.utilities.PrefsUtil

/**
 * The caller's onAdClosed runs on both branches, so code waiting on it can always continue; on the
 * hidden branch both arguments are false.
 */
fun Activity.showInterAd(
    showLoader: Boolean = true,
    onAdClosed: (interAdShowed: Boolean, onDismiss: Boolean) -> Unit
) {
    val key = getString(R.string.key_ads_visibility_inter)
    val isAdVisible = (PrefsUtil.getPrefs(application).getBoolean(key, true))

    println("AdShowingFlag : Inter ==> $isAdVisible")

    if (isAdVisible) {

        InterstitialAdHelper.u(
            this, showLoader, false
        ) { interAdShowed, onDismiss ->
            onAdClosed(interAdShowed, onDismiss)
            // Runs after the caller's callback returns, so the caller's work happens first.
            InterstitialAdHelper.l()
        }

    } else {
        onAdClosed(false, false)
    }
}

/**
 * A top-level counter shared by every showNativeAd call in the process and never reset; it only
 * feeds the log line below.
 */
private var nativeAdLoadCount = 0

fun Activity.showNativeAd(containerLayout: FrameLayout): NativeAdModelHelper = NativeAdModelHelper(this).apply {
    val key = getString(R.string.key_ads_visibility_native)
    val isAdVisible = (PrefsUtil.getPrefs(application).getBoolean(key, true))
    println("AdShowingFlag : Native ==> $isAdVisible")

    if (isAdVisible) {
        // Post-increment logs the value before adding one, so the first call prints 0.
        println("native ad load counter :  =====> call : ${nativeAdLoadCount++}")
        // Set before the request so a container hidden by an earlier false flag is shown again.
        containerLayout.visibility = View.VISIBLE
        this.g(
            nativeAdsSize = NativeAdsSize.Custom,
            nativeAdContainerLayout = containerLayout,
            adView = LayoutInflater.from(this@showNativeAd)
                .inflate(R.layout._layout_google_native_ad_custom_big_home, null),
            shimmerView = LayoutInflater.from(this@showNativeAd).inflate(R.layout.layout_native_shimmer, null),
            numberOfLoadCallAllowed = 1,
            isAdRequired = true,
            isAdRequiredWhenInternetOff = true,
            isAdAlwaysExpired = false,
            isLoggingRequired = true,
            onNativeAdLoaded = {},
            onAdClosed = {},
            onAdFailed = {},
            onAdClicked = {},
        )
    } else {
        // GONE rather than INVISIBLE, so the empty container takes no layout space.
        containerLayout.visibility = View.GONE
    }
}


fun Activity.showNativeAdSmall(
    containerLayout: FrameLayout,
    isDarkMode: Boolean
): NativeAdModelHelper = NativeAdModelHelper(this).apply {
    // Inflated before the flag is read, so this view is created even when the ad is hidden.
    val adView = if (isDarkMode) {
        LayoutInflater.from(this@showNativeAdSmall).inflate(R.layout.native_small_dark, null)
    } else {
        LayoutInflater.from(this@showNativeAdSmall).inflate(R.layout.native_small_light, null)
    }

    val key = getString(R.string.key_ads_visibility_native)
    val isAdVisible = (PrefsUtil.getPrefs(application).getBoolean(key, true))
    println("AdShowingFlag : Native ==> $isAdVisible")

    if (isAdVisible) {
        containerLayout.visibility = View.VISIBLE
        this.g(
            nativeAdsSize = NativeAdsSize.Custom,
            nativeAdContainerLayout = containerLayout,
            adView = adView,
            shimmerView = LayoutInflater.from(this@showNativeAdSmall)
                .inflate(R.layout.native_small_shimmer, null),
            numberOfLoadCallAllowed = 1,
            isAdRequired = true,
            isAdRequiredWhenInternetOff = true,
            isAdAlwaysExpired = false,
            isLoggingRequired = true,
            onNativeAdLoaded = {},
            onAdClosed = {},
            onAdFailed = {},
            onAdClicked = {}
        )
    } else {
        containerLayout.visibility = View.GONE
    }
}
