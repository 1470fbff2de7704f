package com.zenvafen.translation.qten.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;

public class ShowLogActivity_ViewBinding implements Unbinder {
    public ShowLogActivity_ViewBinding(ShowLogActivity activity, View view) {
        activity.list1 = c.c(view, R.id.list1, "field 'list1'", RecyclerView.class);
        activity.topBar = c.c(view, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    }
}
