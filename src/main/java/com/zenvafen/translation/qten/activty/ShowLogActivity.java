/*
 * Lists every saved LogModel, newest id first, and opens LogActivity to add or edit a note only
 * after an ad finishes. A click records its intent in pendingAction and, for edits, in pendingLog,
 * and then calls showAd. onAdFinished posts executePendingAction, which starts LogActivity and
 * resets both fields. onResume reloads the list, so notes saved in LogActivity appear on return.
 */
package com.zenvafen.translation.qten.activty;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.ad.AdActivity;
import com.zenvafen.translation.qten.adapter.LogAdapter;
import com.zenvafen.translation.qten.entity.LogModel;

import java.util.List;

import org.litepal.LitePal;

public class ShowLogActivity extends AdActivity {

    @BindView(R.id.list1)
    RecyclerView list1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    private LogAdapter adapter;
    public List<LogModel> logs;
    
    // 广告结束后待执行的跳转
    private int pendingAction = -1; // -1: 无待处理操作, 0: 添加, 1: 编辑
    private LogModel pendingLog;

    private void loadLogs() {
        // "id desc" puts the most recently inserted rows first.
        logs = LitePal.order("id desc").find(LogModel.class);
        adapter.setList(logs);
    }

    /**
     * 执行待处理的跳转操作
     */
    private void executePendingAction() {
        // If onAdFinished fires while nothing is pending (-1), nothing is launched.
        if (pendingAction == 0) {
            // 添加记录
            startActivity(new Intent(context, LogActivity.class));
        } else if (pendingAction == 1) {
            // 编辑记录
            LogActivity.start(context, pendingLog, 1);
        }
        // 重置状态
        pendingAction = -1;
        // Resetting keeps a later onAdFinished from launching the same screen again.
        pendingLog = null;
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onAddClick(View view) {
        pendingAction = 0; // 标记为添加操作
        showAd();
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter baseQuickAdapter, View view, int i) {
        pendingAction = 1; // 标记为编辑操作
        // The item is captured at click time, so a reload before the ad ends cannot change which
        // note opens.
        pendingLog = adapter.getItem(i);
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_show_log;
    }

    @Override
    protected void initViews() {
        // 初始视图绑定
        topBar.setTitle("笔记");
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        topBar.addRightTextButton("添加", R.id.topbar_right_btn).setOnClickListener(this::onAddClick);
        list1.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new LogAdapter();
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        loadLogs();
        // The empty view appears whenever the list holds no notes.
        adapter.setEmptyView(R.layout.empty_view);
    }

    @Override
    protected void onAdFinished() {
        super.onAdFinished();
        // Posting defers the launch to a later main-thread pass, after the ad-finish callback has
        // returned.
        list1.post(() -> {
            executePendingAction();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also covers the first show after initViews, so the query runs twice on
        // creation.
        loadLogs();
    }


}
