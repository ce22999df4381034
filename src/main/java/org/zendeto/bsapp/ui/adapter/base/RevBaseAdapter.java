/*
 * RecyclerView adapter with one holder class: it inflates the layout chosen by view type into a
 * RevBaseHolder and passes each item to the subclass's onBind. The list is kept by reference and
 * changed in place by addData and removeData, while setData either swaps it or rebuilds it keeping
 * a leading part; every change calls notifyDataSetChanged.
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
 * RecyclerView的通用Adapter。
 * 传入一个布局时所有条目使用该布局；传入多个布局时，getItemViewType的返回值就是布局数组的下标
 * （子类覆写getItemViewType返回0、1...）。
 */
public abstract class RevBaseAdapter<T> extends RecyclerView.Adapter<RevBaseHolder> {

    protected Context context;
    protected List<T> data;
    /**
     * Indexed by view type; it must hold at least one id, because any out-of-range type uses index
     * 0.
     */
    protected int[] layoutIds;

    public RevBaseAdapter(Context context, List<T> data, int layoutId) {
        this(context, data, new int[]{layoutId});
    }

    public RevBaseAdapter(Context context, List<T> data, int[] layoutIds) {
        this.context = context;
        // A null list starts empty, so getData() can be used before the first setData.
        this.data = data == null ? new ArrayList<T>() : data;
        this.layoutIds = layoutIds;
    }

    @NonNull
    @Override
    public RevBaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A view type outside the layout array falls back to the first layout.
        int layoutId = (viewType >= 0 && viewType < layoutIds.length) ? layoutIds[viewType] : layoutIds[0];
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return new RevBaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RevBaseHolder holder, int position) {
        onBind(holder, data.get(position), position);
    }

    @Override
    public int getItemViewType(int position) {
        // With the default type 0 every row uses layoutIds[0]; subclasses override this to pick
        // other layouts.
        return 0;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    /**
     * 绑定一个条目
     */
    public abstract void onBind(RevBaseHolder holder, T t, int position);

    public List<T> getData() {
        return data;
    }

    /**
     * 替换全部数据，null视为空列表
     */
    public void setData(List<T> data) {
        // Keeps the given list itself, so later addData and removeData calls also change the
        // caller's list.
        this.data = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * 保留前start条，其后的数据替换为list（例如位置0的头部不变，只替换后面的数据）
     */
    public void setData(int start, List<T> list) {
        if (start < 0) {
            start = 0;
        }
        List<T> newData = new ArrayList<>();
        // Example: data [head, a, b], start 1 and list [c, d] give [head, c, d]; a start past the
        // end keeps all old items and appends, and start 0 replaces everything. A new list is
        // always built, so the old one is left untouched.
        for (int i = 0; i < start && i < data.size(); i++) {
            newData.add(data.get(i));
        }
        if (list != null) {
            newData.addAll(list);
        }
        this.data = newData;
        notifyDataSetChanged();
    }

    /**
     * 追加一页数据
     */
    public void addData(List<T> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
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
        // Removes only the first element equal to t, and notifies only when something was removed.
        if (t != null && data.remove(t)) {
            notifyDataSetChanged();
        }
    }
}
