// Stand-in for the GMA Next-Gen SDK's banner request (see AdView): the size and extras are taken
// and not used, as no ad is served.
package com.google.android.libraries.ads.mobile.sdk.banner;

import android.os.Bundle;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;

public final class BannerAdRequest extends AdRequest {
    private BannerAdRequest(String adUnitId) {
        super(adUnitId);
    }

    public static final class Builder {
        private final String adUnitId;

        public Builder(String adUnitId, AdSize adSize) {
            this.adUnitId = adUnitId;
        }

        public Builder setGoogleExtrasBundle(Bundle extras) {
            return this;
        }

        public BannerAdRequest build() {
            return new BannerAdRequest(adUnitId);
        }
    }
}
