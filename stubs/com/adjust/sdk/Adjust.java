// Stand-in for com.adjust.sdk.Adjust (Adjust SDK), which is not served: events and ad revenue go
// to the log only.
package com.adjust.sdk;

import android.util.Log;

public final class Adjust {
    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.d("Adjust", "event " + event.getEventToken() + " " + event.getRevenue() + " " + event.getCurrency());
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
        Log.d("Adjust", "ad revenue " + adRevenue.getSource() + " " + adRevenue.getRevenue() + " " + adRevenue.getCurrency());
    }
}
