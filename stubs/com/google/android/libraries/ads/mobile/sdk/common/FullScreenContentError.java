// Stand-in for the GMA Next-Gen SDK's show error (see ../MobileAds.java): plain, no ad is ever served.
package com.google.android.libraries.ads.mobile.sdk.common;

public class FullScreenContentError extends AdError {
    public FullScreenContentError(int code, String message) {
        super(code, message);
    }
}
