/*
 * Backs a grid of tag options: setData copies the strings, getView draws each one in selected or
 * plain style from mSelectMap, and a tap runs toggle, which edits the map, redraws and tells the
 * listener. addSelect and clearSelectData change the selection from code without calling the
 * listener. Selection is keyed by position, so replacing the data does not clear it.
 */
package org.zendeto.bsapp.ui.adapter.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.zendeto.bsapp.R;

/**
 * SelectGridView的选项网格。单选模式（0）点击已选项取消选择、点击其它项替换选择；多选模式（1）每项单独切换。
 * 已选项按选择顺序保存在selectMap中（位置 -> 文字），每次变化回调OnItemSelectChangeListener。
 */
public class SelectOptionAdapter extends BaseAdapter {

    /**
     * Any mode value other than this one behaves as multi-select in toggle and addSelect.
     */
    public static final int SINGLE_MODE = 0;

    private final Context mContext;
    /**
     * 最后一项是否为"自定义"输入项，由SelectGridView处理其显示
     */
    private final boolean mIsCustom;
    private final List<String> mData = new ArrayList<>();
    /**
     * Insertion order is selection order; putting a key that is already present keeps its first
     * place.
     */
    private final LinkedHashMap<Integer, String> mSelectMap = new LinkedHashMap<>();
    private int mChooseMode = SINGLE_MODE;
    /**
     * 选项文字的最大行数，0表示不限制
     */
    private int mMaxLines = 0;
    private OnItemSelectChangeListener mOnItemSelectChangeListener;

    public interface OnItemSelectChangeListener {
        void onItemSelectChange(LinkedHashMap<Integer, String> selectMap, int pos);
    }

    public SelectOptionAdapter(Context context, boolean isCustom) {
        mContext = context;
        mIsCustom = isCustom;
    }

    public void setOnItemSelectChangeListener(OnItemSelectChangeListener listener) {
        mOnItemSelectChangeListener = listener;
    }

    public void setData(List<String> data) {
        // Copies into the adapter's own list, so later changes to the argument do not show.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void setChooseMode(int chooseMode) {
        // Leaves the current selection as it is and does not redraw; it takes effect on the next
        // tap or addSelect.
        mChooseMode = chooseMode;
    }

    public void setMaxLines(int maxLines) {
        mMaxLines = maxLines;
        notifyDataSetChanged();
    }

    /**
     * 代码设置选中项（不回调监听）；单选模式下替换原有选择
     */
    public void addSelect(int pos, String text) {
        if (mChooseMode == SINGLE_MODE) {
            // Single mode keeps one entry: selecting position 3 while 1 is selected leaves only 3.
            mSelectMap.clear();
        }
        mSelectMap.put(pos, text);
        notifyDataSetChanged();
    }

    public void clearSelectData() {
        mSelectMap.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public String getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Text, selected state, colour, background and click listener are all set again below, so
        // a recycled cell shows the new position.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_tag_select, null);
        }
        TextView tvOption = convertView.findViewById(R.id.tv_tag);
        final String text = mData.get(position);
        tvOption.setText(text);
        if (mMaxLines > 0) {
            tvOption.setMaxLines(mMaxLines);
        }
        boolean selected = mSelectMap.containsKey(position);
        tvOption.setSelected(selected);
        tvOption.setTextColor(mContext.getResources().getColor(selected ? R.color.tip_yellow
                : R.color.tag_unselect_text_color));
        tvOption.setBackground(mContext.getResources().getDrawable(selected ? R.drawable.shape_tag_select
                : R.drawable.shape_tag_unselect));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle(position, text);
            }
        });
        return convertView;
    }

    private void toggle(int position, String text) {
        // Example in single mode: with {1} selected, tapping 4 gives {4} and tapping 4 again gives
        // {}; in multi mode {1} then 4 gives {1, 4}, and tapping 1 then gives {4}.
        if (mSelectMap.containsKey(position)) {
            mSelectMap.remove(position);
        } else {
            if (mChooseMode == SINGLE_MODE) {
                mSelectMap.clear();
            }
            mSelectMap.put(position, text);
        }
        notifyDataSetChanged();
        if (mOnItemSelectChangeListener != null) {
            // The listener receives the adapter's live map, not a copy, so holding on to it sees
            // later selections.
            mOnItemSelectChangeListener.onItemSelectChange(mSelectMap, position);
        }
    }
}
