// Stand-in for the GMA Next-Gen SDK's revenue precision (see ../MobileAds.java): plain, no ad is ever served.
package com.google.android.libraries.ads.mobile.sdk.common;

public enum PrecisionType {
    UNKNOWN,
    ESTIMATED,
    PUBLISHER_PROVIDED,
    PRECISE
}
