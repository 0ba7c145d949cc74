// Stand-in for the GMA Next-Gen SDK's native loader (see ../MobileAds.java): plain, every load ends
// in onAdFailedToLoad (no fill) on the main thread.
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.LoadAdError;
import com.google.android.libraries.ads.mobile.sdk.common.NoFill;

public final class NativeAdLoader {
    private NativeAdLoader() {
    }

    public static void load(NativeAdRequest request, NativeAdLoaderCallback callback) {
        NoFill.report(request, new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                callback.onAdFailedToLoad(adError);
            }
        });
    }
}
