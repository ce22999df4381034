/*
 * A RecyclerView that decides on each touch event whether its parent may intercept: horizontal
 * moves it can follow are kept from the parent, and a vertical step over 10 pixels between events
 * gives the gesture back.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 横向可滑动时拦截父view的触摸事件
 */
public class MineRecyclerView extends RecyclerView {
    
    /**
     * Coordinates of the previous event, stored after each dispatch.
     */
    int lastX;
    int lastY;
    
    public MineRecyclerView(@NonNull Context context) {
        super(context);
    }
    
    public MineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public MineRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        
        int x = (int) ev.getX();
        int y = (int) ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A gesture that starts while content remains to the right keeps the parent out
                // from the start.
                if (canScrollHorizontally(1)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE: {
                
                // deltaX is per event, so below zero the finger moved left; the parent gets the
                // gesture once nothing remains to the right, and any other horizontal motion keeps
                // the parent out.
                int deltaX = x - lastX;
                //横向滑动
                if (deltaX < 0) {
                    if (canScrollHorizontally(1)) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                
                // Example: lastY 100 and y 112 give 12, so the parent may intercept even after the
                // checks above.
                if (Math.abs(y - lastY) > 10) { //纵向滑动超过10时，还是交给父view
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
            break;
        }
        lastX = x;
        lastY = y;
        
        
        return super.dispatchTouchEvent(ev);
    }
    
}
