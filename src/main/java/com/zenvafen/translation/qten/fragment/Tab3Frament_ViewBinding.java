/*
 * Binds Tab3Frament's list and top bar by id, and clears both on unbind.
 */
package com.zenvafen.translation.qten.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class Tab3Frament_ViewBinding implements Unbinder {
    private Tab3Frament target;

    /**
     * A missing or wrongly typed view throws here with the field name in the message.
     */
    public Tab3Frament_ViewBinding(Tab3Frament fragment, View view) {
        this.target = fragment;
        fragment.rv = Utils.findRequiredViewAsType(view, R.id.rv, "field 'rv'", RecyclerView.class);
        fragment.topbar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
        Tab3Frament target = this.target;
        // target was already cleared by a previous unbind, so a second call throws at the check
        // above.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rv = null;
        target.topbar = null;
    }
}
