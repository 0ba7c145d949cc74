/*
 * Enumerates five native ad layouts; the full-screen activity requests CUSTOM.
 */
package com.example.google.ads.sdk.newAds.nativead

enum class NativeAdType {
    BIG,
    MEDIUM,
    CUSTOM,
    FULL_SCREEN,
    FULL_SCREEN_NATIVE
}
