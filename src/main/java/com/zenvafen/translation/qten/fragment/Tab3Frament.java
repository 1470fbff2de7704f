/*
 * Shows the quiz tab, a vertical list of exam choices. A tap records the position and calls
 * showAd, and onRightClick later starts ExamActivity with a code mapped from that position.
 * selectedIndex carries the choice between those two calls and stays at -1 until a tap.
 */
package com.zenvafen.translation.qten.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.activty.ExamActivity;
import com.zenvafen.translation.qten.ad.AdFragment;
import com.zenvafen.translation.qten.adapter.TabThreeAdapter;
import com.zenvafen.translation.qten.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class Tab3Frament extends AdFragment {

    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private TabThreeAdapter examAdapter;
    /**
     * -1 means nothing has been chosen yet, and onRightClick then starts nothing.
     */
    private int selectedIndex = -1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void initView() {
        topbar.setTitle("测验考试");
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        examAdapter = new TabThreeAdapter(DataModel.getData2());
        rv.setAdapter(examAdapter);

        examAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
                // The position is kept rather than the item, so the mapping in onRightClick
                // depends on the order of DataModel.getData2().
                selectedIndex = position;
                showAd();
            }
        });
    }

    @Override
    protected void onRightClick() {
        // Posted to the top bar so the launch runs on the UI thread after the current callback.
        topbar.post(new Runnable() {
            @Override
            public void run() {

                if (selectedIndex != -1) {

                    // Maps the chosen list position to an exam type
                    switch (selectedIndex) {
                        // For example, tapping the third row (position 2) starts ExamActivity with
                        // 6, and tapping the first row passes -1.
                        case 0:
                            ExamActivity.Companion.start(getContext(), -1);
                            break;
                        case 1:
                            ExamActivity.Companion.start(getContext(), 3);
                            break;
                        case 2:
                            ExamActivity.Companion.start(getContext(), 6);
                            break;
                        case 3:
                            ExamActivity.Companion.start(getContext(), 2);
                            break;
                        case 4:
                            ExamActivity.Companion.start(getContext(), 5);
                            break;
                        // Positions from 5 upward start nothing, so a longer list needs new cases
                        // here.
                        default:
                            break;
                    }

                }


            }
        });
    }
}
