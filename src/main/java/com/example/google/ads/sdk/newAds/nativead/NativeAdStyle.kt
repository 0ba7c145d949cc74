/*
 * Holds optional visual settings for a native ad view: CTA button and text colors, headline, body,
 * advertiser and rating colors, card look and padding, and drawables for the CTA and the ad label.
 */
package com.example.google.ads.sdk.newAds.nativead

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable

/**
 * Every field defaults to null, so a style only needs to set the attributes it changes.
 */
data class NativeAdStyle(

    // -------- Button --------
    val ctaBackgroundColor: Int? = null,
    val ctaButtonTextColor: ColorStateList? = null,
    val bodyTextColor: Int? = null,

    val advertiserColor: Int? = null,

    val headlineColor: Int? = null,

    val ratingPrimaryColor: Int? = null,

    // -------- Card --------
    val cardBackgroundColor: Int? = null,
    val cardElevation: Float? = null,
    val cardRadius: Float? = null,
    val cardUseCompatPadding: Boolean? = null,

    val cardContentPaddingLeft : Int? = null,
    val cardContentPaddingTop : Int? = null,
    val cardContentPaddingRight : Int? = null,
    val cardContentPaddingBottom : Int? = null,

    val ctaButtonDrawable : Drawable? = null,
    val adLabelDrawable : Drawable? = null
)
