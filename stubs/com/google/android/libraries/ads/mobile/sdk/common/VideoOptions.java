// Stand-in for the GMA Next-Gen SDK's video settings (see ../MobileAds.java): plain, no ad is ever
// served, so the settings are taken and not used.
package com.google.android.libraries.ads.mobile.sdk.common;

public final class VideoOptions {
    private VideoOptions() {
    }

    public static final class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
