/*
 * Enumerates four banner kinds: normal, splash, and collapsible at bottom or top.
 */
package com.example.google.ads.sdk.newAds.banner

enum class BannerAdType {
    NORMAL,
    SPLASH,
    COLLAPSIBLE_BOTTOM,
    COLLAPSIBLE_TOP
}
