/*
 * Builds the ad SDK configuration from the app instance, the app id and a one-entry JSON array
 * carrying the personalised-ads flag, then starts the SDK and lets the given callback hear the
 * outcome; getAdManager() only forwards to the SDK.
 */
package com.bramerel.aslkd.text.c;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.zenvafen.translation.qten.App;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.ad.PersonalizedAdSettings;

/**
 * Starts the ad SDK with the app's id and the user's personalised-ads choice.
 */
public final class TTAdManagerHolder {
    private static final String APP_ID = "";

    public static void init(TTAdSdk.InitCallback callback) {
        // The flag is "1" when personalised ads are enabled and "0" otherwise.
        String personal = PersonalizedAdSettings.isEnabled() ? "1" : "0";
        TTAdSdk.init(App.getInstance(), new TTAdConfig.Builder()
                .appId(APP_ID)
                .data("[{\"name\":\"personal_ads_type\",\"value\":\"" + personal + "\"}]")
                .build());
        TTAdSdk.start(callback);
    }

    public static TTAdManager getAdManager() {
        return TTAdSdk.getAdManager();
    }
}
