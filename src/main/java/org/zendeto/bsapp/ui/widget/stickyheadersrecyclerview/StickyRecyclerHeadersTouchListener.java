/*
 * Turns taps on headers drawn by the decoration into header click callbacks. Touch events are fed
 * to a GestureDetector only while a click listener is set. When a tap lands inside a header
 * rectangle recorded during the last draw, the listener gets the header view, the row position and
 * its header id, and a click sound plays. The gesture is then intercepted, so the rows underneath
 * do not also receive it.
 */
package org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组头点击：加到 RecyclerView 上后，点击 StickyRecyclerHeadersDecoration 画出的头时回调
 * OnHeaderClickListener（头的 View、该头所属的条目位置、headerId）。
 */
public class StickyRecyclerHeadersTouchListener implements RecyclerView.OnItemTouchListener {

    private final GestureDetector mTapDetector;
    private final RecyclerView mRecyclerView;
    private final StickyRecyclerHeadersDecoration mDecor;
    private OnHeaderClickListener mOnHeaderClickListener;

    public StickyRecyclerHeadersTouchListener(final RecyclerView recyclerView,
                                              final StickyRecyclerHeadersDecoration decor) {
        mRecyclerView = recyclerView;
        mDecor = decor;
        mTapDetector = new GestureDetector(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Coordinates are relative to the RecyclerView, the same space the decoration
                // recorded its rectangles in, and the pinned header is checked first.
                int position = mDecor.findStickyHeaderPositionUnder(mRecyclerView, (int) e.getX(), (int) e.getY());
                if (position != -1) {
                    // Taken from the decoration's header cache, or created and bound there if that
                    // id is not cached.
                    View headerView = mDecor.getHeader(mRecyclerView, position).itemView;
                    long headerId = mDecor.getAdapter().getHeaderId(position);
                    if (mOnHeaderClickListener != null) {
                        mOnHeaderClickListener.onHeaderClick(headerView, position, headerId);
                    }
                    mRecyclerView.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // The second tap of a double tap arrives here rather than in onSingleTapUp, so
                // returning true over a header keeps that tap from reaching the rows as well.
                return mDecor.findStickyHeaderPositionUnder(mRecyclerView, (int) e.getX(), (int) e.getY()) != -1;
            }
        });
    }

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
        if (mOnHeaderClickListener != null) {
            // The detector returns true on the event where a header tap or double tap is
            // recognised. Returning true from here makes RecyclerView send the rest of the gesture
            // to onTouchEvent, which ignores it.
            boolean tapOnHeader = mTapDetector.onTouchEvent(e);
            if (tapOnHeader) {
                // 点在头上的点击由这里处理
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView view, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    public interface OnHeaderClickListener {
        void onHeaderClick(View header, int position, long headerId);
    }
}
