/*
 * Lists InformResourceItem reasons, each with a check mark, and keeps at most one checked after
 * every tap. Check state lives in mCheckMap, keyed by position. setHaveCheck mirrors it into the
 * items, and it decides which drawable each row shows. A tap toggles its row, clears every other
 * entry, redraws the list and then notifies the listener. getCheckReason returns the reason of the
 * first checked row, or an empty string.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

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

public class ExerciseCancleReasonAdapter extends ListBaseAdapter<InformResourceItem> {

    /**
     * A position with no entry counts as unchecked, because getIsCheck maps a missing key to
     * false.
     */
    private HashMap<Integer, Boolean> mCheckMap;
    private Context mContext;
    private OnCheckReasonListener mOnCheckReasonListener;

    public ExerciseCancleReasonAdapter(Context context) {
        mContext = context;
        mCheckMap = new HashMap<>();
    }

    /**
     * Each holder keeps the listener that is current when it is created, so holders made before a
     * later setOnCheckReasonListener keep the older, possibly null, one.
     */
    @Override
    protected ListBaseHolder getSpecialHolder() {
        return new InformHolder(mContext, mOnCheckReasonListener);
    }

    public boolean getIsCheck(int position) {
        if (mCheckMap.get(position) != null) {
            return mCheckMap.get(position);
        }
        return false;
    }

    /**
     * Runs in two passes: it first sets every map entry except position to false, then syncs the
     * items. Example: the map is {0:true}, and a tap on 2 adds 2:true; the map becomes {0:false,
     * 2:true}, and only item 2 ends up checked.
     */
    public void setHaveCheck(int position) {
        for (Map.Entry<Integer, Boolean> item : mCheckMap.entrySet()) {
            if (item.getKey() != position) {
                item.setValue(false);
            }
        }
        for (int i = 0; i < getData().size(); i++) {
            InformResourceItem item = getData().get(i);
            if (i == position) {
                // Needs an entry for position to exist, since a missing one would unbox null; the
                // click handler puts it before calling.
                item.setCheck(mCheckMap.get(position));
            } else {
                item.setCheck(false);
            }
        }
    }

    /**
     * Scans in list order and returns the first checked row's reason; with nothing checked it
     * returns an empty string.
     */
    public String getCheckReason() {
        for (int i = 0; i < getData().size(); i++) {
            if (getIsCheck(i)) {
                return getData().get(i).getReason();
            }
        }
        return "";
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
            View view = View.inflate(context, R.layout.item_exercise_cancle_reason, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        protected void refreshView(final int position, final InformResourceItem informItem) {
            mTvReason.setText(informItem.getReason());
            // The drawable follows mCheckMap, not the item's own check flag.
            mIvCheck.setImageResource(getIsCheck(position) ? R.drawable.common_agreement_check
                    : R.drawable.common_unselect);
            mIvCheck.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping a checked row unchecks it, which leaves no row checked.
                    if (!getIsCheck(position)) {
                        mCheckMap.put(position, true);
                    } else {
                        mCheckMap.put(position, false);
                    }
                    // The map is updated, the other rows are cleared and the items are synced
                    // before the redraw and the callback, so the listener sees the final state.
                    setHaveCheck(position);
                    notifyDataSetChanged();
                    if (mOnCheckReasonListener != null) {
                        mOnCheckReasonListener.onCheckReason(position, informItem);
                    }
                }
            });
        }
    }

    public void setOnCheckReasonListener(OnCheckReasonListener onCheckReasonListener) {
        this.mOnCheckReasonListener = onCheckReasonListener;
    }

    public interface OnCheckReasonListener {
        void onCheckReason(int position, InformResourceItem informResourceItem);
    }
}
