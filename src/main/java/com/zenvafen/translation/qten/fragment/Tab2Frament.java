/*
 * Shows the word-log tab, with two counts of saved LogModel records (today's and all-time) above a
 * vertical list of entries. The start button records a mode and calls showAd; a list tap records a
 * mode and the tapped entry, then calls showAd. onRightClick later reads mode to open either
 * ShowLogActivity or the entry's detail. refreshCounts queries LitePal in initView and again on
 * every onResume, so the counts are redrawn whenever the tab comes back to the foreground.
 */
package com.zenvafen.translation.qten.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.activty.ArticleDetailActivity;
import com.zenvafen.translation.qten.activty.ShowLogActivity;
import com.zenvafen.translation.qten.ad.AdFragment;
import com.zenvafen.translation.qten.adapter.TabTwoAdapter;
import com.zenvafen.translation.qten.entity.DataModel;
import com.zenvafen.translation.qten.entity.LogModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.litepal.LitePal;

public class Tab2Frament extends AdFragment {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.kaishi_btn)
    QMUIAlphaImageButton kaishi_btn;

    private TabTwoAdapter logAdapter;
    private DataModel selectedModel;
    /**
     * 1 means the start button path, which opens ShowLogActivity; 2 means a list item was chosen,
     * which opens its detail. initView and the start button set 1, and a list tap sets 2.
     */
    private int mode;
    /**
     * The all-time record count from the last refreshCounts, shown in title2.
     */
    private int totalCount;

    /**
     * Attached as the start button's listener in initView.
     */
    private void onStartClick(View view) {
        mode = 1;
        showAd();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void initView() {
        topbar.setTitle("单词记录");

        kaishi_btn.setOnClickListener(this::onStartClick);

        // mode starts at 1, so onRightClick has a valid path even before any tap.
        mode = 1;
        refreshCounts();
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        logAdapter = new TabTwoAdapter(DataModel.getData1());
        rv.setAdapter(logAdapter);

        logAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
                // mode and selectedModel are both set before showAd so that onRightClick takes the
                // list path with this entry.
                mode = 2;
                selectedModel = logAdapter.getItem(position);
                showAd();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshCounts();
    }

    @Override
    protected void onRightClick() {
        // Posting defers the launch to the UI thread's queue instead of starting an activity
        // inside the current callback.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                if (mode == 1) {
                    Intent intent = new Intent(context, ShowLogActivity.class);
                    startActivity(intent);
                } else if (mode == 2) {
                    ArticleDetailActivity.start(context, selectedModel);
                }
            }
        });
    }

    /**
     * Today's count compares the date column with today's date formatted as year, month and day
     * joined by dots. Only records stored in that same pattern are counted.
     */
    protected void refreshCounts() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");
        List<LogModel> models = LitePal.where("date=?", dateFormat.format(new Date())).find(LogModel.class);
        // Joining with an empty string turns the int into text. Passing a bare int to setText
        // would be read as a string resource id.
        title1.setText("" + models.size());

        totalCount = LitePal.findAll(LogModel.class).size();
        title2.setText("" + totalCount);
    }


}
