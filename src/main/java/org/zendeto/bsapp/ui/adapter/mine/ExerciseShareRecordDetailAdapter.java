/*
 * Renders one shared exercise followed by the people who visited its share. Position 0 is always
 * the head row, bound from mExerciseShareRecordEntity in processExerciseInfo. Each later position
 * n is a visitor row bound from mVistorEntities at n - 1 in processVisitor. setData replaces both
 * sources and addData appends more visitors, each redrawing the whole list. Sticky headers give
 * the head row its own hidden group and split visitors into recent and earlier groups, using the
 * same date window as the header text.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.ExerciseShareRecordEntity;
import org.zendeto.bsapp.entity.mine.PosterShareRecordEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ExerciseShareRecordDetailAdapter extends RevBaseAdapter<PosterShareRecordEntity> implements StickyRecyclerHeadersAdapter {
    /**
     * View type of position 0 and of every visitor position, as returned by getItemViewType.
     */
    private static final int HEAD = 0;
    private static final int BODY = 1;
    /**
     * Visitor rows, one per position from 1 on; starts empty so getItemCount works before any data
     * arrives.
     */
    private List<PosterShareRecordEntity> mVistorEntities;
    private ExerciseShareRecordEntity mExerciseShareRecordEntity;
    private Context mContext;

    public ExerciseShareRecordDetailAdapter(Context pContext) {
        super(pContext, null, new int[]{R.layout.item_exercise_share_detail_head, R.layout.item_exercise_share_record_body});
        this.mContext = pContext;
        mVistorEntities = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // One extra slot for the head row, so the head shows even with no visitors; e.g. 3
        // visitors give 4 items.
        return mVistorEntities.size() + 1;
    }

    @Override
    public void onBind(RevBaseHolder pHolder, PosterShareRecordEntity item, int position) {
    }

    public void setData(ExerciseShareRecordEntity exerciseShareRecordEntity, List<PosterShareRecordEntity> vistorEntities) {
        this.mExerciseShareRecordEntity = exerciseShareRecordEntity;
        // A null list keeps the current visitors, while the exercise entity is replaced even when
        // null.
        if (vistorEntities != null) {
            this.mVistorEntities = vistorEntities;
        }
        notifyDataSetChanged();
    }

    public void addData(List<PosterShareRecordEntity> shareRecordEntities) {
        // Input that ValidationUtil treats as empty adds nothing and skips the redraw.
        if (!ValidationUtil.isEmpty(shareRecordEntities)) {
            mVistorEntities.addAll(shareRecordEntities);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RevBaseHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEAD:
                processExerciseInfo(holder);
                break;
            case BODY:
                processVisitor(holder, position);
                break;
        }
    }

    private void processVisitor(@NonNull RevBaseHolder holder, int position) {
        // Shifts by one past the head row, so position 2 reads mVistorEntities.get(1).
        PosterShareRecordEntity pPosterShareRecordEntity = mVistorEntities.get(position - 1);
        TextView tvDate = holder.getView(R.id.tv_date);
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tvPosition = holder.getView(R.id.tv_position);
        CircleImageView civAvatar = holder.getView(R.id.civ_avatar);
        // Null entries skip all binding, the avatar included.
        if (null != pPosterShareRecordEntity) {
            PICImageLoader.displayImageAvatar(mContext, pPosterShareRecordEntity.getIconURL(), civAvatar);
            tvName.setText(pPosterShareRecordEntity.getName());
            tvCompany.setText(pPosterShareRecordEntity.getCompanyName());
            tvPosition.setText(pPosterShareRecordEntity.getCompanyPosition());
            tvDate.setText(pPosterShareRecordEntity.getCreateDate());
        }
    }

    private void processExerciseInfo(@NonNull RevBaseHolder holder) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvType = holder.getView(R.id.tv_type);
        TextView tvActivityDate = holder.getView(R.id.tv_activity_date);
        TextView tvSponsor = holder.getView(R.id.tv_sponsor);
        TextView tvVisitorCount = holder.getView(R.id.tv_visitor_count);

        // Until setData supplies an exercise, the head row's texts stay as inflated or as last
        // bound.
        if (null != mExerciseShareRecordEntity) {
            // The count comes from getSumVisitor, not from the size of mVistorEntities, so it can
            // differ from the number of rows shown.
            tvVisitorCount.setText(mExerciseShareRecordEntity.getSumVisitor() + "人访问");
            tvName.setText(mExerciseShareRecordEntity.getActivityName());
            tvType.setText(mExerciseShareRecordEntity.getActivityType());
            tvSponsor.setText("主  办  方：" + mExerciseShareRecordEntity.getSponsor());
            tvActivityDate.setText("活动时间：" + mExerciseShareRecordEntity.getActivityStar() + "~" + mExerciseShareRecordEntity.getActivityEnd());
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The head row gets group 0, apart from the visitor groups.
        if (position == 0) {
            return 0;
        }
        // Defaults to the recent group when the visitor list is empty.
        boolean recentBody = true;
        if (!ValidationUtil.isEmpty(mVistorEntities)) {
            String createDate = mVistorEntities.get(position - 1).getCreateDate();
            String endDate = DateUtils.getEndDate(createDate, 7);
            recentBody = DateUtils.belongDateRange(DateUtils.getCurrentDay(), createDate, endDate);
        }
        // Visitors whose window contains today get 1 and the others get 2. onBindHeaderViewHolder
        // repeats the same test so the header text matches the group.
        return recentBody ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_count_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // The head row's header is hidden and flattened. Every property changed here is set again
        // in the visible branch, so a header view that last showed the head row comes back visible
        // with padding.
        if (position == 0) {
            textView.setVisibility(View.GONE);
            textView.setBackgroundColor(mContext.getResources().getColor(R.color.main_color));
            textView.setPadding(0, 0, 0, 0);
            return;
        }
        textView.setVisibility(View.VISIBLE);
        int dimensionPixelOffset = mContext.getResources().getDimensionPixelOffset(R.dimen.margin_padding_8);
        textView.setPadding(dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset, dimensionPixelOffset);
        textView.setBackgroundColor(mContext.getResources().getColor(R.color.msg_header_color));
        if (!ValidationUtil.isEmpty(mVistorEntities)) {
            String createDate = mVistorEntities.get(position - 1).getCreateDate();
            String endDate = DateUtils.getEndDate(createDate, 7);
            boolean belongDateRange = DateUtils.belongDateRange(DateUtils.getCurrentDay(), createDate, endDate);
            if (belongDateRange) {//在七天之内
                textView.setText(mContext.getString(R.string.share_in_7_days));
            } else {
                textView.setText(mContext.getString(R.string.share_early_7_days));
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            // Only position 0 is the head; every other position is a visitor.
            return HEAD;
        }
        return BODY;
    }
}
