/*
 * Plugs into ItemTouchHelper so that users can long-press and drag RecyclerView items into a new
 * order, with swiping turned off. Through OnItemMoveListener, the adapter decides for each
 * position whether dragging is allowed and carries out the swap when onMove reports a from/to
 * pair. This class only works out the drag directions and filters out stale positions.
 */
package org.zendeto.bsapp.util;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 长按拖动排序RecyclerView条目（如图片选择列表），交换由Adapter实现的OnItemMoveListener完成
 */
public class RvTouchCallBack extends ItemTouchHelper.Callback {

    /**
     * Implemented by the adapter. onItemMove is where the data actually moves, because this
     * callback changes no data itself.
     */
    public interface OnItemMoveListener {
        /**
         * 条目从fromPosition拖到toPosition
         */
        void onItemMove(int fromPosition, int toPosition);

        /**
         * 该位置的条目是否可以拖动
         */
        boolean isDragEnabled(int position);
    }

    /**
     * Set once in the constructor and consulted on every drag gesture and every move.
     */
    private final OnItemMoveListener mOnItemMoveListener;

    public RvTouchCallBack(OnItemMoveListener onItemMoveListener) {
        mOnItemMoveListener = onItemMoveListener;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // NO_POSITION appears while a holder is being removed or adapter updates are pending. Such
        // items, and items the listener locks, get zero flags and cannot be dragged.
        int position = viewHolder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !mOnItemMoveListener.isDragEnabled(position)) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags;
        // Grid items can move to neighbours on every side, so they get all four directions; list
        // items move only vertically.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false;
        }
        // Returning true tells ItemTouchHelper the move took place, so the drag continues from the
        // target's position.
        mOnItemMoveListener.onItemMove(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Swiping is not enabled.
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Dragging starts on a long press of any item, but getMovementFlags still blocks positions
        // that are not enabled.
        return true;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }
}
