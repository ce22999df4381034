/*
 * Sets the offsets of each grid cell: a fixed top gap for every item and, in multi-column grids,
 * left and right insets that depend on the item's column.
 */
package org.zendeto.bsapp.ui.module.shop.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格列表的间距：每个条目上方留space，相邻两列之间留space（每边各一半）。
 * 列表两侧的外边距由RecyclerView自己的padding提供。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public SpaceItemDecoration(int space) {
        mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This can be NO_POSITION, for example for a view being removed; then only the top gap
        // applies.
        int position = parent.getChildAdapterPosition(view);
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        outRect.top = mSpace;
        if (position == RecyclerView.NO_POSITION || spanCount <= 1) {
            return;
        }
        // The column is worked out assuming each item spans one column. For example, with
        // spanCount 3 and space 30, column 0 gets left 0 and right 20, column 1 gets 10 and 10,
        // and column 2 gets 20 and 0, so each inner gap totals 30.
        int column = position % spanCount;
        // Each gap between columns is split between its two neighbours; the outer edges get none.
        outRect.left = column * mSpace / spanCount;
        outRect.right = mSpace - (column + 1) * mSpace / spanCount;
    }
}
