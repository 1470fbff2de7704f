/*
 * Binds Tab4Fragment's list and top bar by id, and nulls them on unbind.
 */
package com.zenvafen.translation.qten.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class Tab4Fragment_ViewBinding implements Unbinder {
    private Tab4Fragment target;

    /**
     * Each lookup throws with the field name if the id is missing or the view has another type.
     */
    public Tab4Fragment_ViewBinding(Tab4Fragment fragment, View view) {
        this.target = fragment;
        fragment.list = Utils.findRequiredViewAsType(view, R.id.list, "field 'list'", RecyclerView.class);
        fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        Tab4Fragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.list = null;
        target.topbar = null;
    }
}
