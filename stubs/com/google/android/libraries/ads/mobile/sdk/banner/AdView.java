// Stand-in for the GMA Next-Gen SDK's banner view (see ../MobileAds.java): a plain FrameLayout whose
// every load ends in onAdFailedToLoad (no fill), so it never holds a banner.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.google.android.libraries.ads.mobile.sdk.common.AdLoadCallback;
import com.google.android.libraries.ads.mobile.sdk.common.NoFill;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(BannerAdRequest request, AdLoadCallback<BannerAd> callback) {
        NoFill.report(request, callback);
    }

    public BannerAd getBannerAd() {
        return null;
    }

    public void destroy() {
    }
}
