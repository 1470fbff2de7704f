/*
 * Connects each @BindView field of LogActivity to its view in the inflated layout, and clears
 * those fields again in unbind. findRequiredViewAsType looks up each id and fails if the view is
 * missing or has a different type. unbind clears target before clearing the fields, so a second
 * call finds it null and throws instead of running again.
 */
package com.zenvafen.translation.qten.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class LogActivity_ViewBinding implements Unbinder {
    private LogActivity target;

    public LogActivity_ViewBinding(LogActivity activity, View view) {
        this.target = activity;
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
        activity.et_title = Utils.findRequiredViewAsType(view, R.id.title, "field 'et_title'", EditText.class);
        activity.et_content = Utils.findRequiredViewAsType(view, R.id.content, "field 'et_content'", EditText.class);
        activity.time = Utils.findRequiredViewAsType(view, R.id.time, "field 'time'", TextView.class);
        activity.add = Utils.findRequiredViewAsType(view, R.id.add, "field 'add'", ImageView.class);
        activity.bannerView = Utils.findRequiredViewAsType(view, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topBar = null;
        target.et_title = null;
        target.et_content = null;
        target.time = null;
        target.add = null;
        target.bannerView = null;
    }
}
