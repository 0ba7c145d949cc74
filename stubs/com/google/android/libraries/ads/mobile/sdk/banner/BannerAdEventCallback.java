// Stand-in for the GMA Next-Gen SDK's banner events (see AdView).
package com.google.android.libraries.ads.mobile.sdk.banner;

import com.google.android.libraries.ads.mobile.sdk.common.FullScreenContentCallback;

public interface BannerAdEventCallback extends FullScreenContentCallback {
    /** An app event the banner's creative sends (name and optional data). */
    default void onAppEvent(String name, String data) {
    }
}
