/*
 * Runs the home tab, which holds a horizontal list of dated entries and a three-column grid of
 * nine recommended words. Tapping a dated entry stores it and asks for an ad, and onRightClick
 * later opens that entry's article detail. Tapping a word streams the word's audio. The refresh
 * button posts to the UI queue and loads the word list on a worker thread. Back on the UI thread,
 * it then draws nine distinct random words into the grid adapter. Audio uses one MediaPlayer field
 * shared by the UI thread and short-lived worker threads; every replace and release happens under
 * the fragment's own monitor, and onDestroy releases whatever player is current.
 */
package com.zenvafen.translation.qten.fragment;

import android.media.MediaPlayer;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.activty.ArticleDetailActivity;
import com.zenvafen.translation.qten.ad.AdFragment;
import com.zenvafen.translation.qten.adapter.HomeAdapter2;
import com.zenvafen.translation.qten.adapter.HomeImageTitleAdapter;
import com.zenvafen.translation.qten.d.ExamDao;
import com.zenvafen.translation.qten.c.GridSpacingItemDecoration;
import com.zenvafen.translation.qten.entity.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class HomeFrament extends AdFragment {


    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv2)
    RecyclerView rv2;
    @BindView(R.id.shuxin_btn)
    QMUIAlphaImageButton shuxin_btn;

    private HomeImageTitleAdapter dateAdapter;
    /**
     * The last dated entry tapped, kept so that onRightClick can open its detail after the ad
     * step.
     */
    private DataModel selectedModel;
    private HomeAdapter2 recommendAdapter;
    /**
     * Shared between the UI thread and playback workers. It is replaced only inside playAudio's
     * synchronized block and released only in the synchronized stopPlayer, so both use the
     * fragment's monitor.
     */
    private MediaPlayer player = new MediaPlayer();

    private void startLoadingRecommend() {
        new Thread(this::loadRecommendations).start();
    }

    /**
     * Draws random indexes into alldata at most 10000 times, and contains (and so DataModel
     * equality) rejects repeats. With the 191 items loadRecommendations passes, nine are found
     * long before the cap. If alldata held fewer than nine distinct items, the loop would run all
     * 10000 draws and end with every distinct item. The finished list replaces the grid's contents
     * through setList.
     */
    private void fillRecommendations(List<DataModel> alldata, List<DataModel> recommends) {
        // Picks up to nine distinct random items
        for (int i = 0; i < 10000; i++) {
            int index = new Random().nextInt(alldata.size());
            DataModel model = alldata.get(index);
            if (!recommends.contains(model)) {
                recommends.add(model);
                if (recommends.size() >= 9) {
                    break;
                }
            }
        }

        recommendAdapter.setList(recommends);
    }

    /**
     * subList(9, 200) skips the first nine words, which initView shows as the starting grid, and
     * keeps indexes 9 through 199, which is 191 candidates.
     */
    private void loadRecommendations() {
        List<DataModel> alldata = ExamDao.getWordList().subList(9, 200);
        List<DataModel> recommends = new ArrayList<>();

        // Only the fetch runs on the worker. The random picking and setList run on the UI thread
        // because the adapter change has to reach the RecyclerView there.
        activity.runOnUiThread(() -> {
            fillRecommendations(alldata, recommends);
        });
    }

    /**
     * Releases the previous player before replacing the field, so only one player holds resources;
     * the workers of quick taps take turns, so each replaces the player the one before it made.
     * prepareAsync returns at once; playback starts and the loading dialog closes only in
     * onPrepared, and only for the current player. If the address cannot be loaded, the dialog
     * closes and a tip says so.
     */
    private void playAudio(String address) {
        new Thread() {
            @Override
            public void run() {
                super.run();
                // This is the same monitor the synchronized stopPlayer takes. A stop from the
                // click handler therefore waits until this worker has finished installing its new
                // player and listeners, instead of releasing a player halfway through setup.
                synchronized (HomeFrament.this) {
                    stopPlayer();
                    player = new MediaPlayer();
                    try {
                        player.reset();
                        player.setDataSource(address);
                        player.prepareAsync();
                    } catch (IOException e) {
                        e.printStackTrace();
                        // onAudioFailed closes and opens dialogs, so it is posted to the UI
                        // thread; its boolean result is not needed here.
                        activity.runOnUiThread(() -> onAudioFailed());
                    }
                    // The true returned by onAudioFailed becomes the error listener's result,
                    // which tells MediaPlayer the error was handled.
                    player.setOnErrorListener((mp, what, extra) -> onAudioFailed());
                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mp) {
                            if (mp != player) return;
                            mp.start();
                            dismissLoadingDialog();
                        }
                    });
                }
            }
        }.start();
    }

    /**
     * Returns true so that it can serve directly as a MediaPlayer.OnErrorListener result.
     */
    private boolean onAudioFailed() {
        dismissLoadingDialog();
        showTipDialog(topbar, "音频加载失败");
        return true;
    }

    /**
     * Called both by the click handler before the loading dialog and by the playback worker, so
     * the same player can be stopped twice. Any IllegalStateException from these calls is
     * swallowed.
     */
    private synchronized void stopPlayer() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        } catch (IllegalStateException e) {
        }
    }

    /**
     * Posting to topbar queues the reload on the UI thread behind whatever is running now;
     * shuxin_btn calls this.
     */
    protected void refreshRecommend() {
        topbar.post(() -> {
            startLoadingRecommend();
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_ui;
    }

    @Override
    protected void initView() {
        topbar.setTitle("首页");
        // The dated entries scroll sideways in a single row.
        rv.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        dateAdapter = new HomeImageTitleAdapter(DataModel.getDate());
        rv.setAdapter(dateAdapter);

        dateAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@androidx.annotation.NonNull BaseQuickAdapter<?, ?> adapter, @androidx.annotation.NonNull View view, int position) {
                selectedModel = dateAdapter.getItem(position);
                // The choice is stored before showAd so that onRightClick has it when it runs.
                HomeFrament.this.showAd();
            }
        });

        shuxin_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshRecommend();
            }
        });

        rv2.setLayoutManager(new GridLayoutManager(context, 3));
        // Spacing is converted from dp to pixels before it reaches the decoration, for a grid of
        // 3 columns.
        rv2.addItemDecoration(new GridSpacingItemDecoration(3, QMUIDisplayHelper.dp2px(context, 20), QMUIDisplayHelper.dp2px(context, 18)));
        // The first nine words fill the grid at start; refreshes draw from the words after them.
        recommendAdapter = new HomeAdapter2(ExamDao.getWordList().subList(0, 9));
        rv2.setAdapter(recommendAdapter);

        recommendAdapter.setItemClickListener(new HomeAdapter2.OnItemClickListener() {
            @Override
            public void onItemSelected(DataModel itemData) {
                // A null item only silences playback, with no dialog and no new player.
                if (itemData != null) {
                    // Stopping here ends the old sound at once, before the worker thread even gets
                    // the monitor to replace the player.
                    stopPlayer();
                    showLoadingDialog("正在加载");
                    playAudio(itemData.audio);
                } else {
                    stopPlayer();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Releases the current player before the fragment goes away, so sound and native resources
        // do not outlive it.
        stopPlayer();
        super.onDestroy();
    }

    @Override
    protected void onRightClick() {
        // The launch is posted so it runs on the UI thread after the current callback returns.
        topbar.post(new Runnable() {
            @Override
            public void run() {
                ArticleDetailActivity.start(context, selectedModel);
            }
        });
    }
}
