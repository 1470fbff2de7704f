package com.zenvafen.translation.qten.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class LogActivity_ViewBinding implements Unbinder {
    public LogActivity_ViewBinding(LogActivity activity, View view) {
        activity.topBar = c.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.et_title = c.c(view, R.id.title, "field 'et_title'", EditText.class);
        activity.et_content = c.c(view, R.id.content, "field 'et_content'", EditText.class);
        activity.time = c.c(view, R.id.time, "field 'time'", TextView.class);
        activity.add = c.c(view, R.id.add, "field 'add'", ImageView.class);
        activity.bannerView = c.c(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }
}
