/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra.
 * Each document's page path is requested by form POST to api/getPolicyInfo with a
 * document-specific identifier and the channel id. On code 200 the WebView loads the base URL plus
 * that path. Any other code, or a request error, falls back to a bundled HTML asset. After every
 * page finishes loading, two page scripts receive the company name and the app name. webView and
 * topBar are assigned by PrivacyActivity_ViewBinding.
 */
package com.bramerel.aslkd.text.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.zenvafen.translation.qten.base.BaseActivity;
import com.zenvafen.translation.qten.entity.ApiConfig;
import com.zenvafen.translation.qten.entity.ChannelIdConfig;
import com.zenvafen.translation.qten.entity.PolicyInfoModel;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.zenvafen.translation.qten.R;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {

    /**
     * Type 0 opens the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        int type = getIntent().getIntExtra("type", 0);
        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled for the setCompany and textModify calls below to run.
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // This runs for every finished page, remote or asset, and both script results are
                // ignored. The page itself is expected to define setCompany and textModify.
                webView.evaluateJavascript("setCompany('"+getString(R.string.companyname)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('"+getString(R.string.app_name)+"')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
            }
        });
        // The top bar reads "隐私政策" (privacy policy) for type 0 and "用户协议" (user agreement)
        // otherwise.
        if (type == 0){
            topBar.setTitle("隐私政策");
            loadPrivacyPolicy();
        }else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }

        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackClicked(v));

    }

    private void loadPrivacyPolicy() {
        showLoadingDialog("加载中...");
        // Both loaders post to the same endpoint. They differ only in the umengid value and the
        // fallback asset.
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "com.zenvafen.translation.qten");
        request.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers the callbacks on the main thread and ties the subscription to
        // this activity, so the WebView and dialog are touched only from the UI thread.
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissLoadingDialog();
            }

            @Override
            public void onNext(PolicyInfoModel demoBean) {
                System.out.println("onNext: " + demoBean);
                // The system property "app.baseUrl" overrides ApiConfig.baseUrl. The path is
                // appended with no separator, so for base "B/" and pageUrl "p.html" the URL is
                // "B/p.html".
                if (demoBean.getCode() == 200){
                    webView.loadUrl(System.getProperty("app.baseUrl", ApiConfig.baseUrl)+demoBean.getObj().getPageUrl());
                }else {
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                dismissLoadingDialog();
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        RxHttpFormParam request = RxHttp.postForm("api/getPolicyInfo");
        request.add("umengid", "com.zenvafen.translation.qten.UserRule");
        request.add("channelId", ChannelIdConfig.getValue());
        request.asClass(PolicyInfoModel.class).to(RxLife.toMain(this)).subscribe(new DisposableObserver<PolicyInfoModel>() {
            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissLoadingDialog();
            }

            @Override
            public void onNext(PolicyInfoModel demoBean) {
                System.out.println("onNext: " + demoBean);
                if (demoBean.getCode() == 200){
                    webView.loadUrl(System.getProperty("app.baseUrl", ApiConfig.baseUrl)+demoBean.getObj().getPageUrl());
                }else {
                    webView.loadUrl("file:///android_asset/user_agreement.html");
                }
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                dismissLoadingDialog();
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
    }

    /**
     * These fields are package-visible so PrivacyActivity_ViewBinding can assign and clear them.
     */
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void onBackClicked(View view) {
        finish();
    }
}
