package ui.banner

import android.graphics.drawable.Drawable

/**
 * Every field defaults to null, so a caller sets only the style values it needs.
 */
data class BannerAdStyle(
    val fCardBackgroundColor: Int? = null,
    val fCardElevation: Float? = null,
    val fCardRadius: Float? = null,
    val fCardUseCompatPadding: Boolean? = null,
    val fCardContentPaddingLeft: Int? = null,
    val fCardContentPaddingTop: Int? = null,
    val fCardContentPaddingRight: Int? = null,
    val fCardContentPaddingBottom: Int? = null,
    val fCtaButtonDrawable: Drawable? = null,
    val fAdLabelDrawable: Drawable? = null
)
