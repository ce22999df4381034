/*
 * Reserves space above the first row of each header group and draws the group headers on top of
 * the list after the rows are drawn. The current group's header stays pinned at the top, and the
 * next group's header pushes it up as it arrives. Header holders come from the adapter and are
 * measured once and cached by header id. Both getItemOffsets and onDrawOver go through getHeader,
 * so they see the same cached view. Each draw records the header rectangles by row position, which
 * the touch listener reads to map a tap back to a row.
 */
package org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.LongSparseArray;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 分组头装饰（竖直列表）：每组第一条上方留出头的位置并画出头，
 * 列表顶端始终显示当前组的头，下一组的头顶上来时把它推上去。
 * 数据变化后调用 invalidateHeaders() 清掉缓存的头。
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    /**
     * Supplies header ids, header holders and the item count; it is always queried with adapter
     * positions taken from the RecyclerView's children.
     */
    private final StickyRecyclerHeadersAdapter mAdapter;
    /**
     * 按 headerId 缓存已创建并绑定的头。
     */
    private final LongSparseArray<RecyclerView.ViewHolder> mHeaderViews = new LongSparseArray<>();
    /**
     * 最近一次绘制时各头所在的区域，键为该头所属的条目位置，供点击判断用。
     */
    private final SparseArray<Rect> mHeaderRects = new SparseArray<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 清掉缓存的头，下次绘制时重新创建并绑定。
     */
    public void invalidateHeaders() {
        mHeaderViews.clear();
        mHeaderRects.clear();
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Space is reserved only for a row that starts a group, so the header drawn in onDrawOver
        // fits exactly in the gap above that row; a header measured as 0 tall reserves nothing.
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !hasNewHeader(position)) {
            return;
        }
        View header = getHeader(parent, position).itemView;
        outRect.top = header.getHeight();
    }

    /**
     * 该位置是否是一组的第一条（且有头）。
     */
    private boolean hasNewHeader(int position) {
        // Positions outside the adapter's range, which can occur while data is changing, are
        // treated as having no header.
        if (position < 0 || position >= mAdapter.getItemCount()) {
            return false;
        }
        long headerId = mAdapter.getHeaderId(position);
        if (headerId < 0) {
            return false;
        }
        return position == 0 || mAdapter.getHeaderId(position - 1) != headerId;
    }

    /**
     * Returns the cached holder for the header id at this position, or creates, binds and lays out
     * a new one. It is bound with the first position that asks for that id, so every row of the
     * group shares that binding until invalidateHeaders clears the cache.
     */
    @SuppressWarnings("unchecked")
    RecyclerView.ViewHolder getHeader(RecyclerView parent, int position) {
        long headerId = mAdapter.getHeaderId(position);
        RecyclerView.ViewHolder holder = mHeaderViews.get(headerId);
        if (holder == null) {
            holder = mAdapter.onCreateHeaderViewHolder(parent);
            View header = holder.itemView;
            mAdapter.onBindHeaderViewHolder(holder, position);

            // Width is exact to the list and height is unconstrained; getChildMeasureSpec then
            // subtracts the list's padding, so a header without layout params fills the padded
            // width and wraps its height.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            int childWidth = ViewGroup.getChildMeasureSpec(widthSpec,
                    parent.getPaddingLeft() + parent.getPaddingRight(),
                    lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT);
            int childHeight = ViewGroup.getChildMeasureSpec(heightSpec,
                    parent.getPaddingTop() + parent.getPaddingBottom(),
                    lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
            header.measure(childWidth, childHeight);
            // Laid out at the origin because it never joins a parent; onDrawOver places it by
            // translating the canvas.
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            // 列表还没有宽度时量出的头不缓存，下次重新量
            if (parent.getWidth() > 0) {
                mHeaderViews.put(headerId, holder);
            }
        }
        return holder;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);
        // Rectangles from the previous frame are dropped first, so taps only match headers drawn
        // in this frame, including when nothing is drawn.
        mHeaderRects.clear();
        int childCount = parent.getChildCount();
        if (childCount <= 0 || mAdapter.getItemCount() <= 0) {
            return;
        }
        int left = parent.getPaddingLeft();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            // Rows with a negative header id get no header, not even as the pinned one.
            if (position == RecyclerView.NO_POSITION || mAdapter.getHeaderId(position) < 0) {
                continue;
            }
            // The first child is the topmost laid-out row and always gets a pinned header for its
            // group, even mid-group; other rows draw a header only if they start a group.
            boolean firstVisible = i == 0;
            if (!firstVisible && !hasNewHeader(position)) {
                continue;
            }
            View header = getHeader(parent, position).itemView;
            int headerHeight = header.getHeight();
            int top;
            // Pinned example: with padding 0 and a 40px header, a first row top of -15 gives
            // max(0, -55) = 0, and a row top of 60 gives 20, just above that row.
            if (firstVisible) {
                // 顶端悬停：位置不高于列表顶部，也不低于本条的顶部
                top = Math.max(parent.getPaddingTop(), child.getTop() - headerHeight);
                // 下一组的头顶上来时往上推
                int nextTop = nextHeaderTop(parent, i, mAdapter.getHeaderId(position));
                // Example with a 40px header: the next group's row top at 60 gives nextTop 20.
                // Since 20 - 40 = -20 is above the pinned top 0, the pinned header moves to -20
                // and its bottom meets the incoming header.
                if (nextTop != Integer.MIN_VALUE && nextTop - headerHeight < top) {
                    top = nextTop - headerHeight;
                }
            } else {
                top = child.getTop() - headerHeight;
            }
            int save = canvas.save();
            canvas.translate(left, top);
            header.draw(canvas);
            canvas.restoreToCount(save);
            // Keyed by row position, so the pinned header is stored under the first visible row's
            // position, not the position of its group's first row.
            mHeaderRects.put(position, new Rect(left, top, left + header.getWidth(), top + headerHeight));
        }
    }

    /**
     * 第 index 个子 View 之后、headerId 不同的第一个新组的头顶端位置；没有则返回 MIN_VALUE。
     */
    private int nextHeaderTop(RecyclerView parent, int index, long currentHeaderId) {
        // Scans the later children in layout order; the id check skips a row that starts a new run
        // with the same header id as the pinned one.
        for (int j = index + 1; j < parent.getChildCount(); j++) {
            View next = parent.getChildAt(j);
            int position = parent.getChildAdapterPosition(next);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            if (hasNewHeader(position) && mAdapter.getHeaderId(position) != currentHeaderId) {
                return next.getTop() - getHeader(parent, position).itemView.getHeight();
            }
        }
        return Integer.MIN_VALUE;
    }

    /**
     * 返回点 (x, y) 落在哪个头上（该头所属的条目位置），没有则返回 -1。
     * 后画的头在上层，所以从后往前找。
     */
    int findHeaderPositionUnder(int x, int y) {
        for (int i = mHeaderRects.size() - 1; i >= 0; i--) {
            if (mHeaderRects.valueAt(i).contains(x, y)) {
                return mHeaderRects.keyAt(i);
            }
        }
        return -1;
    }

    /**
     * 悬停头总是画在最前，点击时先看悬停的那个。
     */
    int findStickyHeaderPositionUnder(RecyclerView parent, int x, int y) {
        // The pinned header is looked up under the first child's position, the same key used when
        // it was drawn; if it misses, all recorded rectangles are searched.
        if (parent.getChildCount() > 0) {
            int first = parent.getChildAdapterPosition(parent.getChildAt(0));
            Rect rect = mHeaderRects.get(first);
            if (rect != null && rect.contains(x, y)) {
                return first;
            }
        }
        return findHeaderPositionUnder(x, y);
    }

    StickyRecyclerHeadersAdapter getAdapter() {
        return mAdapter;
    }
}
