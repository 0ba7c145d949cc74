// Stand-in for the GMA Next-Gen SDK's native-ad events (see NativeAd).
package com.google.android.libraries.ads.mobile.sdk.nativead;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public interface NativeAdEventCallback extends FullScreenContentCallback {
}
