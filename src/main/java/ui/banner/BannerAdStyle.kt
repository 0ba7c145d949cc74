/*
 * Optional styling for the banner card; BannerAdManager replaces each null color, elevation,
 * radius, compat padding or padding value with a default.
 */
package ui.banner

import android.graphics.drawable.Drawable

data class BannerAdStyle(
    val backgroundColor: Int? = null,
    val cardElevation: Float? = null,
    val cardRadius: Float? = null,
    val useCompatPadding: Boolean? = null,
    val paddingStart: Int? = null,
    val paddingTop: Int? = null,
    val paddingEnd: Int? = null,
    val paddingBottom: Int? = null,
    val ctaButtonDrawable: Drawable? = null,
    val adLabelDrawable: Drawable? = null
)
