/*
 * Draws fixed-size dividers between RecyclerView items. getItemOffsets reserves mDividerSize
 * pixels after each item except the last, and onDraw paints a rectangle with mPaint into that gap.
 * Both methods must therefore use the same skip rule and orientation test.
 */
package org.zendeto.bsapp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.R;

/**
 * RecyclerView分割线，最后一个条目后面不画。
 * orientation为0时列表纵向排列，分割线画在条目下方；为1时列表横向排列，分割线画在条目右侧。
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * This is the only named value; any other orientation is treated as horizontal.
     */
    public static final int VERTICAL_LIST = 0;

    private final int mOrientation;
    private final int mDividerSize;
    private final Paint mPaint;

    /**
     * 1px、分割线颜色（R.color.divide）的分割线
     */
    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, 1, context.getResources().getColor(R.color.divide));
    }

    /**
     * @param dividerSize 分割线粗细（px）
     * @param dividerColor 分割线颜色
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize, int dividerColor) {
        mOrientation = orientation;
        mDividerSize = dividerSize;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // count - 1 is the last position, which gets no gap. With an empty adapter count is 0 and
        // every view is skipped. NO_POSITION covers views that are being removed.
        if (position == RecyclerView.NO_POSITION || position >= count - 1) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        if (mOrientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, mDividerSize);
        } else {
            outRect.set(0, 0, mDividerSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= count - 1) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == VERTICAL_LIST) {
                int left = parent.getPaddingLeft();
                int right = parent.getWidth() - parent.getPaddingRight();
                // The margin puts the line right after the item's laid-out space, and the
                // translation makes it follow items during animations. With size 1 the rectangle
                // is one pixel tall, starting at top.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                c.drawRect(left, top, right, top + mDividerSize, mPaint);
            } else {
                int top = parent.getPaddingTop();
                int bottom = parent.getHeight() - parent.getPaddingBottom();
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                // Horizontal lists use the same placement on the right edge, across the padded
                // height.
                c.drawRect(left, top, left + mDividerSize, bottom, mPaint);
            }
        }
    }
}
