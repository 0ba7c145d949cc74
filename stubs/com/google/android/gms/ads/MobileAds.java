// Stand-in for the Google Mobile Ads SDK's entry point (see AdListener): there is nothing to
// initialise or configure, as no ad is served.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    /** The form of SDK versions up to 19, with the AdMob app id. */
    public static void initialize(Context context, String applicationCode) {
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
