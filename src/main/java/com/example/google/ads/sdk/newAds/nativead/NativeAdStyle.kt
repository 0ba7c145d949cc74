package com.example.google.ads.sdk.newAds.nativead

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * Every field defaults to null, so a style sets only what it overrides.
 */
data class NativeAdStyle(

    // -------- Button --------
    val fCtaButtonColor: Int? = null,
    val fCtaButtonTextColor: ColorStateList? = null,
    val fBodyTextColor: Int? = null,

    val fAdvertiserColor: Int? = null,

    val fHeadlineColor: Int? = null,

    val fRatingPrimaryColor: Int? = null,

    // -------- Card --------
    val fCardBackgroundColor: Int? = null,
    val fCardElevation: Float? = null,
    val fCardRadius: Float? = null,
    val fCardUseCompatPadding: Boolean? = null,

    val fCardContentPaddingLeft : Int? = null,
    val fCardContentPaddingTop : Int? = null,
    val fCardContentPaddingRight : Int? = null,
    val fCardContentPaddingBottom : Int? = null,

    val fCtaButtonDrawable : Drawable? = null,
    val fAdLabelDrawable : Drawable? = null
)
