// Stand-in for the Google Mobile Ads SDK's ad request (see AdListener).
package com.google.android.gms.ads;

import android.os.Bundle;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest {
    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private final List<String> testDevices;
    private final Map<Class<?>, Bundle> networkExtras;

    private AdRequest(List<String> testDevices, Map<Class<?>, Bundle> networkExtras) {
        this.testDevices = testDevices;
        this.networkExtras = networkExtras;
    }

    public List<String> getTestDevices() {
        return testDevices;
    }

    /** The extras given for an adapter (for AdMob: "collapsible" asks for a collapsible banner). */
    public Bundle getNetworkExtrasBundle(Class<?> adapterClass) {
        return networkExtras.get(adapterClass);
    }

    public static class Builder {
        private final List<String> testDevices = new ArrayList<>();
        private final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        /** The form of SDK versions up to 19; later versions take the ids in RequestConfiguration. */
        public Builder addTestDevice(String deviceId) {
            testDevices.add(deviceId);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(new ArrayList<>(testDevices), new HashMap<>(networkExtras));
        }
    }
}
