package com.ads.admob.helper

/** The settings every ad-type helper ([AdsHelper]) asks of its placement. */
interface AdConfig {
    /** The placement's switch: when false the helper neither loads nor shows. */
    fun isAdsAllowed(): Boolean

    /** True when the placement has an ad unit to load. */
    fun isAdsAvailable(): Boolean
}
