package ui.banner

/**
 * What a banner placement reports back. Every method has an empty default, so a caller overrides
 * only what it waits on.
 */
interface BannerCallback {
    fun onAdLoaded() {}

    fun onAdFailed() {}

    fun onAdImpression() {}

    fun onAdClicked() {}

    fun onAdOpened() {}

    fun onAdClosed() {}
}
