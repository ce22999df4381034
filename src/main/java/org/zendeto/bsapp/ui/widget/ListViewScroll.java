/*
 * A ListView that measures to the height of all its rows and does not scroll by dragging.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

public class ListViewScroll extends ListView {
    public ListViewScroll(Context context) {
        super(context);
    }
    
    public ListViewScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    public ListViewScroll(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so the size is shifted to fit, and
        // AT_MOST with it lets every row count toward the height.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A MOVE is reported as handled without ever reaching the list, while every other action
        // still passes through.
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
