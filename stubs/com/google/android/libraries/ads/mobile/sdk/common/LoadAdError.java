// Stand-in for the GMA Next-Gen SDK's load error (see ../MobileAds.java): plain, no ad is ever served.
package com.google.android.libraries.ads.mobile.sdk.common;

public class LoadAdError extends AdError {
    /** The code a network gives when it has no ad to fill the request. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
