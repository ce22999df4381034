/*
 * Gives every item in a RecyclerView a divider-sized gap, to the right for a horizontal list or
 * below for any other orientation value, and paints a light grey rectangle into that gap during
 * onDraw.
 */
package org.zendeto.bsapp.plugin.im.custom.team.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线（1dp 浅灰）
 * orientation 0 is a vertical list (a line under each row), 1 a horizontal list (a line after each
 * column).
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Only this value is tested; 0 or any other value gets a vertical list's divider.
     */
    public static final int HORIZONTAL_LIST = 1;

    private static final int DIVIDER_COLOR = 0xFFE5E5E5;

    private final int orientation;
    private final int dividerSize;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;
        // Thickness is density rounded to whole pixels, at least 1: density 1.5 gives 2px, 0.75
        // gives 1px.
        this.dividerSize = Math.max(1, Math.round(context.getResources().getDisplayMetrics().density));
        paint.setColor(DIVIDER_COLOR);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == HORIZONTAL_LIST) {
            outRect.set(0, 0, dividerSize, 0);
        } else {
            outRect.set(0, 0, 0, dividerSize);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL_LIST) {
                // Starting past the child's margin places the line in the gap that getItemOffsets
                // reserved; it spans the parent's height inside its padding.
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            } else {
                // Same placement below each row, spanning the width inside the parent's padding.
                int top = child.getBottom() + params.bottomMargin;
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(),
                        top + dividerSize, paint);
            }
        }
    }
}
