/*
 * Plays one video in NiceVideoPlayer. The "rawId" intent extra is the address and the "title"
 * extra is shown in both the top bar and the player controller. initViews calls playVideo, which
 * sets up the player, attaches a TxVideoPlayerController and starts playback at once. Back first
 * leaves full screen, and onDestroy releases the player through NiceVideoPlayerManager's shared
 * instance.
 */
package com.zenvafen.translation.qten.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zenvafen.translation.qten.R;
import com.zenvafen.translation.qten.ad.AdActivity;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.TxVideoPlayerController;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

public class SimplePlayer extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.video_player)
    NiceVideoPlayer videoPlayer;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private void playVideo() {
        String videoUrl;
        String videoTitle = getIntent().getStringExtra("title");
        String rawId = getIntent().getStringExtra("rawId");
        // The "rawId" extra is passed to setUp unchanged as the video address.
        videoUrl = rawId;
        topBar.setTitle(videoTitle);
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(this::onBackClick);
        // 设置视频的播放类型
        videoPlayer.setPlayerType(222);

        // 设置视频地址
        videoPlayer.setUp(videoUrl, null);
        // 初始化视频控制器并设置给播放器
        TxVideoPlayerController controller = new TxVideoPlayerController(this);
        // The controller shows the same title as the top bar.
        controller.setTitle(videoTitle);
        videoPlayer.setController(controller);

        // 开始播放视频
        videoPlayer.start();
    }

    private void onBackClick(View view) {
        finish();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_simple_play;
    }

    @Override
    protected void initViews() {
        playVideo();
    }


    @Override
    protected void onDestroy() {
        // The player is released before super.onDestroy, while the activity is still in place.
        NiceVideoPlayerManager.instance().releaseNiceVideoPlayer();
        super.onDestroy();
    }

    @Override
    protected void onBackPress() {
        // While in full screen, back only leaves full screen; the next back press closes the
        // screen.
        if (videoPlayer != null && videoPlayer.isFullScreen()) {
            videoPlayer.exitFullScreen();
            return;
        }
        super.onBackPress();
    }

}
