package com.bramerel.aslkd.text.c;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.zenvafen.translation.qten.ad.AdActivity;

import java.util.List;

/**
 * Loads and shows interstitials and banners for the current activity.
 */
public final class AdManager {
    private static final String INTERSTITIAL_CODE_ID = "";
    private static final String BANNER_CODE_ID = "";
    private static final AdManager INSTANCE = new AdManager();
    /**
     * Must be set before loadAd; both the request and the show use this activity.
     */
    private Activity activity;
    private TTFullScreenVideoAd loadedAd;

    public static AdManager getInstance() {
        return INSTANCE;
    }

    /** Whether an interstitial may show now: ads are on and the pause since the last one is over. */
    public static boolean isAdDue() {
        return !AppConfig.adDisabled && (AdActivity.firstLaunch
                || System.currentTimeMillis() - AdActivity.lastAdTimestamp >= AdActivity.adDelayMillis);
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void loadAd(boolean show) {
        loadAd(show, null);
    }

    /**
     * Loads an interstitial; shows it at once when asked, else keeps it for the next show. Ends in
     * onFinished (if given) once the ad is closed or none could be had.
     */
    public void loadAd(boolean show, Runnable onFinished) {
        // done is never null, so every path below can run it without a check.
        Runnable done = onFinished != null ? onFinished : () -> {
        };
        // An ad kept from an earlier load is shown without a new request.
        if (show && loadedAd != null) {
            showLoaded(done);
            return;
        }
        // The SDK is started first; if it cannot start, the caller's flow goes on at once with no
        // ad.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                public void success() {
                    requestAd(show, done);
                }

                public void fail(int code, String message) {
                    done.run();
                }
            });
            return;
        }
        requestAd(show, done);
    }

    private void requestAd(boolean show, Runnable done) {
        AdSlot slot = new AdSlot.Builder().setCodeId(INTERSTITIAL_CODE_ID).build();
        TTAdManagerHolder.getAdManager().createAdNative(activity).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            public void onError(int code, String message) {
                done.run();
            }

            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                loadedAd = ad;
                // When no show was asked for, the ad stays in loadedAd for the next loadAd(true).
                if (show) showLoaded(done);
                else done.run();
            }
        });
    }

    private void showLoaded(Runnable done) {
        TTFullScreenVideoAd ad = loadedAd;
        // Cleared before showing, so a kept ad is shown at most once.
        loadedAd = null;
        // Showing restarts the pause that isAdDue measures.
        AdActivity.firstLaunch = false;
        AdActivity.lastAdTimestamp = System.currentTimeMillis();
        ad.setFullScreenVideoAdInteractionListener(done::run);
        ad.showFullScreenVideoAd(activity);
    }

    /** Loads a banner into the container; the container stays empty when there is none. */
    public void loadBanner(Activity host, FrameLayout container) {
        // Banners never start the SDK; before it has started, the container is simply left as it
        // is.
        if (!TTAdSdk.isInitSuccess()) return;
        AdSlot slot = new AdSlot.Builder().setCodeId(BANNER_CODE_ID)
                .setExpressViewAcceptedSize(ScreenUtils.getScreenWidthDp(host), 60).build();
        TTAdManagerHolder.getAdManager().createAdNative(host).loadBannerExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // Only the first ad is used. An empty list leaves the container unchanged, while
                // an error empties it.
                if (ads.isEmpty()) return;
                container.removeAllViews();
                container.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }
}
