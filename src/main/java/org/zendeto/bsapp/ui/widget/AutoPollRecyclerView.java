/*
 * Scrolls the list upward on its own, like a news ticker. start sets both flags and posts
 * AutoPollTask, which scrolls STEP pixels and reposts itself every TIME_AUTO_POLL ms while both
 * flags hold. When nothing is left below, it jumps back to the first item. A touch down cancels
 * the pending task and lifting the finger restarts it. Detaching drops the queued post, and
 * attaching again reposts it if scrolling was on.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/**
 * 自动向上滚动的 RecyclerView（滚动播报）。start() 后每帧滚动一小段，
 * 滚到底后回到第一条继续；手指按下时暂停，抬起后继续。
 */
public class AutoPollRecyclerView extends RecyclerView {

    /**
     * About one frame at 60 fps; with STEP 2 this gives roughly 125 px per second (2 px × 1000 /
     * 16 ms).
     */
    private static final long TIME_AUTO_POLL = 16;
    private static final int STEP = 2;

    private final AutoPollTask mAutoPollTask;
    /**
     * mRunning is cleared by stop, while mCanRun is only ever set to true, by start, so once
     * started every finger lift resumes scrolling.
     */
    private boolean mRunning;
    private boolean mCanRun;

    public AutoPollRecyclerView(Context context) {
        this(context, null);
    }

    public AutoPollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mAutoPollTask = new AutoPollTask(this);
    }

    /**
     * 每帧滚动 STEP 像素；只持有弱引用，页面销毁后不会因此泄漏。
     */
    private static class AutoPollTask implements Runnable {
        private final WeakReference<AutoPollRecyclerView> mReference;

        AutoPollTask(AutoPollRecyclerView view) {
            mReference = new WeakReference<>(view);
        }

        @Override
        public void run() {
            AutoPollRecyclerView view = mReference.get();
            // Checking the flags here lets a post that was already queued when scrolling stopped
            // end quietly, without rescheduling.
            if (view != null && view.mRunning && view.mCanRun) {
                // canScrollVertically(1) is false at the bottom and also when the content fits the
                // view, so a short list keeps calling scrollToPosition(0).
                if (view.canScrollVertically(1)) {
                    view.scrollBy(0, STEP);
                } else {
                    // 到底后从头开始
                    view.scrollToPosition(0);
                }
                // Reposting only inside the check is what keeps the loop alive; once a flag drops
                // or the view is collected, the chain ends.
                view.postDelayed(view.mAutoPollTask, TIME_AUTO_POLL);
            }
        }
    }

    /**
     * 开始滚动；已在滚动时先停再开，不会叠加。
     */
    public void start() {
        if (mRunning) {
            // Removing the pending task first keeps a single chain; otherwise each start would
            // queue one more and speed up the scrolling.
            stop();
        }
        mCanRun = true;
        mRunning = true;
        postDelayed(mAutoPollTask, TIME_AUTO_POLL);
    }

    private void stop() {
        mRunning = false;
        removeCallbacks(mAutoPollTask);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mRunning) {
                    stop();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (mCanRun) {
                    start();
                }
                break;
            default:
                break;
        }
        // The event still reaches RecyclerView, so manual dragging works while paused.
        return super.onTouchEvent(e);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the queued task but leaves the flags set, so onAttachedToWindow can resume.
        removeCallbacks(mAutoPollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mRunning && mCanRun) {
            // Removing first means a reattach never leaves two tasks queued.
            removeCallbacks(mAutoPollTask);
            postDelayed(mAutoPollTask, TIME_AUTO_POLL);
        }
    }
}
