package org.zendeto.bsapp.ui.module.common.activity;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.StringUtils;

/**
 * 简单的视频播放页：播放传入的视频（extras video_url、video_cover_url），封面在播放前显示。
 * 网络地址以http开头，其它按本地文件处理（相册中刚选的视频）。
 */
public class SimplePlayerActivity extends BaseActivity {

    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_simple_player;
    }

    @Override
    protected void initViews() {
        String videoUrl = getIntent().getStringExtra("video_url");
        String coverUrl = getIntent().getStringExtra("video_cover_url");

        videoPlayer.setUp(videoUrl, true, "");
        // 设置封面
        if (StringUtils.isNotEmpty(coverUrl)) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (coverUrl.startsWith("http")) {
                PICImageLoader.displayCenterCropImage(this, coverUrl, imageView);
            } else {
                imageView.setImageBitmap(BitmapFactory.decodeFile(coverUrl));
            }
            videoPlayer.setThumbImageView(imageView);
        }
        // 返回按钮关闭页面，全屏按钮切换全屏
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setOnClickListener(v -> onBackPressed());
        videoPlayer.getFullscreenButton().setOnClickListener(v -> {
            if (videoPlayer.isIfCurrentIsFullscreen()) {
                videoPlayer.onBackFullscreen();
            } else {
                videoPlayer.startWindowFullscreen(SimplePlayerActivity.this, true, true);
            }
        });
        videoPlayer.setIsTouchWiget(true);
        // 打开即播放
        videoPlayer.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // Back first leaves fullscreen, then closes the screen.
        if (videoPlayer.isIfCurrentIsFullscreen()) {
            videoPlayer.onBackFullscreen();
        } else {
            videoPlayer.setVideoAllCallBack(null);
            super.onBackPressed();
        }
    }
}
