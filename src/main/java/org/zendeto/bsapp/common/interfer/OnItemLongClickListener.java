/*
 * Single-method callback receiving the long-pressed view and its item position.
 */
package org.zendeto.bsapp.common.interfer;

import android.view.View;

/**
 * 列表条目长按回调
 */
public interface OnItemLongClickListener {
    void onItemLongClick(View view, int position);
}
