/*
 * Stand-in for the RefreshHeader type of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is
 * not served on Maven Central. The app only receives it in SimpleMultiPurposeListener.onHeaderMoving and
 * calls nothing on it; a child view of SmartRefreshLayout that implements it is used as the header.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
