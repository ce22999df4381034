/*
 * Stand-in for OnLoadMoreListener of SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), which is not
 * served on Maven Central. Called by SmartRefreshLayout when the content reaches its end (pulled up or
 * scrolled to the bottom).
 */
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {

    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
