/*
 * Lays out children from left to right and wraps to a new line when the next one would pass the
 * right padding, using at most mMaxLine lines. onMeasure walks the visible children to size each
 * one and sums line widths with a fixed 6dp gap. It also records in mIsExceeding whether the lines
 * ran past the limit. onLayout walks the children again to place them and gives zero bounds to
 * those past the last allowed line. Children use MarginLayoutParams, which the layout-params
 * overrides supply for XML, code and converted params.
 */
package org.zendeto.bsapp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

/**
 * 流式布局：子 View 从左到右排列，一行放不下时换行。
 * 子 View 的 margin 生效；相邻子 View 之间另有固定的横向、纵向间距。
 */
public class FlowLayout extends ViewGroup {

    /**
     * 最多显示的行数，超出的子 View 不显示。
     */
    protected int mMaxLine = Integer.MAX_VALUE;
    /**
     * 最近一次测量时，子 View 需要的行数是否超过了 mMaxLine。
     */
    protected boolean mIsExceeding;

    /**
     * The gap between neighbours on a line; it is not counted before the first child of a line or
     * after the last.
     */
    private final int mHorizontalSpacing;
    private final int mVerticalSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mHorizontalSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        // The vertical gap between lines equals the horizontal one, 6dp.
        mVerticalSpacing = mHorizontalSpacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // With no width limit, every child stays on one line.
        int maxLineWidth = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineCount = 0;
        int lineWidth = 0;
        int lineHeight = 0;
        int usedHeight = 0;
        int widest = 0;
        boolean exceeding = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // widthUsed and heightUsed are 0 because each child is sized on its own;
            // measureChildWithMargins already subtracts padding and margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if (lineCount == 0) {
                lineCount = 1;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else if (lineWidth + mHorizontalSpacing + childWidth > maxLineWidth) {
                // 换行
                if (lineCount >= mMaxLine) {
                    // The child that would open line mMaxLine + 1 stops the scan, so neither it
                    // nor any later child adds to the measured size.
                    exceeding = true;
                    break;
                }
                widest = Math.max(widest, lineWidth);
                usedHeight += lineHeight + mVerticalSpacing;
                lineCount++;
                lineWidth = childWidth;
                lineHeight = childHeight;
            } else {
                lineWidth += mHorizontalSpacing + childWidth;
                lineHeight = Math.max(lineHeight, childHeight);
            }
        }
        // The last open line is closed here; with no visible children, width and height stay 0
        // plus padding.
        if (lineCount > 0) {
            widest = Math.max(widest, lineWidth);
            usedHeight += lineHeight;
        }
        mIsExceeding = exceeding;

        int wantWidth = widest + getPaddingLeft() + getPaddingRight();
        int wantHeight = usedHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY keeps the given width; otherwise the widest line plus padding is used, capped
        // under AT_MOST.
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : resolveSize(wantWidth, widthMeasureSpec),
                resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Coordinates are the layout's own, so r - l is its width.
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        int lineCount = 0;
        boolean hidden = false;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Once one child is cut, every later visible child is cut too, even a small one that
            // would fit.
            if (hidden) {
                // 超过最大行数的子 View 不占位置
                child.layout(0, 0, 0, 0);
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            if (lineCount == 0) {
                lineCount = 1;
            } else if (x + childWidth > maxRight && x > getPaddingLeft()) {
                if (lineCount >= mMaxLine) {
                    hidden = true;
                    // The child that would open the line after mMaxLine gets zero bounds and turns
                    // on hidden for the rest.
                    child.layout(0, 0, 0, 0);
                    continue;
                }
                lineCount++;
                x = getPaddingLeft();
                y += lineHeight + mVerticalSpacing;
                lineHeight = 0;
            }
            // Margins shift the child inside its slot, and the slot width includes both margins.
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += childWidth + mHorizontalSpacing;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only MarginLayoutParams pass, since both passes cast to that type; other params are
        // converted through generateLayoutParams.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof MarginLayoutParams) {
            return new MarginLayoutParams((MarginLayoutParams) p);
        }
        // Plain params get zero margins.
        return new MarginLayoutParams(p);
    }
}
