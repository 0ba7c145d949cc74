/*
 * One ad id with its floor, event name and optional loaded ad.
 */
package app.ads3

import com.google.android.libraries.ads.mobile.sdk.interstitial.InterstitialAd

data class InterAdModel(
    val adId: String,
    val eventName: String,
    val floor: Int,
    val ad: InterstitialAd? = null
)
