/*
 * Binds a list of strings as a single-choice list whose rows report their text and position to a
 * listener when tapped. In parent mode the selected row is painted white and every other row light
 * gray, with lastSelectPos tracking the selection; otherwise every row stays white. parentPosition
 * is only stored and returned for the caller.
 */
package org.zendeto.bsapp.ui.adapter.connection;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;

public class SingleChooseAdapter extends RevBaseAdapter<String> {
    private boolean mIsParent;
    private OnItemClickListener mOnItemClickListener;
    private int parentPosition = 0;
    /**
     * Defaults to 0, so in parent mode the first row is highlighted before any tap.
     */
    private int lastSelectPos;

    private Context mContext;

    public interface OnItemClickListener {
        void onItemClick(String name, int position);
    }

    public SingleChooseAdapter(Context context, boolean isParent) {
        super(context, null, R.layout.item_single_choose_parent);
        mContext = context;
        mIsParent = isParent;
    }

    @Override
    public void onBind(RevBaseHolder holder, String name, final int position) {
        // Captured by the click listener below so the tapped row can be repainted at once.
        TextView tvTitlt = holder.getView(R.id.tv_title);
        tvTitlt.setText(name);
        final String text = name;
        if (mIsParent) {
            // Rebinding repaints from lastSelectPos, so a recycled row never keeps an old
            // highlight.
            tvTitlt.setBackgroundColor(lastSelectPos == position ? mContext.getResources()
                    .getColor(R.color.white) : mContext.getResources().getColor(R.color.gray_f5f5f5));
        } else {
            tvTitlt.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsParent) {
                    // The rebind this schedules runs after onClick returns, by which time
                    // lastSelectPos already holds the new position, so the old row is repainted
                    // gray.
                    notifyItemChanged(lastSelectPos);
                    // Paints the tapped row immediately instead of waiting for a rebind.
                    tvTitlt.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                }
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(text, position);
                }
                // Set after the listener call, so the next tap clears this row.
                lastSelectPos = position;
            }
        });
    }

    public int getParentPosition() {
        return parentPosition;
    }

    public void setParentPosition(int parentPosition) {
        this.parentPosition = parentPosition;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
