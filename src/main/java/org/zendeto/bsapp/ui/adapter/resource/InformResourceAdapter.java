/*
 * Lists report reasons with a single-choice check icon on each row. Check state lives in
 * mCheckMap, keyed by row position, and setHaveCheck copies it onto each InformResourceItem. A tap
 * toggles its row, clears every other row, redraws the list and tells the OnCheckReasonListener.
 * getCheckReason reads the chosen reason back.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.ListBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.ListBaseHolder;
import org.zendeto.bsapp.ui.adapter.item.InformResourceItem;

public class InformResourceAdapter extends ListBaseAdapter<InformResourceItem> {

    private Context mContext;

    /**
     * Maps row position to its checked flag; a missing key means unchecked, so a new adapter
     * starts with nothing selected.
     */
    private HashMap<Integer, Boolean> mCheckMap;

    private OnCheckReasonListener mOnCheckReasonListener;

    public InformResourceAdapter(Context context) {
        mContext = context;
        mCheckMap = new HashMap<>();
    }

    @Override
    protected ListBaseHolder getSpecialHolder() {
        // The holder keeps whatever listener is set when it is created, so
        // setOnCheckReasonListener must be called before the rows are created.
        return new InformHolder(mContext, mOnCheckReasonListener);
    }

    public class InformHolder extends ListBaseHolder<InformResourceItem> {
        @BindView(R.id.iv_check)
        ImageView mIvCheck;
        @BindView(R.id.tv_reason)
        TextView mTvReason;
        private OnCheckReasonListener mOnCheckReasonListener;

        public InformHolder(Context context, OnCheckReasonListener onCheckReasonListener) {
            super(context);
            mOnCheckReasonListener = onCheckReasonListener;
        }

        @Override
        protected View initHolderView(Context context) {
            View v = View.inflate(context, R.layout.item_inform_resource, null);
            ButterKnife.bind(this, v);
            return v;
        }

        @Override
        protected void refreshView(final int position, final InformResourceItem informItem) {
            mTvReason.setText(informItem.getReason());
            mIvCheck.setImageResource(getIsCheck(position) ? R.drawable.common_selected :
                    R.drawable.common_unselect);
            mIvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the checked row unchecks it and leaves no selection. For example,
                    // tapping row 2 and then row 0 leaves {0: true, 2: false}.
                    if (!getIsCheck(position)) {
                        mCheckMap.put(position, true);
                    } else {
                        mCheckMap.put(position, false);
                    }
                    setHaveCheck(position);
                    notifyDataSetChanged();
                    if (mOnCheckReasonListener != null) {
                        mOnCheckReasonListener.onCheckReason(position, informItem);
                    }
                }
            });
        }
    }

    public boolean getIsCheck(int id) {
        if (mCheckMap.get(id) == null) {
            return false;
        }
        return mCheckMap.get(id);
    }

    /**
     * Sets every map entry other than id to false, then copies the map's value for id onto that
     * item and false onto all the others. id must already be a key, which the click handler
     * ensures by putting it first.
     */
    public void setHaveCheck(int id) {
        for (Map.Entry<Integer, Boolean> entry : mCheckMap.entrySet()) {
            if (entry.getKey() == id) {
                continue;
            }
            entry.setValue(false);
        }

        for (int i = 0; i < getData().size(); i++) {
            InformResourceItem informResourceItem = getData().get(i);
            if (i == id) {
                informResourceItem.setCheck(mCheckMap.get(id));
            } else {
                informResourceItem.setCheck(false);
            }
        }
    }

    /**
     * Returns the reason of the first checked row, or "" when no row is checked.
     */
    public String getCheckReason() {
        for (int i = 0; i < getData().size(); i++) {
            if (getIsCheck(i)) {
                return getData().get(i).getReason();
            }
        }
        return "";
    }

    public interface OnCheckReasonListener {
        void onCheckReason(int position, InformResourceItem checkReason);
    }

    public void setOnCheckReasonListener(OnCheckReasonListener onCheckReasonListener) {
        mOnCheckReasonListener = onCheckReasonListener;
    }
}
