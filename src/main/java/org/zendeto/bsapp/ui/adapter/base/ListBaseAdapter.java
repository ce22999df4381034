/*
 * Generic ListView/GridView adapter: it keeps one list of items and hands each row to a holder
 * from getSpecialHolder, which it finds again later through the row view's tag.
 */
package org.zendeto.bsapp.ui.adapter.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView/GridView的通用Adapter，条目由子类的ListBaseHolder创建和刷新
 */
public abstract class ListBaseAdapter<T> extends BaseAdapter {

    private List<T> mData = new ArrayList<>();

    /**
     * 创建一个新的条目Holder
     */
    protected abstract ListBaseHolder getSpecialHolder();

    public List<T> getData() {
        return mData;
    }

    /**
     * 替换全部数据，null视为空列表
     */
    public void setData(List<T> data) {
        // Keeps the caller's own list, not a copy, so outside changes show on the next notify.
        mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they change when items move.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListBaseHolder<T> holder;
        // A recycled view is reused only if its tag is a holder, which ListBaseHolder sets on its
        // root view; otherwise a new holder and view are made.
        if (convertView == null || !(convertView.getTag() instanceof ListBaseHolder)) {
            holder = getSpecialHolder();
            convertView = holder.getRootView();
        } else {
            holder = (ListBaseHolder<T>) convertView.getTag();
        }
        // Rebinds on every call, since a reused holder still shows its last item.
        holder.setData(position, getItem(position));
        return convertView;
    }
}
