/*
 * A ViewPager with a paging switch and edge handling inside a scrolling parent. dispatchTouchEvent
 * saves the down point and, on each move, decides whether the parent may intercept: only a mostly
 * horizontal leftward drag on page 0 releases it. onInterceptTouchEvent measures from the same
 * start point, which dispatch sets before super reaches it; with mOpen set it claims that gesture
 * for the pager. With enable false, the pager neither intercepts nor handles touches, so children
 * still get events.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import org.zendeto.bsapp.util.LogUtils;

public class ViewPagerSlide extends ViewPager {
    /**
     * Paging switch changed by setViewPagerState; both constructors start it true.
     */
    private boolean enable;
    /**
     * Down-event coordinates; move deltas in both dispatch and intercept are measured from them.
     */
    private float startX;
    private float startY;


    /**
     * When true, a leftward horizontal drag on page 0 is intercepted by this pager.
     */
    private boolean mOpen;

    public void setOpen(boolean open) {
        mOpen = open;
    }

    public ViewPagerSlide(Context context) {
        super(context);
        enable = true;
    }

    public ViewPagerSlide(Context context, AttributeSet attrs) {
        super(context, attrs);
        enable = true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.enable) {
            return super.onTouchEvent(ev);
        } else {
            // Returning false leaves the event unconsumed, so a disabled pager never pages.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.enable) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:

                    float x = ev.getX();
                    float y = ev.getY();
                    float dx = x - startX;
                    float dy = y - startY;
                    if (Math.abs(dx) > Math.abs(dy)) { //判断是否是左右滑动;
                        if (getCurrentItem() == 0 && dx < 0) {
                            //当前ViewPager在第一个页卡，而且滑动方向是向左的(dx < 0，向左，dx>0向右),mOpen 为真时拦截事件。
                            if (mOpen) {
                                return true;
                            }
                        }
                    }
                    return super.onInterceptTouchEvent(ev);
            }
            return super.onInterceptTouchEvent(ev);
        } else {
            // Disabled: never intercept, so child views keep the whole gesture.
            return false;
        }
    }



    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:  //ACTION_DOWN的时候请求父容器不要拦截事件。
                this.getParent().requestDisallowInterceptTouchEvent(true);
                // Saved before super dispatches, so onInterceptTouchEvent sees this start point
                // for the gesture.
                startX = ev.getX();
                startY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float x = ev.getX();
                float y = ev.getY();
                float dx = x - startX;
                float dy = y - startY;
                // Example: down at (200,100), move to (150,110) gives dx=-50, dy=10; horizontal
                // and leftward, so on page 0 the parent may intercept, on page 1 it may not.
                if (Math.abs(dx) > Math.abs(dy)) {  //左右滑动
                    if (getCurrentItem() == 0 && dx < 0) {
                        //当前ViewPager在第一个页卡，而且滑动方向是向左的，在这儿我们需要把事件交个父容器处理。
                        LogUtils.e(ViewPagerSlide.class, "getCurrentItem() == 0 requestDisallowInterceptTouchEvent(false) ");
                        this.getParent().requestDisallowInterceptTouchEvent(false);
                    } else {
                        // 其他情况下我们不允许父容器拦截事件。
                        LogUtils.e(ViewPagerSlide.class, "no==requestDisallowInterceptTouchEvent(false) ");
                        this.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                } else {
                    //上下滑动，不允许父控件拦截事件
                    this.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        if (this.enable) {
            return super.dispatchTouchEvent(ev);
        } else {
            return super.dispatchTouchEvent(ev);
        }
    }

    /**
     * 设置其是否能滑动换页
     *
     * @param enable false 不能换页， true 可以滑动换页
     */
    public boolean setViewPagerState(Boolean enable) {
        // The Boolean is unboxed, so null throws NullPointerException; returns the new state.
        this.enable = enable;
        return this.enable;
    }
}
