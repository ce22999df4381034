/*
 * Shows tag strings as selectable chips. The selection of each position is kept in allTag, and the
 * last selected position is kept in lastPos. setData resets every entry to unselected, and onBind
 * colours each tag from its entry. A tap or setTag moves the highlight and then redraws all rows.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.util.ValidationUtil;

public class TagSelectAdapter extends RevBaseAdapter<String> {
    /**
     * Maps each position to its selected flag. onBind unboxes these values, so every bound
     * position needs an entry, and setData creates one for each.
     */
    private HashMap<Integer, Boolean> allTag = new HashMap<>();
    private Context mContext;

    /**
     * Not reset by setData, so after new data it can still hold a position from the old list.
     */
    private int lastPos = 0;

    private OnItemSelectListener mOnItemSelectListener;

    public TagSelectAdapter(Context context) {
        super(context, null, R.layout.item_tag_select);
        mContext = context;
    }

    @Override
    public void setData(List<String> data) {
        // data must be non-null here, because its size is read right after.
        super.setData(data);

        allTag.clear();
        for (int i = 0; i < data.size(); i++) {
            allTag.put(i, false);
        }
    }

    @Override
    public void onBind(RevBaseHolder holder, final String tag, final int position) {
        TextView tagTv = holder.getView(R.id.tv_tag);
        tagTv.setText(tag);
        tagTv.setTextColor(allTag.get(position) ? mContext.getResources().getColor(R.color.tip_yellow)
                : mContext.getResources().getColor(R.color.tag_unselect_text_color));
        tagTv.setBackground(allTag.get(position) ? mContext.getResources().getDrawable(R.drawable.shape_tag_select)
                : mContext.getResources().getDrawable(R.drawable.shape_tag_unselect));

        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemSelectListener != null) {
                    mOnItemSelectListener.onItemSelect(tag, position);
                }
                // The listener fires before the flags change. For example, with lastPos 0, tapping
                // position 3 sets entry 0 to false and entry 3 to true, sets lastPos to 3, and
                // then rebinds every row.
                allTag.put(lastPos, false);
                allTag.put(position, true);
                lastPos = position;
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 数据初次加载后显示起始Tag
     *
     * @param tag
     */
    public void setTag(String tag) {
        // There is nothing to mark before data is loaded.
        if (ValidationUtil.isEmpty(getData())) {
            return;
        }

        allTag.put(lastPos, false);
        // Every matching position is marked, and lastPos ends at the last match. If no tag
        // matches, the old flag is cleared but lastPos keeps its previous value.
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).equals(tag)) {
                allTag.put(i, true);
                lastPos = i;
            }
        }
        notifyDataSetChanged();
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        mOnItemSelectListener = onItemSelectListener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(String tag, int pos);
    }

}
