/*
 * Lists industries under sticky group headers, each row showing an industry name and an add
 * control. The header id and header text both come from the row's own SetIndustryVO, so rows are
 * grouped by head id and titled by head title. Tapping add passes the row's industry string and
 * bound position to the registered listener. getPositionForSection finds the first row whose head
 * title starts with a given upper-case character. The constructor passes no initial list, so data
 * must be supplied through the base adapter before any binding.
 */
package org.zendeto.bsapp.ui.adapter.connection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.zendeto.bsapp.vo.connection.SetIndustryVO;

public class SetIndustryAdapter extends RevBaseAdapter<SetIndustryVO> implements
        StickyRecyclerHeadersAdapter {
    private OnAddClickListener mOnAddClickListener;

    private Activity mContext;

    public interface OnAddClickListener {
        void onAddClick(String industry, int position);
    }

    public SetIndustryAdapter(Activity context) {
        super(context, null, R.layout.item_set_industry);
        mContext = context;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows are grouped under a header by this id, so rows meant to share one header must
        // return the same head id.
        return getData().get(position).getHeadId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_set_industry_header, parent, false);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the inflated header view.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header layout's root view must itself be a TextView, or this cast throws
        // ClassCastException.
        TextView tvTitle = (TextView) holder.itemView;
        tvTitle.setText(getData().get(position).getHeadTitle());
    }

    @Override
    public void onBind(RevBaseHolder holder, final SetIndustryVO setIndustryVO, final int position) {
        ((TextView) holder.getView(R.id.tv_industry)).setText(setIndustryVO.getIndustry());
        ((TextView) holder.getView(R.id.tv_add)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnAddClickListener != null) {
                    // The position is the one captured when this row was last bound.
                    mOnAddClickListener.onAddClick(setIndustryVO.getIndustry(), position);
                }
            }
        });
    }

    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = getData().get(i).getHeadTitle();
            // Upper-casing makes the match case-insensitive, e.g. a head title "bank" gives 'B',
            // which equals section 66; an empty head title would throw at charAt(0).
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }

        // -1 means no row's head title starts with that section character.
        return -1;
    }

    public void setOnAddClickListener(OnAddClickListener onAddListener) {
        // Passing null turns add taps into no-ops.
        mOnAddClickListener = onAddListener;
    }

}
