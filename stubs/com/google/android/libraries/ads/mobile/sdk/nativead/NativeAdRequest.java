// Stand-in for the GMA Next-Gen SDK's native ad request (see NativeAdLoader).
package com.google.android.libraries.ads.mobile.sdk.nativead;

import android.os.Bundle;
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesPlacement;
import com.google.android.libraries.ads.mobile.sdk.common.AdRequest;
import com.google.android.libraries.ads.mobile.sdk.common.VideoOptions;
import java.util.List;

public final class NativeAdRequest extends AdRequest {
    private final List<NativeAd.NativeAdType> nativeAdTypes;

    private NativeAdRequest(String adUnitId, Bundle extras, List<NativeAd.NativeAdType> nativeAdTypes) {
        super(adUnitId, extras);
        this.nativeAdTypes = nativeAdTypes;
    }

    public List<NativeAd.NativeAdType> getNativeAdTypes() {
        return nativeAdTypes;
    }

    public static final class Builder {
        private final String adUnitId;
        private final List<NativeAd.NativeAdType> nativeAdTypes;
        private Bundle extras = new Bundle();

        public Builder(String adUnitId, List<NativeAd.NativeAdType> nativeAdTypes) {
            this.adUnitId = adUnitId;
            this.nativeAdTypes = nativeAdTypes;
        }

        public Builder setAdChoicesPlacement(AdChoicesPlacement placement) {
            return this;
        }

        public Builder setVideoOptions(VideoOptions videoOptions) {
            return this;
        }

        public Builder setGoogleExtrasBundle(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public NativeAdRequest build() {
            return new NativeAdRequest(adUnitId, extras, nativeAdTypes);
        }
    }
}
