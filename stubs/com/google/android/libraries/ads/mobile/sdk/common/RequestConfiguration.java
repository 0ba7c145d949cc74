// Stand-in for the GMA Next-Gen SDK's global request settings (see ../MobileAds.java): plain, no ad
// is ever served, so the test device ids are taken and not used.
package com.google.android.libraries.ads.mobile.sdk.common;

import java.util.List;

public final class RequestConfiguration {
    private RequestConfiguration() {
    }

    public static final class Builder {
        public Builder setTestDeviceIds(List<String> ids) {
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
