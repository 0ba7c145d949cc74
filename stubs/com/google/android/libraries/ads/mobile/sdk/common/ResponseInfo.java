// Stand-in for the GMA Next-Gen SDK's response details (see ../MobileAds.java): plain, no ad is ever served.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class ResponseInfo {
    private final String mediationAdapterClassName;
    private final AdSourceResponseInfo loadedAdSourceResponseInfo;

    public ResponseInfo(String mediationAdapterClassName, AdSourceResponseInfo loadedAdSourceResponseInfo) {
        this.mediationAdapterClassName = mediationAdapterClassName;
        this.loadedAdSourceResponseInfo = loadedAdSourceResponseInfo;
    }

    public String getMediationAdapterClassName() {
        return mediationAdapterClassName;
    }

    public AdSourceResponseInfo getLoadedAdSourceResponseInfo() {
        return loadedAdSourceResponseInfo;
    }
}
