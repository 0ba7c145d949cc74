// Stand-in for the GMA Next-Gen SDK's native ad (see ../MobileAds.java): plain, NativeAdLoader never
// hands out an instance, so these members only give the shape the app's views are filled from.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class NativeAd {
    public enum NativeAdType {
        NATIVE,
        CUSTOM_NATIVE
    }


    private NativeAd() {
    }

    public String getHeadline() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getAdvertiser() {
        return null;
    }

    public String getCallToAction() {
        return null;
    }

    public Double getStarRating() {
        return null;
    }

    public Image getIcon() {
        return null;
    }

    public MediaContent getMediaContent() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void setAdEventCallback(NativeAdEventCallback callback) {
    }

    public void destroy() {
    }
}
