// Stand-in for Meta Audience Network's entry point (see AdError.java): nothing to initialise, and
// no separate ads process.
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
