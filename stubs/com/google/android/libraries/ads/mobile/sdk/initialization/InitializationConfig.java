// Stand-in for the GMA Next-Gen SDK's initialisation settings (see MobileAds): the app id is taken
// and not used.
package com.google.android.libraries.ads.mobile.sdk.initialization;

public final class InitializationConfig {
    private InitializationConfig() {
    }

    public static final class Builder {
        public Builder(String applicationId) {
        }

        public InitializationConfig build() {
            return new InitializationConfig();
        }
    }
}
