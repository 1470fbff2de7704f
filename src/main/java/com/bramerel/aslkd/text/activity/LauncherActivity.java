/*
 * Full-screen launch screen that fetches remote configuration, then either shows a splash ad or
 * goes straight to MainActivity. initViews picks requestChannelConfig or requestAdConfig. Each
 * writes the static AppConfig flags and AdActivity.adDelayMillis, then calls proceedToAd, which
 * waits 500 ms before initAdSdk. initAdSdk then initializes Umeng and the ad SDK and loads the
 * splash ad through loadSplashAd2, or jumps to the main screen when ads are off. Every failure
 * path after the request stage ends in jumpToMain.
 */
package com.bramerel.aslkd.text.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bramerel.aslkd.text.c.TTAdManagerHolder;
import com.bramerel.aslkd.text.c.AppConfig;
import com.zenvafen.translation.qten.ad.AdActivity;
import com.bramerel.aslkd.text.c.ScreenUtils;
import com.zenvafen.translation.qten.base.BaseActivity;
import com.zenvafen.translation.qten.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.zenvafen.translation.qten.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.Map;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    /**
     * The request count so far, shared by both config requests. It starts at 1, and a failure
     * retries only while it is at most 2, so there are at most three attempts: 1 fails → 2, 2
     * fails → 3, and 3 fails → proceed without config.
     */
    private int retryCount = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content view is set, so this and the
        // full-screen flag come ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,

                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void finish() {
        super.finish();
        // Zero animation resources remove the exit transition, so the splash screen disappears
        // without an animation.
        overridePendingTransition(0, 0);
    }

    private void requestAdConfig() {
        RxHttpFormParam param = RxHttp.postForm("api/queryConfigByKey");
        param.add("key",
                AppConfig.getConfigKey());
        param.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    public void onComplete() {
                    }

                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> map = model.getObj();
                            if (map != null) {
                                String status = (String) map.get("status");
                                if ("0".equals(status)) {
                                    // The response map is keyed by channel name. When status is
                                    // "0" and this build's channel entry equals "1.7", ignoring
                                    // case, ads are disabled.
                                    if ("1.7".equalsIgnoreCase((String)map.get(getString(R.string.channel)))) {
                                        AppConfig.adDisabled = true;
                                    }
                                }
                                // Inside this branch closeAd can only turn ads off; it never turns
                                // them back on.
                                if (model.getCloseAd() == 1) {
                                    AppConfig.adDisabled = true;
                                }
                                // The mode starts from the response's vacation value. Status "0"
                                // then forces 0, and an explicit adMode of "1" or "2" wins over
                                // both. For example, vacation 2, status "0" and adMode "1" end as
                                // 1.
                                AppConfig.adMode =
                                        model.getVacation();

                                if ("0".equals(status)) {
                                    AppConfig.adMode = 0;
                                }
                                String adMode = (String) map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AppConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AppConfig.adMode = 2;
                                }

                                String adDelay = (String) map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        // Converts minutes to milliseconds, so "3" becomes 180000.
                                        // Values above 35791 minutes exceed int range in this
                                        // multiplication. A non-numeric value is caught and the
                                        // previous delay is kept.
                                        AdActivity.adDelayMillis = (Integer.parseInt(adDelay) * 60) * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Without a map, closeAd alone decides, and a value other than 1
                                // sets the flag back to false.
                                AppConfig.adDisabled = model.getCloseAd() == 1;
                            }
                        } else {
                            AppConfig.adDisabled = model.getCloseAd() == 1;
                        }
                        // Reached after any response, whatever its code, so the launch never
                        // stalls on the configuration contents.
                        proceedToAd();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // retryCount is shared with requestChannelConfig, but each method retries
                        // only itself.
                        if (retryCount > 2) {
                            proceedToAd();
                        } else {
                            retryCount++;
                            requestAdConfig();
                        }
                    }
                });
    }

    private void requestChannelConfig() {
        RxHttpFormParam param = RxHttp.postForm("api/queryConfigByKey");
        // Asks for the configuration under this package name and also stores the app name and the
        // per-store entries. Unlike requestAdConfig it has no channel "1.7" check.
        param.add("key", "com.zenvafen.translation.qten");
        param.asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<AdConfigModel>() {
                    public void onComplete() {
                    }

                    public void onNext(AdConfigModel model) {
                        if (model.getCode() == 200) {
                            Map<String, String> map = model.getObj();
                            if (map != null) {
                                AppConfig.setAppName((String)map.get("appName"));
                                AppConfig.setHuawei((String)map.get("huawei"));
                                AppConfig.setVivo((String)map.get("vivo"));
                                AppConfig.setXiaomi((String)map.get("xiaomi"));
                                AppConfig.setOppo((String)map.get("oppo"));
                                AppConfig.setThree((String)map.get("three"));

                                if (model.getCloseAd() == 1) {
                                    AppConfig.adDisabled = true;
                                }
                                AppConfig.adMode =
                                        model.getVacation();

                                // As in requestAdConfig, status "0" forces the mode to 0 unless
                                // adMode then overrides it.
                                if ("0".equals((String)map.get("status"))) {
                                    AppConfig.adMode = 0;
                                }
                                String adMode = (String) map.get("adMode");
                                if ("1".equals(adMode)) {
                                    AppConfig.adMode = 1;
                                } else if ("2".equals(adMode)) {
                                    AppConfig.adMode = 2;
                                }

                                String adDelay = (String)map.get("adDelay");
                                if (!TextUtils.isEmpty(adDelay)) {
                                    try {
                                        AdActivity.adDelayMillis = (Integer.parseInt(adDelay) * 60) * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                AppConfig.adDisabled = model.getCloseAd() == 1;
                            }
                        } else {
                            AppConfig.adDisabled = model.getCloseAd() == 1;
                        }
                        proceedToAd();

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (retryCount > 2) {
                            proceedToAd();
                        } else {
                            retryCount++;
                            requestChannelConfig();
                        }
                    }
                });
    }

    /**
     * Removing the container's children detaches any splash ad view before this activity finishes.
     */
    private void jumpToMain() {
        startActivity(new Intent(this, MainActivity.class));

        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }

    private void initUmeng() {
        // Umeng is initialized only on the path where ads are enabled, with this build's channel
        // string.
        UMConfigure.init(this,
                AppConfig.umengAppKey,
                getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    /**
     * 初始化穿山甲
     */
    private void initAdSdk() {
        if (!AppConfig.adDisabled) {
            initUmeng();
            Log.i("广告TAG", "开始初始化");
            // Skips SDK initialization when the ad SDK already reports success, for example when
            // the launcher opens again in the same process.
            if (TTAdSdk.isInitSuccess()) {
                Log.i("广告TAG", "初始化成功1");
                loadSplashAd2();
            } else {
                TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        loadSplashAd2();
                    }

                    public void fail(int code, String message) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed initialization turns ads off in the static config for the rest
                        // of the process, not just for this screen.
                        AppConfig.adDisabled = true;
                        jumpToMain();
                    }
                });
            }
        } else {
            jumpToMain();
        }
    }

    private void loadSplashAd2() {
        float expressWidth;

        final DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);

        // The image size is given in pixels, while the express size is converted to dp, using the
        // screen width in dp and the height converted from pixels.
        int canvasWidth = ScreenUtils.getScreenWidth(this);
        int canvasHeight = ScreenUtils.getScreenHeight(this);
        expressWidth = ScreenUtils.getScreenWidthDp(this);
        float expressHeight = ScreenUtils.px2dp(this, canvasHeight);
        AdSlot adSlot = new AdSlot.Builder().setCodeId(AppConfig.getSplashCodeId()).setExpressViewAcceptedSize(expressWidth, expressHeight).setImageAcceptedSize(canvasWidth, canvasHeight).build();
        // The trailing 3500 is the timeout passed to the SDK's splash load. A load or render
        // failure goes straight to the main screen.
        TTAdManagerHolder.getAdManager().createAdNative(this).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            public void onSplashLoadFail(CSJAdError error) {
                jumpToMain();
            }

            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError error) {
                jumpToMain();
            }

            // Nothing happens on load; the ad is shown only once it has rendered.
            public void onSplashLoadSuccess() {
            }

            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                if (splashAd == null) {
                    return;
                }
                mSplashContainer.setVisibility(View.VISIBLE);
                splashAd.showSplashView(mSplashContainer);
                splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    // Closing the ad, whether skipped or timed out, is what moves on to the main
                    // screen.
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        jumpToMain();
                    }
                });
            }
        }, 3500);

    }

    private void proceedToAd() {
        // With no splash code id a splash ad cannot be requested, so ads are disabled before
        // initAdSdk checks the flag.
        if (TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            AppConfig.adDisabled = true;
        }
        // The no-argument Handler posts to the current thread's looper. The observers here receive
        // results on the main thread, so initAdSdk runs there after 500 ms.
        new Handler().postDelayed(() -> {
            initAdSdk();
        }, 500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void initViews() {
        // This flag means the launcher was brought forward over an existing task. Finishing
        // returns to that task instead of restarting the launch flow.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the static ad timing state that AdActivity reads, so a fresh launch starts with
        // no recorded ad or pause time.
        AdActivity.lastAdTimestamp = 0;
        AdActivity.lastPauseTimestamp = 0;
        AdActivity.firstLaunch = true;
        // A config key of "1" or a missing splash code id uses the package-keyed channel query.
        // Any other key is queried directly.
        if ("1".equals(AppConfig.getConfigKey()) || TextUtils.isEmpty(AppConfig.getSplashCodeId())) {
            requestChannelConfig();
        } else {
            requestAdConfig();
        }

    }
}
