/*
 * Binds HomeFrament's four view fields to views found by id in the inflated layout, and clears
 * them again on unbind.
 */
package com.zenvafen.translation.qten.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class HomeFrament_ViewBinding implements Unbinder {
    private HomeFrament target;

    /**
     * Each lookup throws with the field name in its message if the id is absent or the view has
     * another type. A layout change therefore fails here, not later as a null field.
     */
    public HomeFrament_ViewBinding(HomeFrament fragment, View view) {
        this.target = fragment;
        fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.rv2 = Utils.findRequiredViewAsType(view, R.id.rv2, "field 'rv2'", RecyclerView.class);
        fragment.shuxin_btn = Utils.findRequiredViewAsType(view, R.id.shuxin_btn, "field 'shuxin_btn'", QMUIAlphaImageButton.class);
    }

    @Override
    public void unbind() {
        HomeFrament target = this.target;
        // target is nulled before the fields, which makes unbind one-shot: a second call throws
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Clearing the fields drops the fragment's references to the old views so that a destroyed
        // view tree is not held.
        target.topbar = null;
        target.rv = null;
        target.rv2 = null;
        target.shuxin_btn = null;
    }
}
