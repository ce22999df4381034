/*
 * Single-method callback receiving the clicked view and its item position.
 */
package org.zendeto.bsapp.common.interfer;

import android.view.View;

/**
 * 列表条目点击回调，position为点击时的布局位置
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
