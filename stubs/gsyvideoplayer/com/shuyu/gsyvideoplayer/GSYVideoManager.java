/*
 * Stand-in for GSYVideoPlayer (com.shuyu.gsyvideoplayer), which is not served on Maven Central (neither
 * com.shuyu nor io.github.carguo). A plain player stand-in written from the app's callers: the player view
 * keeps its URL, title, cover, state and fullscreen copy and calls the callbacks, but decodes and plays nothing
 * (there is no video renderer here).
 * GSYVideoManager is the process-wide manager: one player plays at a time, and the activity's lifecycle
 * pauses, resumes or releases it; backFromWindowFull leaves a fullscreen player shown in that activity.
 */
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import java.lang.ref.WeakReference;

public class GSYVideoManager {

    private static GSYVideoManager sInstance;

    private boolean mNeedMute;
    private WeakReference<StandardGSYVideoPlayer> mCurrentPlayer;

    public static synchronized GSYVideoManager instance() {
        if (sInstance == null) {
            sInstance = new GSYVideoManager();
        }
        return sInstance;
    }

    public void setNeedMute(boolean needMute) {
        mNeedMute = needMute;
    }

    /** The player that starts playing; any other one that was playing stops. */
    public void setCurrentPlayer(StandardGSYVideoPlayer player) {
        StandardGSYVideoPlayer old = currentPlayer();
        if (old != null && old != player) {
            old.release();
        }
        mCurrentPlayer = player == null ? null : new WeakReference<>(player);
    }

    private StandardGSYVideoPlayer currentPlayer() {
        return mCurrentPlayer == null ? null : mCurrentPlayer.get();
    }

    public static void releaseAllVideos() {
        StandardGSYVideoPlayer player = instance().currentPlayer();
        instance().mCurrentPlayer = null;
        if (player != null) {
            player.release();
        }
    }

    public static void onPause() {
        StandardGSYVideoPlayer player = instance().currentPlayer();
        if (player != null) {
            player.onVideoPause();
        }
    }

    public static void onResume() {
        StandardGSYVideoPlayer player = instance().currentPlayer();
        if (player != null) {
            player.onVideoResume();
        }
    }

    /** Leaves the fullscreen player shown in this activity; false when there is none. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = scanForActivity(context);
        if (activity == null) {
            return false;
        }
        View content = activity.findViewById(android.R.id.content);
        if (!(content instanceof ViewGroup)) {
            return false;
        }
        ViewGroup group = (ViewGroup) content;
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child instanceof StandardGSYVideoPlayer && ((StandardGSYVideoPlayer) child).isIfCurrentIsFullscreen()) {
                ((StandardGSYVideoPlayer) child).onBackFullscreen();
                return true;
            }
        }
        return false;
    }

    public static Activity scanForActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
