/*
 * Detects the soft keyboard by watching the visible window height of an activity's decor view on
 * each global layout. The first layout records a baseline. After that, a drop of more than 200 px
 * reports a show, with the drop as the height, and a rise of more than 200 px reports a hide;
 * either one becomes the new baseline. setListener is the only way to create the class, and each
 * call attaches another observer.
 */
package org.zendeto.bsapp.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘的弹出和收起：页面可见区域的高度明显变小（超过200px）视为弹出，恢复视为收起
 */
public class SoftKeyBoardListener {

    /**
     * The threshold is in pixels, not dp, so it is a smaller share of the screen on dense
     * displays.
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View mRootView;
    /**
     * 0 means no baseline has been recorded yet.
     */
    private int mRootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener mListener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private SoftKeyBoardListener(Activity activity) {
        mRootView = activity.getWindow().getDecorView();
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                mRootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (mRootViewVisibleHeight == 0) {
                    mRootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (mRootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A baseline of 1800 falling to 1000 gives 800 > 200, so keyBoardShow(800) is
                // called and the baseline becomes 1000. A change of 100 matches neither branch,
                // and the baseline keeps its old value.
                if (mRootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardShow(mRootViewVisibleHeight - visibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                } else if (visibleHeight - mRootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (mListener != null) {
                        mListener.keyBoardHide(visibleHeight - mRootViewVisibleHeight);
                    }
                    mRootViewVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(activity);
        // The listener is assigned after construction. The layout observer reads the field on each
        // event, so this listener receives every change from the first one on.
        softKeyBoardListener.mListener = listener;
    }
}
