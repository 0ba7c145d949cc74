package ui.banner

import com.google.android.libraries.ads.mobile.sdk.banner.AdView

/**
 * A banner request's result: the loaded view (null when the load failed) with the floor, unit id
 * and event name of the id it came from.
 */
data class BannerAdHolder(
    val adView: AdView?,
    val floor: Int,
    val adUnitId: String,
    val adName: String
)
