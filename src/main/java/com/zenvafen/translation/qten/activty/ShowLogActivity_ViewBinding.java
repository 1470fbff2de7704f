/*
 * Connects ShowLogActivity's list1 and topBar fields to the views with ids list1 and topBar, and
 * clears them in unbind. findRequiredViewAsType fails if a view is missing or of another type, and
 * a second unbind throws because target is already null.
 */
package com.zenvafen.translation.qten.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class ShowLogActivity_ViewBinding implements Unbinder {
    private ShowLogActivity target;

    public ShowLogActivity_ViewBinding(ShowLogActivity activity, View view) {
        this.target = activity;
        activity.list1 = Utils.findRequiredViewAsType(view, R.id.list1, "field 'list1'", RecyclerView.class);
        activity.topBar = Utils.findRequiredViewAsType(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        ShowLogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.list1 = null;
        target.topBar = null;
    }
}
