/*
 * One ad unit: its id, the event name used for reporting, and the app-open ad once it has loaded.
 */
package com.example.google.ads.sdk.newAds.open

import com.google.android.libraries.ads.mobile.sdk.appopen.AppOpenAd

data class OpenAdModel(
    val priorityId: Int = 0,
    val adId: String,
    val eventName: String,
    val isNotExpired : Boolean = true,
    val loadedAd: AppOpenAd? = null
)
