/*
 * Lists saved resource-search keywords, followed by one "clear history" row. It overrides
 * getItemCount, getItemViewType and onBindViewHolder directly, so the empty onBind is never used.
 * The extra row is counted only while ResSearchHistoryManager still holds stored history. Deleting
 * one keyword or clearing all of them updates the manager and then calls notifyDataSetChanged.
 * Tapping a keyword passes it to the optional listener.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.ResSearchHistoryManager;

/**
 * 功能：资源搜索历史记录adapter
 */

public class SearchHistoryResAdapter extends RevBaseAdapter<String> {
    private static final int HISTORY_LIST = 0;
    private static final int CLEAR_HISTORY = 1;

    private OnClickHistortyListener mOnClickHistoryListener;

    public SearchHistoryResAdapter(Context context) {
        // Starts with no data; the two layouts follow the type constants, with 0 for a keyword row
        // and 1 for the clear row.
        super(context, null, new int[]{R.layout.item_search_history_res, R.layout.item_search_clear_history});
    }

    @Override
    public int getItemViewType(int position) {
        // Any position past the last keyword is the clear row.
        if (position < getData().size()) {
            return HISTORY_LIST;
        } else {
            return CLEAR_HISTORY;
        }
    }

    @Override
    public int getItemCount() {
        // With no keywords, no rows are shown at all, not even the clear row.
        if (ValidationUtil.isEmpty(getData())) {
            return 0;
        }

        // one extra row for the "clear history" item when stored history exists
        return ValidationUtil.isEmpty(ResSearchHistoryManager.instance.getHistoryList()) ? getData().size() :
                getData().size() + 1;
    }

    @Override
    public void onBindViewHolder(RevBaseHolder holder, int position) {
        // The row kind is worked out again here because this override binds views itself instead
        // of going through onBind.
        int type = getItemViewType(position);

        switch (type) {
            case HISTORY_LIST:
                processHistoryList(holder, position);
                break;
            case CLEAR_HISTORY:
                holder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ResSearchHistoryManager.instance.clearHistory();
                        notifyDataSetChanged();
                    }
                });
                break;
        }
    }

    private void processHistoryList(RevBaseHolder holder, final int position) {
        // Only keyword positions reach this method, so the index always falls within the data
        // list.
        final String history = getData().get(position);
        TextView tvHistory = holder.getView(R.id.tv_history);
        ImageView ivCancle = holder.getView(R.id.iv_cancle);

        tvHistory.setText(history);

        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes the keyword from the stored history and redraws the list.
                ResSearchHistoryManager.instance.removeHistory(history);
                notifyDataSetChanged();
            }
        });

        holder.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The clear row sits at index getData().size(), so the listener fires for keyword
                // rows only, and only when one is set.
                if (position != getData().size() && mOnClickHistoryListener != null) {
                    mOnClickHistoryListener.onClickHistory(history);
                }
            }
        });
    }

    @Override
    public void onBind(RevBaseHolder holder, final String s, int pos) {

    }

    public interface OnClickHistortyListener {
        void onClickHistory(String keyword);
    }

    public void setOnClickHistoryListener(OnClickHistortyListener onClickHistoryListener) {
        this.mOnClickHistoryListener = onClickHistoryListener;
    }

}
