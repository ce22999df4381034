package org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 由列表的 Adapter 实现，为 StickyRecyclerHeadersDecoration 提供分组头。
 * 相邻且 headerId 相同的条目属于同一组，共用一个头；headerId 小于 0 表示该条没有头。
 */
public interface StickyRecyclerHeadersAdapter<VH extends RecyclerView.ViewHolder> {

    long getHeaderId(int position);

    VH onCreateHeaderViewHolder(ViewGroup parent);

    void onBindHeaderViewHolder(VH holder, int position);

    int getItemCount();
}
