/*
 * Immutable channel record with a title, channel and image URLs, and an integer is_premium value.
 */
package com.ixsavo.control.universal.forall.tv.chromecast.newmodels.getcategorydata

import androidx.annotation.Keep

@Keep
data class Data(
    val channel_title: String,
    val channel_url: String,
    val image_url: String,
    val is_premium: Int
)
