/*
 * Lists exercise share records, each row showing activity name, type, sponsor and the start~end
 * activity period, and forwards a tapped record to an optional listener. It also acts as a
 * sticky-header adapter. getHeaderId and onBindHeaderViewHolder both check whether the current day
 * falls between a record's create date and the end date DateUtils derives from it with 7. That
 * check splits rows into a recent group and an earlier group, each headed by a string resource.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.ExerciseShareRecordEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.zendeto.bsapp.util.DateUtils;

public class ExerciseShareRecordAdapter extends RevBaseAdapter<ExerciseShareRecordEntity> implements StickyRecyclerHeadersAdapter {
    /**
     * Kept only to read the two header strings.
     */
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public ExerciseShareRecordAdapter(Context pContext) {
        super(pContext, null, R.layout.item_exercise_share_record);
        this.mContext = pContext;
    }

    @Override
    public void onBind(RevBaseHolder pHolder, final ExerciseShareRecordEntity shareRecordEntity, int position) {
        TextView tvName = pHolder.getView(R.id.tv_name);
        TextView tvType = pHolder.getView(R.id.tv_type);
        TextView tvActivityDate = pHolder.getView(R.id.tv_activity_date);
        TextView tvSponsor = pHolder.getView(R.id.tv_sponsor);
        tvName.setText(shareRecordEntity.getActivityName());
        tvType.setText(shareRecordEntity.getActivityType());
        tvSponsor.setText("主  办  方：" + shareRecordEntity.getSponsor());
        // Built by plain concatenation, so a null start or end shows as the text null.
        tvActivityDate.setText("活动时间：" + shareRecordEntity.getActivityStar() + "~" + shareRecordEntity.getActivityEnd());

        pHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(shareRecordEntity);
                }
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        // Returns 0 when today lies in the window and 1 otherwise. The window test here must match
        // onBindHeaderViewHolder, or a header's text would disagree with the group its rows were
        // put in.
        String createDate = getData().get(position).getCreateDate();
        String endDate = DateUtils.getEndDate(createDate, 7);
        return DateUtils.belongDateRange(DateUtils.getCurrentDay(), createDate, endDate) ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_count_header, parent, false);
        // An empty anonymous subclass is enough because the header is only a TextView reached
        // through itemView.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on item_share_count_header having a TextView as its root view.
        TextView textView = (TextView) holder.itemView;
        String createDate = getData().get(position).getCreateDate();
        String endDate = DateUtils.getEndDate(createDate, 7);
        boolean belongDateRange = DateUtils.belongDateRange(DateUtils.getCurrentDay(), createDate, endDate);
        if (belongDateRange) {//在七天之内
            textView.setText(mContext.getString(R.string.share_in_7_days));
        } else {
            textView.setText(mContext.getString(R.string.share_early_7_days));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ExerciseShareRecordEntity shareRecordEntity);
    }
}
