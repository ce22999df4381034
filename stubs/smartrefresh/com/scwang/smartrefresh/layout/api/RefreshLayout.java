/*
 * Stand-in for the RefreshLayout interface of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout).
 * SmartRefreshLayout 1.x is not served on Maven Central (only the 2.x kernel, in another package), so this
 * small replacement carries just what the app's callers use: the listeners receive the layout as a
 * RefreshLayout and call finishRefresh() on it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends a running refresh and lets the header slide back. */
    RefreshLayout finishRefresh();
}
