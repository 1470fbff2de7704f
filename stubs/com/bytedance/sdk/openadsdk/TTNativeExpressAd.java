// Plain stand-in for the ad SDK (an ad service, not rebuilt): a banner ad.
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {
    View getExpressAdView();

    void render();
}
