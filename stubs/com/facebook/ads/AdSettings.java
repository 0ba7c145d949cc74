// Stand-in for Meta Audience Network's settings (see AdError.java): test devices are taken and
// not used, as no ad is served.
package com.facebook.ads;

public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
