// Stand-in for the GMA Next-Gen SDK's full-screen content events (see ../MobileAds.java): plain, no ad is ever served.
package com.google.android.libraries.ads.mobile.sdk.common;

public interface FullScreenContentCallback extends AdEventCallback {
    default void onAdShowedFullScreenContent() {
    }

    default void onAdDismissedFullScreenContent() {
    }

    default void onAdFailedToShowFullScreenContent(FullScreenContentError fullScreenContentError) {
    }
}
