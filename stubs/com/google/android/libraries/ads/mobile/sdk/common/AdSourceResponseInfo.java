// Stand-in for the GMA Next-Gen SDK's ad source details (see ../MobileAds.java): plain, no ad is ever served.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class AdSourceResponseInfo {
    private final String name;

    public AdSourceResponseInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
