/*
 * Stand-in for SimpleMultiPurposeListener of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which
 * is not served on Maven Central. The app subclasses it to follow the header while it is dragged, so only
 * onHeaderMoving is here; SmartRefreshLayout calls it on every change of the header offset.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class SimpleMultiPurposeListener {

    /**
     * @param header        the header view (null when the layout has none of its own)
     * @param isDragging    true while the finger drags, false while the header slides by itself
     * @param percent       offset / headerHeight (above 1 on an over-pull)
     * @param offset        current pull distance in px
     * @param headerHeight  height at which a release starts a refresh
     * @param maxDragHeight the largest offset the drag can reach
     */
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset,
                               int headerHeight, int maxDragHeight) {
    }
}
