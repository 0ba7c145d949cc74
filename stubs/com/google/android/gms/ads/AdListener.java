// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads), which no served
// registry has: plain, it serves no ad; a banner or interstitial load ends in onAdFailedToLoad (no
// fill), which reaches the old form (error code) too.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    /** The form of SDK versions up to 19. */
    public void onAdFailedToLoad(int errorCode) {
    }

    /** By default hands the failure on to the old form, as the SDK did while both existed. */
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        onAdFailedToLoad(loadAdError.getCode());
    }

    public void onAdOpened() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
