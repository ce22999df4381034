/*
 * Stores a chosen aspect mode in mType and maps it to a GSYVideoType show type only when
 * resolveTypeUI runs, then asks for a new layout; setType alone changes nothing on screen.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表里的视频播放器：在 StandardGSYVideoPlayer 上加了显示比例的切换。
 * setType 选比例，resolveTypeUI 把它应用到画面（退出全屏后回到列表时用“全屏裁剪”铺满格子）。
 */
public class SampleVideo extends StandardGSYVideoPlayer {

    /**
     * 比例：0 默认，1 为 16:9，2 为 4:3，3 全屏裁剪，4 全屏拉伸。
     */
    private int mType = 0;

    /**
     * 对应 GSYVideoType 的显示类型取值。
     */
    private static final int SHOW_TYPE_DEFAULT = 0;
    private static final int SHOW_TYPE_16_9 = 1;
    private static final int SHOW_TYPE_4_3 = 2;
    private static final int SHOW_TYPE_FULL = 4;
    private static final int SHOW_TYPE_MATCH_FULL = -4;

    public SampleVideo(Context context) {
        super(context);
    }

    public SampleVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only records the mode; resolveTypeUI must be called afterwards for it to take effect.
     */
    public void setType(int type) {
        mType = type;
    }

    /**
     * 把 mType 应用到画面显示方式，并重新布局。
     */
    public void resolveTypeUI() {
        // GSYVideoType.setShowType is a static call, so the chosen type is set for the library as
        // a whole rather than for this instance; any mType outside 1 to 4, including 0, falls to
        // the default show type.
        switch (mType) {
            case 1:
                GSYVideoType.setShowType(SHOW_TYPE_16_9);
                break;
            case 2:
                GSYVideoType.setShowType(SHOW_TYPE_4_3);
                break;
            case 3:
                GSYVideoType.setShowType(SHOW_TYPE_FULL);
                break;
            case 4:
                GSYVideoType.setShowType(SHOW_TYPE_MATCH_FULL);
                break;
            default:
                GSYVideoType.setShowType(SHOW_TYPE_DEFAULT);
                break;
        }
        // Layout is requested after the show type changes so the player is laid out again with it.
        requestLayout();
    }
}
