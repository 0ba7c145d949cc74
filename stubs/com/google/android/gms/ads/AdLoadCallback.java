// Stand-in for the Google Mobile Ads SDK's load callback of the full-screen formats (see
// AdListener): with the stand-in every load ends in onAdFailedToLoad (no fill).
package com.google.android.gms.ads;

public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
