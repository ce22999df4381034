/*
 * Same data handling as RevBaseAdapter, but the subclass builds its own ViewHolder type in
 * getHolder from the inflated view and binds through onBind with that type. It does not override
 * getItemViewType, so RecyclerView's default type 0 picks layoutIds[0] unless a subclass overrides
 * it.
 */
package org.zendeto.bsapp.ui.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView通用Adapter，ViewHolder的类型由子类通过getHolder决定。
 * 传入多个布局时，getItemViewType的返回值就是布局数组的下标。
 */
public abstract class RevBaseAdapter_2<T, H extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<H> {

    protected Context context;
    protected List<T> data;
    /**
     * Needs at least one id, since any type outside the array uses index 0.
     */
    protected int[] layoutIds;

    public RevBaseAdapter_2(Context context, List<T> data, int layoutId) {
        this(context, data, new int[]{layoutId});
    }

    public RevBaseAdapter_2(Context context, List<T> data, int[] layoutIds) {
        this.context = context;
        // A null list starts empty, so getData() can be used before the first setData.
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutIds = layoutIds;
    }

    /**
     * 用填充好的条目布局创建ViewHolder
     */
    protected abstract H getHolder(View view);

    /**
     * 绑定一个条目
     */
    public abstract void onBind(H holder, T t, int position);

    @NonNull
    @Override
    public H onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type outside the layout array falls back to the first layout.
        int layoutId = (viewType >= 0 && viewType < layoutIds.length) ? layoutIds[viewType] : layoutIds[0];
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // Called once per created row; RecyclerView reuses the returned holder for later binds.
        return getHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull H holder, int position) {
        onBind(holder, data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public List<T> getData() {
        return data;
    }

    /**
     * 替换全部数据，null视为空列表
     */
    public void setData(List<T> data) {
        // The given list is kept by reference, so addData and removeData also modify the caller's
        // list.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        // Appends in place and redraws the whole list; a null or empty page changes nothing.
        data.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * 追加一条数据
     */
    public void addData(T t) {
        if (t == null) {
            return;
        }
        data.add(t);
        notifyDataSetChanged();
    }

    public void removeData(T t) {
        // Only the first equal element is removed, and notify runs only if one was.
        if (t != null && data.remove(t)) {
            notifyDataSetChanged();
        }
    }
}
