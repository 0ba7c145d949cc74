// Stand-in for ConnectSDK (com.connectsdk, not served): what is to be shown or played on a device,
// by its URL and MIME type, with a title for the device's screen (a description and icon are taken
// and not sent).
package com.connectsdk.core;

public class MediaInfo {
    private final String url;
    private final String mimeType;
    private final String title;

    private MediaInfo(Builder builder) {
        url = builder.url;
        mimeType = builder.mimeType;
        title = builder.title;
    }

    public String getUrl() {
        return url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getTitle() {
        return title;
    }

    public static class Builder {
        private final String url;
        private final String mimeType;
        private String title;

        public Builder(String url, String mimeType) {
            this.url = url;
            this.mimeType = mimeType;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDescription(String description) {
            return this;
        }

        public Builder setIcon(String iconUrl) {
            return this;
        }

        public MediaInfo build() {
            return new MediaInfo(this);
        }
    }
}
