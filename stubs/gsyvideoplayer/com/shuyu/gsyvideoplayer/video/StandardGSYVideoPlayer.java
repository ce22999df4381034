/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served on Maven Central (neither
 * com.shuyu nor io.github.carguo). A plain player stand-in written from the app's callers: the player view
 * keeps its URL, title, cover, state and fullscreen copy and calls the callbacks, but decodes and plays nothing
 * (there is no video renderer here).
 * StandardGSYVideoPlayer is the player view (the app's SampleVideo extends it): a black frame with the cover,
 * a title, a back button, a start/pause button and a fullscreen button. startWindowFullscreen puts a copy of the
 * player over the activity's content; onBackFullscreen (or the copy's back button) takes it away. Callbacks get
 * (url, title, player).
 */
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected String mUrl;
    protected String mTitle = "";
    protected boolean mCacheWithPlay;
    protected boolean mLooping;
    protected boolean mIsTouchWiget = true;
    protected String mPlayTag = "";
    protected int mPlayPosition = -1;
    protected VideoAllCallBack mVideoAllCallBack;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    protected FrameLayout mThumbImageViewLayout;
    protected View mThumbImageView;
    protected TextView mTitleTextView;
    protected ImageView mBackButton;
    protected ImageView mStartButton;
    protected ImageView mFullscreenButton;

    /** true on the copy shown in fullscreen. */
    protected boolean mIfCurrentIsFullscreen;
    /** On the fullscreen copy: the player it was made from. */
    private StandardGSYVideoPlayer mSourcePlayer;
    /** On the source player: its fullscreen copy while it is shown. */
    private StandardGSYVideoPlayer mFullPlayer;
    private boolean mHidStatusBar;

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    protected void init(Context context) {
        setBackgroundColor(Color.BLACK);
        int size = dp(40);

        mThumbImageViewLayout = new FrameLayout(context);
        addView(mThumbImageViewLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        mBackButton = new ImageView(context);
        mBackButton.setImageResource(android.R.drawable.ic_menu_revert);
        addView(mBackButton, new LayoutParams(size, size, Gravity.TOP | Gravity.START));

        mTitleTextView = new TextView(context);
        mTitleTextView.setTextColor(Color.WHITE);
        mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTitleTextView.setSingleLine(true);
        mTitleTextView.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, size, Gravity.TOP);
        titleParams.leftMargin = size;
        addView(mTitleTextView, titleParams);

        mStartButton = new ImageView(context);
        addView(mStartButton, new LayoutParams(dp(56), dp(56), Gravity.CENTER));

        mFullscreenButton = new ImageView(context);
        mFullscreenButton.setImageResource(android.R.drawable.ic_menu_zoom);
        addView(mFullscreenButton, new LayoutParams(size, size, Gravity.BOTTOM | Gravity.END));

        mStartButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStart();
            }
        });
        mBackButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIfCurrentIsFullscreen) {
                    onBackFullscreen();
                }
            }
        });
        mFullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isIfCurrentIsFullscreen()) {
                    onBackFullscreen();
                } else {
                    startWindowFullscreen(getContext(), true, true);
                }
            }
        });
        updateUi();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /** The player that holds the state: the source player for a fullscreen copy, else this one. */
    private StandardGSYVideoPlayer owner() {
        return mSourcePlayer != null ? mSourcePlayer : this;
    }

    private void updateUi() {
        StandardGSYVideoPlayer owner = owner();
        int state = owner.mCurrentState;
        boolean playing = state == CURRENT_STATE_PLAYING || state == CURRENT_STATE_PREPAREING;
        mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        mThumbImageViewLayout.setVisibility(state == CURRENT_STATE_NORMAL || state == CURRENT_STATE_ERROR ? VISIBLE : INVISIBLE);
        if (owner != this) {
            owner.updateUi();
        } else if (mFullPlayer != null) {
            mFullPlayer.mStartButton.setImageResource(playing ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            mFullPlayer.mThumbImageViewLayout.setVisibility(mThumbImageViewLayout.getVisibility());
        }
    }

    private void clickStart() {
        StandardGSYVideoPlayer owner = owner();
        switch (owner.mCurrentState) {
            case CURRENT_STATE_PLAYING:
            case CURRENT_STATE_PREPAREING:
                owner.onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                owner.onVideoResume();
                break;
            default:
                owner.startPlayLogic();
                break;
        }
    }

    // ------------------------------------------------------------------ set up

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        StandardGSYVideoPlayer owner = owner();
        owner.mUrl = url;
        owner.mCacheWithPlay = cacheWithPlay;
        owner.mTitle = title == null ? "" : title;
        owner.mTitleTextView.setText(owner.mTitle);
        owner.mCurrentState = CURRENT_STATE_NORMAL;
        owner.updateUi();
        return true;
    }

    public void setThumbImageView(View view) {
        mThumbImageViewLayout.removeAllViews();
        mThumbImageView = view;
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mThumbImageViewLayout.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void setIsTouchWiget(boolean isTouchWiget) {
        mIsTouchWiget = isTouchWiget;
    }

    public void setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        mVideoAllCallBack = videoAllCallBack;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public ImageView getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public int getCurrentState() {
        return owner().mCurrentState;
    }

    // ------------------------------------------------------------------ playback (nothing is decoded)

    /** Starts "playing" the URL: the cover hides, the player becomes the one playing and onPrepared follows. */
    public void startPlayLogic() {
        final StandardGSYVideoPlayer owner = owner();
        if (owner.mUrl == null || owner.mUrl.isEmpty()) {
            owner.mCurrentState = CURRENT_STATE_ERROR;
            owner.updateUi();
            return;
        }
        GSYVideoManager.instance().setCurrentPlayer(owner);
        owner.mCurrentState = CURRENT_STATE_PREPAREING;
        owner.updateUi();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (owner.mCurrentState != CURRENT_STATE_PREPAREING) {
                    return;
                }
                owner.mCurrentState = CURRENT_STATE_PLAYING;
                owner.updateUi();
                if (owner.mVideoAllCallBack != null) {
                    owner.mVideoAllCallBack.onPrepared(owner.mUrl, owner.mTitle, owner.currentPlayerView());
                }
            }
        });
    }

    private StandardGSYVideoPlayer currentPlayerView() {
        return mFullPlayer != null ? mFullPlayer : this;
    }

    public void onVideoPause() {
        StandardGSYVideoPlayer owner = owner();
        if (owner.mCurrentState == CURRENT_STATE_PLAYING || owner.mCurrentState == CURRENT_STATE_PREPAREING) {
            owner.mCurrentState = CURRENT_STATE_PAUSE;
            owner.updateUi();
        }
    }

    public void onVideoResume() {
        StandardGSYVideoPlayer owner = owner();
        if (owner.mCurrentState == CURRENT_STATE_PAUSE) {
            owner.mCurrentState = CURRENT_STATE_PLAYING;
            owner.updateUi();
        }
    }

    /** Stops and goes back to the cover. */
    public void release() {
        StandardGSYVideoPlayer owner = owner();
        owner.mCurrentState = CURRENT_STATE_NORMAL;
        owner.updateUi();
    }

    // ------------------------------------------------------------------ fullscreen

    /** The player on screen: the fullscreen copy while it is shown, else this one. */
    public StandardGSYVideoPlayer getCurrentPlayer() {
        return owner().currentPlayerView();
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen || mFullPlayer != null;
    }

    /**
     * Shows a copy of this player over the whole activity.
     *
     * @param actionBar whether the action bar is hidden meanwhile (there is none to hide here)
     * @param statusBar whether the status bar is hidden meanwhile
     */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        StandardGSYVideoPlayer owner = owner();
        if (owner.mFullPlayer != null) {
            return owner.mFullPlayer;
        }
        Activity activity = GSYVideoManager.scanForActivity(context);
        if (activity == null) {
            return owner;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        StandardGSYVideoPlayer full = owner.newFullscreenPlayer(activity);
        full.mSourcePlayer = owner;
        full.mIfCurrentIsFullscreen = true;
        full.mIsTouchWiget = owner.mIsTouchWiget;
        full.mTitleTextView.setText(owner.mTitle);
        full.mTitleTextView.setVisibility(VISIBLE);
        full.mBackButton.setVisibility(VISIBLE);
        owner.mFullPlayer = full;
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (statusBar) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            owner.mHidStatusBar = true;
        }
        owner.updateUi();
        if (owner.mVideoAllCallBack != null) {
            owner.mVideoAllCallBack.onEnterFullscreen(owner.mUrl, owner.mTitle, full);
        }
        return full;
    }

    /** A new player of the same class (so a subclass keeps its own look), or a plain one. */
    private StandardGSYVideoPlayer newFullscreenPlayer(Context context) {
        try {
            return getClass().getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            return new StandardGSYVideoPlayer(context);
        }
    }

    /** Takes the fullscreen copy away and goes on in the original player. */
    public void onBackFullscreen() {
        StandardGSYVideoPlayer owner = owner();
        StandardGSYVideoPlayer full = owner.mFullPlayer;
        if (full == null) {
            return;
        }
        owner.mFullPlayer = null;
        if (full.getParent() instanceof ViewGroup) {
            ((ViewGroup) full.getParent()).removeView(full);
        }
        Activity activity = GSYVideoManager.scanForActivity(getContext());
        if (activity != null && owner.mHidStatusBar) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        owner.mHidStatusBar = false;
        owner.updateUi();
        if (owner.mVideoAllCallBack != null) {
            owner.mVideoAllCallBack.onQuitFullscreen(owner.mUrl, owner.mTitle, owner);
        }
    }
}
