/*
 * Drives autoplay of GSY video players in a RecyclerView from scroll callbacks that the owner
 * forwards. onScroll records the visible range and releases all videos once the playing row
 * scrolls out. onScrollStateChanged, on reaching idle, scans the recorded rows for the first
 * player shown whole inside the vertical band, and starts it if it is idle or errored. Both
 * methods share the visible-range fields, so onScroll must have run before an idle scan can find
 * anything.
 */
package org.zendeto.bsapp.util;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 列表中视频的自动播放：滚动停止后，播放第一个完整位于[rangeTop, rangeBottom]屏幕区间内的视频；
 * 正在播放的视频滚出可见条目后停止播放。
 */
public class ScrollCalculatorHelper {

    private final int mPlayId;
    private final int mRangeTop;
    private final int mRangeBottom;

    /**
     * These are written by onScroll and read by playVideo. While mVisibleCount is still 0, an idle
     * scan checks no rows.
     */
    private int mFirstVisible = 0;
    private int mLastVisible = 0;
    private int mVisibleCount = 0;

    /**
     * 正在播放的视频所在的条目位置，-1表示没有
     */
    private int mPlayingPosition = -1;

    /**
     * @param playId      条目中播放器控件的id
     * @param rangeTop    可自动播放区间的上边界（屏幕坐标，px）
     * @param rangeBottom 可自动播放区间的下边界（屏幕坐标，px）
     */
    public ScrollCalculatorHelper(int playId, int rangeTop, int rangeBottom) {
        mPlayId = playId;
        mRangeTop = rangeTop;
        mRangeBottom = rangeBottom;
    }

    public void onScrollStateChanged(RecyclerView view, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            playVideo(view);
        }
    }

    public void onScroll(RecyclerView view, int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
        mFirstVisible = firstVisibleItem;
        mLastVisible = lastVisibleItem;
        mVisibleCount = visibleItemCount;
        // The playing item has left the visible rows, so its video stops.
        if (mPlayingPosition >= 0 && (mPlayingPosition < firstVisibleItem || mPlayingPosition > lastVisibleItem)) {
            mPlayingPosition = -1;
            GSYVideoManager.releaseAllVideos();
        }
    }

    private void playVideo(RecyclerView view) {
        if (view == null || view.getLayoutManager() == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = view.getLayoutManager();
        for (int i = 0; i < mVisibleCount; i++) {
            // Positions run from mFirstVisible to mFirstVisible + mVisibleCount - 1. Rows the
            // layout manager has not laid out return null and are skipped.
            View item = layoutManager.findViewByPosition(mFirstVisible + i);
            if (item == null) {
                continue;
            }
            View playerView = item.findViewById(mPlayId);
            if (!(playerView instanceof StandardGSYVideoPlayer) || playerView.getVisibility() != View.VISIBLE) {
                continue;
            }
            StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) playerView;
            Rect rect = new Rect();
            // getLocalVisibleRect gives the unclipped part in the player's own coordinates. A top
            // of 0 and a bottom equal to the height mean nothing is cut off at either edge.
            player.getLocalVisibleRect(rect);
            int[] location = new int[2];
            player.getLocationOnScreen(location);
            // With a band of 200 to 1600, a 400 px player at screen y 300 ends at 700 and
            // qualifies, while the same player at y 1300 ends at 1700 and does not.
            int top = location[1];
            int bottom = top + player.getHeight();
            // Only a player shown whole and inside the band counts.
            if (rect.top == 0 && rect.bottom == player.getHeight() && top >= mRangeTop && bottom <= mRangeBottom) {
                int state = player.getCurrentPlayer().getCurrentState();
                // A player that is already playing or paused is left as it is, but it is still
                // recorded as the current position, and the scan stops at this first match.
                if (state == StandardGSYVideoPlayer.CURRENT_STATE_NORMAL
                        || state == StandardGSYVideoPlayer.CURRENT_STATE_ERROR) {
                    player.startPlayLogic();
                }
                mPlayingPosition = mFirstVisible + i;
                return;
            }
        }
    }
}
