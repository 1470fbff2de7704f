// Plain stand-in for the ad SDK (an ad service, not rebuilt): the SDK's start settings.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {
    final String appId;
    final String data;

    private TTAdConfig(Builder builder) {
        appId = builder.appId;
        data = builder.data;
    }

    public static final class Builder {
        private String appId;
        private String data;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        /** Extra settings as JSON, such as whether ads may be personalised. */
        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
