package org.zendeto.bsapp.ui.adapter.base;

import android.content.Context;
import android.view.View;

/**
 * ListView/GridView条目的Holder。构造时创建条目布局，ListBaseAdapter复用时只调用refreshView。
 */
public abstract class ListBaseHolder<T> {

    private final View mRootView;
    private T mData;

    public ListBaseHolder(Context context) {
        // initHolderView runs inside this constructor, before the subclass's own constructor body,
        // so it may only use its context argument.
        mRootView = initHolderView(context);
        mRootView.setTag(this);
    }

    /**
     * 创建条目布局
     */
    protected abstract View initHolderView(Context context);

    /**
     * 用数据刷新条目
     */
    protected abstract void refreshView(int position, T data);

    public View getRootView() {
        return mRootView;
    }

    public T getData() {
        return mData;
    }

    public void setData(int position, T data) {
        mData = data;
        refreshView(position, data);
    }
}
