package com.zenvafen.translation.qten.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class PrivacyActivity_ViewBinding implements Unbinder {
    public PrivacyActivity_ViewBinding(PrivacyActivity activity, View view) {
        activity.webView = c.c(view, R.id.webView, "field 'webView'", WebView.class);
        activity.topBar = c.c(view, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
