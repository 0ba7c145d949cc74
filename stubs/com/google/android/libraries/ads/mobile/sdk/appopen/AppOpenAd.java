// Stand-in for the GMA Next-Gen SDK's app-open ad (see ../MobileAds.java): plain, every load ends in
// onAdFailedToLoad (no fill), so no instance is ever handed to the app.
package com.google.android.libraries.ads.mobile.sdk.appopen;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.NoFill;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class AppOpenAd {
    private AppOpenAdEventCallback adEventCallback;

    private AppOpenAd() {
    }

    public static void load(AdRequest adRequest, AdLoadCallback<AppOpenAd> adLoadCallback) {
        NoFill.report(adRequest, adLoadCallback);
    }

    public AppOpenAdEventCallback getAdEventCallback() {
        return adEventCallback;
    }

    public void setAdEventCallback(AppOpenAdEventCallback callback) {
        this.adEventCallback = callback;
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void show(Activity activity) {
    }

    public void destroy() {
    }
}
