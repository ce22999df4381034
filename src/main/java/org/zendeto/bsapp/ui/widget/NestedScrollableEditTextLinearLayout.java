/*
 * A LinearLayout that lets a registered edit text scroll its own text and takes the drag over once
 * that text has hit its top or bottom. The edit text's touch listener sets a shared flag on each
 * MOVE; onInterceptTouchEvent reads it on the next MOVE and intercepts when it is false, after
 * which the edit text gets CANCEL and the rest of the gesture goes to this layout. setEditText
 * must be called for any of this to happen.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.UIUtil;

/**
 * 嵌套滑动（图片和编辑框，当编辑框滑动到顶底时滑动图片）
 */
public class NestedScrollableEditTextLinearLayout extends LinearLayout {
    
    /**
     * Null until setEditText is called; while it is null, interception falls back to LinearLayout.
     */
    private EditText mEditText;
    /**
     * Written by the edit text's touch listener and read by onInterceptTouchEvent. It is set at
     * each DOWN and then rewritten by each MOVE.
     */
    private boolean editTextNeedScroll = false;
    
    public NestedScrollableEditTextLinearLayout(Context context) {
        super(context);
    }
    
    public NestedScrollableEditTextLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
    
    public NestedScrollableEditTextLinearLayout(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NestedScrollableEditTextLinearLayout(Context context, AttributeSet attrs,
            int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
    
    /**
     * Installs this layout's own touch listener on the edit text, replacing any listener set there
     * before.
     */
    public void setEditText(EditText editText) {
        this.mEditText = editText;
        
        /**
         * 记录编辑框是否还需要自己滑动，供onInterceptTouchEvent判断是否拦截
         */
        mEditText.setOnTouchListener(new OnTouchListener() {
            private float startY;
            private float offsetY;
            private int mOffsetHeight;
            
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        // The start point stays fixed for the whole gesture, so direction is
                        // judged from the total travel since DOWN rather than the last step: DOWN
                        // at 300 and a MOVE at 260 give -40, an upward swipe.
                        startY = event.getY();
                        
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // view holds the text's vertical scroll offset in pixels, and zero means
                        // the top.
                        int view = v.getScrollY();
                        int topDistance = v.getHeight();
                        int editMeasuredHeight = mEditText.getMeasuredHeight();
                        
                        offsetY = event.getY() - startY;
                        if (offsetY < 0) {
                            /**
                             * 向上滑动
                             */
                            int height = mEditText.getLayout().getHeight();
                            /**
                             * 编辑框滑动到底部，图片滑动 1，当编辑框不能滑动的时候：编辑框的高度 ==
                             * layout的总高度则不能滑动 (mEditText.getHeight()-
                             * mEditText.getCompoundPaddingTop()-
                             * mEditText.getCompoundPaddingBottom() == height)
                             * 编辑框已滑动到底部 (v.getScrollY() >= layoutHeight - 可见高度) 将滑动事件交给父view
                             */
                            int visibleHeight = mEditText.getHeight() - mEditText.getCompoundPaddingTop()
                                    - mEditText.getCompoundPaddingBottom();
                            // Example: a text layout 800 px high with 300 px visible and a scroll
                            // offset of 500 gives 500 >= 500, the bottom; if the text is only 300
                            // px high it cannot scroll at all, so the flag goes false either way.
                            if (visibleHeight == height || view >= height - visibleHeight) {
                                editTextNeedScroll = false;
                                LogUtils.e(UIUtil.class, "滑动到了底部___ view.getScrollY()=" + view);
                                return false;
                            }
                        } else if (offsetY > 0) {
                            /**
                             * 2，向下滑动，编辑框已滑动到顶部
                             */
                            if (view == 0) {
                                editTextNeedScroll = false;
                                LogUtils.e(UIUtil.class, "滑动到了顶端 view.getScrollY()=" + view);
                                return false;
                            }
                        }
                        
                        // Reached for upward moves short of the bottom, downward moves below the
                        // top, and a zero offset.
                        editTextNeedScroll = true;
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                // Returning false on every path lets the edit text's own touch handling run as
                // well.
                return false;
            }
        });
    }
    
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mEditText == null) {
            return super.onInterceptTouchEvent(ev);
        }
        
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts with the edit text in charge, and its listener only runs
                // after this DOWN passes through, so the flag must be reset here.
                editTextNeedScroll = true;
                return false;
            case MotionEvent.ACTION_UP:
                return false;
            case MotionEvent.ACTION_MOVE:
                if (editTextNeedScroll) {
                    return false;
                }
                break;
        }
        // Everything not handled above is intercepted, including CANCEL and a MOVE once the
        // flag is false. The action is not masked, so pointer actions with an index also land
        // here.
        return true;
    }
}
