/*
 * Contract for banner pages: build the page view, then bind per-position data to it.
 */
package org.zendeto.bsapp.ui.widget.banner.holder;

import android.content.Context;
import android.view.View;

public interface MZViewHolder<T> {

    //创建View
    View createView(Context context);

    //绑定数据
    void onBind(Context context, int position, T data);
}
