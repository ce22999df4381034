/*
 * Sizes and configures inline video players. resizeVideoView clamps a video's pixel size against
 * fractions of the screen width taken from GlobalUtil.mContext, then writes the result into the
 * player's layout params. buildStandardGSYVideoPlayer puts a cover image, URL, tag and position
 * into an option builder and builds it onto the player. Its callbacks keep inline playback muted
 * and fullscreen playback audible.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import org.zendeto.bsapp.entity.common.VideoModel;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.widget.SampleVideo;

/**
 * 视频播放工具类
 */

public class VideoUtil {
    
    public static void resizeVideoView(float videoWidth, float videoHeight, SampleVideo gsyVideoPlayer) {
        // Three quarters of the screen width caps wide videos; on a 1080 px screen this is 810,
        // defaultLevel is 540 and minLevel is 270.
        int percentage = (int) (UIUtil.getScreenWidth(GlobalUtil.mContext) * 0.75); // 3/4
        int defaultLevel = UIUtil.getScreenWidth(GlobalUtil.mContext) / 2;
        int minLevel = UIUtil.getScreenWidth(GlobalUtil.mContext) / 4;
        // 获取VideoView的LayoutParams
        ViewGroup.LayoutParams params = gsyVideoPlayer.getLayoutParams();
        // Only videos larger than half the screen width in both dimensions keep their own width;
        // 1920x1080 becomes 810 wide here and 540 high below, giving 810x540.
        if (videoWidth > defaultLevel && videoHeight > defaultLevel) {
            // 判断视频的宽度是否大于四分之三的屏幕宽度
            if (videoWidth > percentage) {
                videoWidth = percentage;
            }
        } else {
            // Smaller videos, such as 400x300, fall back to a square of half the screen width.
            videoWidth = defaultLevel;
            videoHeight = defaultLevel;
        }
        if (videoWidth < minLevel) {
            videoWidth = minLevel;
        }
        // Height never exceeds half the screen width, whichever branch ran above.
        if (videoHeight > defaultLevel) {
            videoHeight = defaultLevel;
        }
        if (videoHeight > videoWidth) {
            params.width = params.height = (int) videoWidth;
        } else {
            params.width = (int) videoWidth;
            params.height = (int) videoHeight;
        }
        // Params are set again so the player is laid out with the new size.
        gsyVideoPlayer.setLayoutParams(params);
    }
    
    /**
     * 普通视频播放
     */
    public static void buildStandardGSYVideoPlayer(final Context context,
                                                    VideoModel model,
                                                    final SampleVideo gsyVideoPlayer,
                                                    GSYVideoOptionBuilder gsyVideoOptionBuilder,
                                                    int playPosition, String playTag) {
        // A fresh ImageView on each call holds the cover image that becomes the player's
        // thumbnail.
        ImageView imageView = new ImageView(context);
        // Callers may pass null to get a new builder; a passed builder is reused, and the chain
        // below overwrites its settings.
        if (gsyVideoOptionBuilder == null) {
            gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
        }
        PICImageLoader.displayCenterCropImage(context, model.getVideoCoverURL(), imageView);
        // A view can have only one parent, so the cover is detached before the builder attaches it
        // as thumbnail.
        if (imageView.getParent() != null) {
            ViewGroup vp = (ViewGroup) imageView.getParent();
            vp.removeView(imageView);
        }
        String url = model.getVideoURL();
        // Playback loops, touch gestures are off and caching while playing is disabled; tag and
        // position are passed through from the caller.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle("")
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setPlayTag(playTag)
                .setShowFullAnimation(true)
                .setNeedLockFull(false)
                .setPlayPosition(playPosition)
                .setAutoFullWithSize(false)
                .setLooping(true)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        // Only inline players are muted, so a video prepared while already
                        // fullscreen keeps its sound.
                        if (!gsyVideoPlayer.isIfCurrentIsFullscreen()) {
                            //静音
                            GSYVideoManager.instance().setNeedMute(true);
                        }
                    }
                    
                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        super.onQuitFullscreen(url, objects);
                        LogUtils.e(getClass(), "退出全屏=========");
                        // Returning inline restores mute and switches the player back to its type
                        // 3 UI.
                        GSYVideoManager.instance().setNeedMute(true);
                        gsyVideoPlayer.setType(3);
                        gsyVideoPlayer.resolveTypeUI();
                        // The back and fullscreen buttons become clickable again 400 ms after
                        // leaving fullscreen.
                        gsyVideoPlayer.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                gsyVideoPlayer.getBackButton().setClickable(true);
                                gsyVideoPlayer.getFullscreenButton().setClickable(true);
                            }
                        }, 400);
                    }
                    
                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        super.onEnterFullscreen(url, objects);
                        // Fullscreen unmutes, and the title is read from the first callback
                        // argument, which must be a String or the cast throws.
                        GSYVideoManager.instance().setNeedMute(false);
                        //全屏不静音
                        gsyVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                    }
                }).build(gsyVideoPlayer);
        
        // The inline view hides the title and back button; fullscreen sets its own title in
        // onEnterFullscreen.
        gsyVideoPlayer.getTitleTextView().setVisibility(View.GONE);
        gsyVideoPlayer.getBackButton().setVisibility(View.GONE);
        
        // The fullscreen button gets its own listener, which opens fullscreen with the caller's
        // context.
        gsyVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gsyVideoPlayer.startWindowFullscreen(context, true, true);
            }
        });
    }
    
}
