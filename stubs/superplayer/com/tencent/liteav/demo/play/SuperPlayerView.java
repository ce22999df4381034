/*
 * Stand-in for the LiteAV SuperPlayer demo module (com.tencent.liteav.demo), which is not served anywhere
 * (com.tencent.liteav:LiteAVSDK_Player has no metadata on Maven Central, and the player UI is a source module).
 * A plain stand-in written from the app's caller, CourseDetailActivity: it keeps the model, play state and
 * play mode and calls the view callback, but decodes and plays nothing (no video engine here).
 * SuperPlayerView is the player view: a black frame with back, share, play/pause and fullscreen buttons.
 * Play modes: 1 window, 2 fullscreen, 3 floating window. Play states: 1 playing, 2 paused, 3 ended/reset.
 * onPause/onResume follow the activity and leave the play state as it is (so the caller can tell whether to
 * resume); the buttons and the controller change it.
 */
package com.tencent.liteav.demo.play;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class SuperPlayerView extends FrameLayout {

    public static final int PLAYMODE_WINDOW = 1;
    public static final int PLAYMODE_FULLSCREEN = 2;
    public static final int PLAYMODE_FLOAT = 3;

    public static final int PLAYSTATE_PLAY = 1;
    public static final int PLAYSTATE_PAUSE = 2;
    public static final int PLAYSTATE_END = 3;

    /** What the player tells the screen that holds it. */
    public interface OnSuperPlayerViewCallback {

        void onStartFullScreenPlay();

        void onStopFullScreenPlay();

        void onClickFloatCloseBtn();

        void onClickSmallReturnBtn();

        void onStartFloatWindowPlay();

        void onClickShareBtn();
    }

    /** The controls' side of the player: what a press of back does in each play mode. */
    public interface ControllerCallback {

        void onBackPressed(int playMode);
    }

    private OnSuperPlayerViewCallback mPlayerViewCallback;
    private SuperPlayerModel mCurrentModel;
    private int mPlayMode = PLAYMODE_WINDOW;
    private int mPlayState = PLAYSTATE_END;
    /** Paused by the activity (onPause), not by the user. */
    private boolean mPausedByLifecycle;

    private ImageView mPlayButton;
    private TextView mTitle;

    private final ControllerCallback mControllerCallback = new ControllerCallback() {
        @Override
        public void onBackPressed(int playMode) {
            switch (playMode) {
                case PLAYMODE_FULLSCREEN:
                    requestPlayMode(PLAYMODE_WINDOW);
                    break;
                case PLAYMODE_FLOAT:
                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.onClickFloatCloseBtn();
                    }
                    break;
                default:
                    if (mPlayerViewCallback != null) {
                        mPlayerViewCallback.onClickSmallReturnBtn();
                    }
                    break;
            }
        }
    };

    public SuperPlayerView(Context context) {
        super(context);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SuperPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int size = dp(40);

        ImageView back = new ImageView(context);
        back.setImageResource(android.R.drawable.ic_menu_revert);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mControllerCallback.onBackPressed(mPlayMode);
            }
        });
        addView(back, new LayoutParams(size, size, Gravity.TOP | Gravity.START));

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setSingleLine(true);
        mTitle.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP);
        titleParams.leftMargin = size;
        titleParams.rightMargin = size;
        addView(mTitle, titleParams);

        ImageView share = new ImageView(context);
        share.setImageResource(android.R.drawable.ic_menu_share);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayerViewCallback != null) {
                    mPlayerViewCallback.onClickShareBtn();
                }
            }
        });
        addView(share, new LayoutParams(size, size, Gravity.TOP | Gravity.END));

        mPlayButton = new ImageView(context);
        mPlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPlayState == PLAYSTATE_PLAY) {
                    mPlayState = PLAYSTATE_PAUSE;
                } else if (mCurrentModel != null) {
                    mPlayState = PLAYSTATE_PLAY;
                }
                updateUi();
            }
        });
        addView(mPlayButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        ImageView fullscreen = new ImageView(context);
        fullscreen.setImageResource(android.R.drawable.ic_menu_zoom);
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPlayMode(mPlayMode == PLAYMODE_FULLSCREEN ? PLAYMODE_WINDOW : PLAYMODE_FULLSCREEN);
            }
        });
        addView(fullscreen, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));
        updateUi();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private void updateUi() {
        boolean playing = mPlayState == PLAYSTATE_PLAY && !mPausedByLifecycle;
        mPlayButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mTitle.setText(mCurrentModel == null ? "" : mCurrentModel.url);
    }

    public void setPlayerViewCallback(OnSuperPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    public void playWithModel(SuperPlayerModel model) {
        mCurrentModel = model;
        mPlayState = PLAYSTATE_PLAY;
        mPausedByLifecycle = false;
        updateUi();
    }

    public int getPlayState() {
        return mPlayState;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void requestPlayMode(int playMode) {
        if (playMode == mPlayMode) {
            return;
        }
        int old = mPlayMode;
        mPlayMode = playMode;
        if (mPlayerViewCallback == null) {
            return;
        }
        if (old == PLAYMODE_FULLSCREEN) {
            mPlayerViewCallback.onStopFullScreenPlay();
        }
        if (playMode == PLAYMODE_FULLSCREEN) {
            mPlayerViewCallback.onStartFullScreenPlay();
        } else if (playMode == PLAYMODE_FLOAT) {
            mPlayerViewCallback.onStartFloatWindowPlay();
        }
    }

    public ControllerCallback getControllerCallback() {
        return mControllerCallback;
    }

    public void onResume() {
        mPausedByLifecycle = false;
        updateUi();
    }

    public void onPause() {
        mPausedByLifecycle = true;
        updateUi();
    }

    /** Lets go of the playback engine. */
    public void release() {
        mPausedByLifecycle = true;
        updateUi();
    }

    /** Stops playing and forgets the video. */
    public void resetPlayer() {
        mPlayState = PLAYSTATE_END;
        mCurrentModel = null;
        mPausedByLifecycle = false;
        updateUi();
    }
}
