/*
 * Enumerates six banner size choices, ending with an adaptive one.
 */
package com.example.google.ads.sdk.newAds.banner

enum class BannerAdSize {
    BANNER,
    LARGE_BANNER,
    MEDIUM_RECTANGLE,
    FULL_BANNER,
    LEADERBOARD,
    ADAPTIVE_BANNER
}
