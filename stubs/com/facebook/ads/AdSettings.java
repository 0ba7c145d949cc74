// Stand-in for Meta Audience Network's settings (see AdError.java): keeps the test device hashes.
package com.facebook.ads;

import java.util.ArrayList;
import java.util.List;

public final class AdSettings {
    private static final List<String> testDevices = new ArrayList<>();

    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static List<String> getTestDevices() {
        return testDevices;
    }
}
