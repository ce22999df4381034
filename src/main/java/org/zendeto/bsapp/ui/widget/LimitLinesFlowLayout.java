/*
 * Adds a public setter for FlowLayout's line limit and a getter that reports whether the last
 * measure ran over it, so a caller can show a "more" control when children were cut.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可限制行数的流式布局。超过 maxLine 行的子 View 不显示，
 * 布局完成后用 isExceedingMaxLimit() 判断是否有子 View 被收起（用于“显示更多”）。
 */
public class LimitLinesFlowLayout extends FlowLayout {

    public LimitLinesFlowLayout(Context context) {
        super(context);
    }

    public LimitLinesFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitLinesFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Integer.MAX_VALUE 表示不限行数。
     */
    public void setMaxLine(int maxLine) {
        // Values below 1 become 1, so 0 or a negative number still shows one line; requestLayout
        // runs measure and layout again with the new limit.
        mMaxLine = maxLine < 1 ? 1 : maxLine;
        requestLayout();
    }

    /**
     * 最近一次测量时子 View 是否超出了最大行数，只在布局之后才准确。
     */
    public boolean isExceedingMaxLimit() {
        return mIsExceeding;
    }
}
