/*
 * Binds Tab2Frament's five view fields by id in the constructor, and sets them back to null on
 * unbind.
 */
package com.zenvafen.translation.qten.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class Tab2Frament_ViewBinding implements Unbinder {
    private Tab2Frament target;

    /**
     * Each required lookup throws with the field name if the layout lacks the id or holds a
     * different view type. The fragment's fields are therefore non-null once construction
     * finishes.
     */
    public Tab2Frament_ViewBinding(Tab2Frament fragment, View view) {
        this.target = fragment;
        fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        fragment.kaishi_btn = Utils.findRequiredViewAsType(view, R.id.kaishi_btn, "field 'kaishi_btn'", QMUIAlphaImageButton.class);
        fragment.title1 = Utils.findRequiredViewAsType(view, R.id.title1, "field 'title1'", TextView.class);
        fragment.title2 = Utils.findRequiredViewAsType(view, R.id.title2, "field 'title2'", TextView.class);
        fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        Tab2Frament target = this.target;
        // A null target means unbind already ran, and the check turns a repeated call into an
        // exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields releases the fragment's hold on the old view tree.
        target.topbar = null;
        target.kaishi_btn = null;
        target.title1 = null;
        target.title2 = null;
        target.rv = null;
    }
}
