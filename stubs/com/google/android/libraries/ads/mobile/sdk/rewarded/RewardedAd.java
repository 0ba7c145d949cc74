// Stand-in for the GMA Next-Gen SDK's rewarded ad (see ../MobileAds.java): plain, every load ends in
// onAdFailedToLoad (no fill), so no instance is ever handed to the app.
package com.google.android.libraries.ads.mobile.sdk.rewarded;

import android.app.Activity;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.NoFill;
import com.google.android.libraries.ads.mobile.sdk.common.ResponseInfo;

public final class RewardedAd {

    private RewardedAd() {
    }

    public static void load(AdRequest adRequest, AdLoadCallback<RewardedAd> adLoadCallback) {
        NoFill.report(adRequest, adLoadCallback);
    }

    public void setAdEventCallback(RewardedAdEventCallback callback) {
    }

    public ResponseInfo getResponseInfo() {
        return null;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
    }

    public void destroy() {
    }
}
