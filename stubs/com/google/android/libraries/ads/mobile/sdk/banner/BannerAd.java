// Stand-in for the GMA Next-Gen SDK's loaded banner (see AdView): never handed out.
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class BannerAd {

    private BannerAd() {
    }

    public AdSize getAdSize() {
        return null;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void setAdEventCallback(BannerAdEventCallback callback) {
    }
}
