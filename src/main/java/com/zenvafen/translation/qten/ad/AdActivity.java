package com.zenvafen.translation.qten.ad;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bramerel.aslkd.text.c.AdManager;
import com.bramerel.aslkd.text.c.AppConfig;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.zenvafen.translation.qten.base.BaseActivity;

/**
 * Ad-aware base activity: interstitials paced by adDelayMillis, banners, and the back hook.
 */
public abstract class AdActivity extends BaseActivity {
    /** Least pause between two interstitials; the remote config sets it in minutes. */
    public static long adDelayMillis = 60 * 1000;
    /**
     * Static, so one timestamp is shared by every ad-aware screen; tests reset it to 0 before each
     * run.
     */
    public static long lastAdTimestamp;
    /**
     * Static, so it holds the last pause of any ad-aware screen, not only of this one.
     */
    public static long lastPauseTimestamp;
    /** The first interstitial of a launch is not held back by the pause. */
    public static boolean firstLaunch = true;

    /** Shows an interstitial when ads are on and the pause allows, and always ends in onAdFinished(). */
    protected void showAd() {
        // With ads off or not yet due, the follow-up still runs here, so a caller's flow never
        // waits on an ad.
        if (!AdManager.isAdDue()) {
            onAdFinished();
            return;
        }
        AdManager adManager = AdManager.getInstance();
        adManager.setActivity(this);
        // onAdFinished is handed over as the callback, so when an ad is due it runs from the ad
        // manager rather than from here.
        adManager.loadAd(true, this::onAdFinished);
    }

    protected void onAdFinished() {
    }

    /** Loads a banner into the container when ads are on and this screen shows banners. */
    protected void showBanner(FrameLayout container, ViewGroup secondContainer) {
        // A null container means no banner is loaded.
        if (!AppConfig.adDisabled && shouldShowBanner() && container != null) {
            AdManager.getInstance().loadBanner(this, container);
        }
    }

    protected boolean shouldShowBanner() {
        return true;
    }

    /** Full-screen screens draw under a translucent status bar. */
    protected boolean isFullScreen() {
        return true;
    }

    @Override
    protected void preInit() {
        if (isFullScreen()) {
            QMUIStatusBarHelper.translucent(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Set after super.onPause(), so the stamp is taken even when a subclass overrides onPause
        // but still calls super.
        lastPauseTimestamp = System.currentTimeMillis();
    }

    @Override
    public void onBackPressed() {
        // Subclasses override onBackPress, not this method; only the default onBackPress actually
        // goes back.
        onBackPress();
    }

    protected void onBackPress() {
        super.onBackPressed();
    }
}
