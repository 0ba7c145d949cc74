// Stand-in for the GMA Next-Gen SDK's error base (see ../MobileAds.java): plain, no ad is ever served.
package com.google.android.libraries.ads.mobile.sdk.common;

public class AdError {
    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "AdError(code=" + code + ", message=" + message + ")";
    }
}
