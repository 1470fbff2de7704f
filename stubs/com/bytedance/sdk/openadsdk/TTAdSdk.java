// Plain stand-in for the ad SDK (an ad service, not rebuilt): it starts, and every load reports that no ad is
// available, so the app goes on.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static boolean started;

    public interface InitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
    }

    public static void start(InitCallback callback) {
        started = config != null;
        if (started) callback.success();
        else callback.fail(4000, "init() was not called");
    }

    public static boolean isInitSuccess() {
        return started;
    }

    public static TTAdManager getAdManager() {
        return new TTAdManager();
    }
}
