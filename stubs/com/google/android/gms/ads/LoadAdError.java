// Stand-in for the Google Mobile Ads SDK's load error (see AdListener).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load of this stand-in ends with. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show: ads are not served in this build",
                "com.google.android.gms.ads");
    }
}
