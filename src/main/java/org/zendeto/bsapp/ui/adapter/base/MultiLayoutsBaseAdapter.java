/*
 * Routes each position's type from getItemType both to the layout choice in RevBaseAdapter and to
 * onBinds, so one method decides both the layout and the binding branch.
 */
package org.zendeto.bsapp.ui.adapter.base;

import android.content.Context;

import java.util.List;

/**
 * 多布局RecyclerView通用Adapter。
 * getItemType返回的类型即布局数组的下标，并作为最后一个参数传给onBinds。
 */
public abstract class MultiLayoutsBaseAdapter<T> extends RevBaseAdapter<T> {

    public MultiLayoutsBaseAdapter(Context context, List<T> data, int[] layoutIds) {
        super(context, data, layoutIds);
    }

    /**
     * 条目类型，必须是布局数组的下标
     */
    public abstract int getItemType(int position);

    /**
     * 按类型绑定一个条目
     */
    public abstract void onBinds(RevBaseHolder holder, T t, int position, int viewType);

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    @Override
    public void onBind(RevBaseHolder holder, T t, int position) {
        // onBinds gets the raw type even when onCreateViewHolder fell back to the first layout for
        // an out-of-range value.
        onBinds(holder, t, position, getItemViewType(position));
    }
}
