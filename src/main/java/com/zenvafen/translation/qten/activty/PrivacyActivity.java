/*
 * Shows either the privacy policy (type 0) or the user agreement (any other type) in a WebView.
 * Each loader posts a form to "api/getPolicyInfo" with a document key and the channel id. A reply
 * with code 200 makes the WebView load the base address plus the returned page path. Any other
 * code, or a request error, loads a bundled HTML asset instead. After every page finishes loading,
 * the WebViewClient calls the page's setCompany and textModify functions with the company and app
 * name strings. The two loaders differ only in the key and in the fallback asset.
 */
package com.zenvafen.translation.qten.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.base.BaseActivity;
import com.zenvafen.translation.qten.entity.ApiConfig;
import com.zenvafen.translation.qten.entity.ChannelIdConfig;
import com.zenvafen.translation.qten.entity.PolicyInfoModel;

import io.reactivex.rxjava3.observers.DisposableObserver;
import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpFormParam;

public class PrivacyActivity extends BaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    private void loadPrivacyPolicy() {
        showLoadingDialog("加载中...");
        // The "umengid" value selects which document the server returns; loadUserAgreement sends
        // the same key with a ".UserRule" suffix.
        RxHttpFormParam typedRequest = RxHttp.postForm("api/getPolicyInfo");
        typedRequest.add("umengid", "com.zenvafen.translation.qten");
        typedRequest.add("channelId", ChannelIdConfig.getValue());
        // RxLife.toMain delivers the callbacks on the main thread, which the WebView and the
        // loading dialog require.
        typedRequest.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: "+model);
                        // Only code 200 counts as success; any other code falls back to the local
                        // privacy asset.
                        if(model.getCode() == 200){
                            // The base is the "app.baseUrl" system property when it is set,
                            // otherwise ApiConfig.baseUrl. The page path is appended with no
                            // separator added, so exactly one of the two parts must supply the
                            // slash.
                            webView.loadUrl(System.getProperty("app.baseUrl", ApiConfig.baseUrl)+model.getObj().getPageUrl());
                        }else{
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        // The dialog is closed in onComplete or onError, not in onNext, so it
                        // stays up until the stream ends either way.
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: "+e.getMessage());
                        dismissLoadingDialog();
                        // A network or parsing failure still leaves readable text by loading the
                        // bundled copy.
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                    }
                });
    }

    private void loadUserAgreement() {
        showLoadingDialog("加载中...");
        RxHttpFormParam typedRequest = RxHttp.postForm("api/getPolicyInfo");
        typedRequest.add("umengid", "com.zenvafen.translation.qten.UserRule");
        typedRequest.add("channelId", ChannelIdConfig.getValue());
        typedRequest.asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new DisposableObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(PolicyInfoModel model) {
                        System.out.println("onNext: "+model);
                        if(model.getCode() == 200){
                            webView.loadUrl(System.getProperty("app.baseUrl", ApiConfig.baseUrl)+model.getObj().getPageUrl());
                        }else{
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        System.out.println("onError: "+e.getMessage());
                        dismissLoadingDialog();
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                    }
                });
    }

    private void onBackClick(View view) {
        finish();
    }
    /**
     * type 0 opens the privacy policy; every other value opens the user agreement.
     */
    public static void start(Context context, int type){
        Intent starter = new Intent(context, PrivacyActivity.class);
        starter.putExtra("type", type);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    @Override
    protected void initViews() {
        int type = this.getIntent().getIntExtra("type",0);
        // JavaScript has to be enabled or the evaluateJavascript calls in onPageFinished cannot
        // run the page's functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // This client runs for every page that finishes loading, including the local fallback
        // assets, so the name injection happens whichever source was used.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 调用页面的 JS 方法，传入公司名和应用名
                webView.evaluateJavascript("setCompany('" + getString(R.string.companyname) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 这里不处理返回值也可以
                    }
                });
                webView.evaluateJavascript("textModify('" + getString(R.string.app_name) + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        // 这里不处理返回值也可以
                    }
                });
            }
        });
        // The title is set here, before the request returns, and the loader picks its fallback
        // asset to match this branch.
        if(type == 0){
            topBar.setTitle("隐私政策");
            //从服务器加载隐私政策，失败时加载本地HTML
            loadPrivacyPolicy();
        }else{
            topBar.setTitle("用户协议");
            //从服务器加载用户协议，失败时加载本地HTML
            loadUserAgreement();
        }
        // A custom white back icon is added, and it reuses QMUI's left-back id.
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.qmui_topbar_item_left_back)
                .setOnClickListener(this::onBackClick);
    }


}
