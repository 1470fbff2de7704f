/*
 * Binds SettingFragment's two view fields and routes clicks on five views to viewClick. The notice
 * icon is found once as a plain View, cast to ImageView for the field, and given a click listener.
 * The other four rows are looked up only to attach listeners. unbind clears the target and the
 * fields, and throws if called twice.
 */
package com.zenvafen.translation.qten.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class SettingFragment_ViewBinding implements Unbinder {
    private SettingFragment target;

    public SettingFragment_ViewBinding(SettingFragment fragment, View view) {
        this.target = fragment;
        fragment.topBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topBar'",
                QMUITopBarLayout.class);
        // The message names both the field and the method, so a missing id reports both uses of
        // the view.
        View qibUserNotice = Utils.findRequiredView(view, R.id.qib_user_notice, "field 'qib_user_notice' and method 'viewClick'");
        fragment.qib_user_notice = Utils.castView(qibUserNotice, R.id.qib_user_notice, "field 'qib_user_notice'",
                ImageView.class);
        // A DebouncingOnClickListener ignores clicks on every debounced view until the re-enable
        // posted by the previous click has run on the main thread. A double tap therefore opens
        // only one screen.
        qibUserNotice.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.viewClick(view);
            }
        });
        // These rows are not fields; the view that is found is used only to attach its listener.
        Utils.findRequiredView(view, R.id.feedback,
                "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.policy,
                "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.layoutPrivacy,
                "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.viewClick(view);
            }
        });
        Utils.findRequiredView(view, R.id.layoutAbout,
                "method 'viewClick'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                fragment.viewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        SettingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeated unbind fails the null check above.
        this.target = null;
        target.topBar = null;
        target.qib_user_notice = null;
    }
}
