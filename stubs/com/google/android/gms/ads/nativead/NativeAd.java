// Stand-in for the Google Mobile Ads SDK's native ad (see ../AdListener): the loader stand-in
// never hands one out; the members are the ones the app reads from a loaded ad.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {
    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract void destroy();
}
