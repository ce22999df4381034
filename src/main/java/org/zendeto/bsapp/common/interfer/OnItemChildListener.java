/*
 * Callback fired with the clicked child view and its item position.
 */
package org.zendeto.bsapp.common.interfer;

import android.view.View;

/**
 * 列表条目中子控件的点击回调，view为被点击的子控件
 */
public interface OnItemChildListener {
    void onItemClick(View view, int position);
}
