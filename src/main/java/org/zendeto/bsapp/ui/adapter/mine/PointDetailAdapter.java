/*
 * Shows a points history list. Position 0 is a summary header with four totals and a shop button;
 * every later position is one entry of mPointDetailEntities, offset by one. As a
 * StickyRecyclerHeadersAdapter, it groups entries under date headers: getHeaderId turns each
 * entry's create date into an id, and onBindHeaderViewHolder fills the month label. setData
 * replaces the summary and the list, addPointData appends a page, and both refresh the whole list.
 * The base onBind is empty because all binding happens in onBindViewHolder.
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
import org.zendeto.bsapp.entity.mine.PointEntity.CensusEntity;
import org.zendeto.bsapp.entity.mine.PointEntity.PointDetailEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.shop.activity.IntegralShopActivity;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 积分明细
 */
public class PointDetailAdapter extends RevBaseAdapter implements StickyRecyclerHeadersAdapter {

    /**
     * Their values follow the order of the layout array given to the constructor, head first.
     */
    private static final int POINT_HEAD = 0;
    private static final int POINT_DETAIL = 1;
    private Context mContext;
    private List<PointDetailEntity> mPointDetailEntities;
    /**
     * Null until setData; the header then leaves its four text views unchanged.
     */
    private CensusEntity mSumPoint;

    public PointDetailAdapter(Context context) {
        super(context, null, new int[]{R.layout.item_point_detail_head, R.layout.item_point_detail_content});
        mContext = context;
        mPointDetailEntities = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The extra row is the summary header, so an empty list still shows one row.
        return mPointDetailEntities.size() + 1;
    }

    public void setData(CensusEntity sumPoint, List<PointDetailEntity> pointDetailEntities) {
        mSumPoint = sumPoint;
        // A null list keeps the previous entries rather than clearing them, while the summary is
        // still replaced, possibly with null.
        if (pointDetailEntities != null) {
            // Stores the caller's list itself, so addPointData appends into that same list; a list
            // that cannot be changed would make addAll throw.
            mPointDetailEntities = pointDetailEntities;
        }
        notifyDataSetChanged();
    }

    public void addPointData(List<PointDetailEntity> pointDetailEntities) {
        // A null or empty page is ignored and triggers no refresh.
        if (!ValidationUtil.isEmpty(pointDetailEntities)) {
            mPointDetailEntities.addAll(pointDetailEntities);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RevBaseHolder holder, int position) {
        switch (getItemViewType(position)) {
            case POINT_HEAD:
                TextView tvCanUsePoint = holder.getView(R.id.tv_can_use_point);
                TextView tvCustomPoint = holder.getView(R.id.tv_custom_point);
                TextView tvExpiredPoint = holder.getView(R.id.tv_expired_point);
                TextView tvSumPoint = holder.getView(R.id.tv_sum_point);
                if (mSumPoint != null) {
                    tvCanUsePoint.setText(CommonUtil.formatDoubleNumber(mSumPoint.getSurePoint()));
                    tvCustomPoint.setText(CommonUtil.formatDoubleNumber(mSumPoint.getSubPoint()));
                    tvExpiredPoint.setText(CommonUtil.formatDoubleNumber(mSumPoint.getOverduePoint()));
                    tvSumPoint.setText(CommonUtil.formatDoubleNumber(mSumPoint.getAddPoint()));
                }
                holder.setOnClickListener(R.id.iv_integral_shop, v -> IntentUtil.showIntent(mContext, IntegralShopActivity.class));
                break;
            case POINT_DETAIL:
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvCount = holder.getView(R.id.tv_count);
                TextView tvDate = holder.getView(R.id.tv_date);
                if (!ValidationUtil.isEmpty(mPointDetailEntities)) {
                    // Subtracts one for the header: position 1 shows entry 0.
                    PointDetailEntity pointDetailEntity = mPointDetailEntities.get(position - 1);
                    tvContent.setText(pointDetailEntity.getNote());
                    // Expired entries show the expired label in place of their time.
                    if ("Y".equals(pointDetailEntity.getOverdueState())) {
                        tvDate.setText(mContext.getString(R.string.expired));
                    } else {
                        tvDate.setText(DateUtils.dateStr2HHmm(pointDetailEntity.getCreateDate()));
                    }
                    // Positive amounts get a "+" prefix and the red color; zero and negative
                    // amounts get the yellow color with no prefix. For example, 10 shows as "+"
                    // followed by the formatted 10.
                    if (pointDetailEntity.getLeavenPoint() > 0) {
                        tvCount.setText("+" + CommonUtil.formatDoubleNumber(pointDetailEntity.getLeavenPoint()));
                        tvCount.setTextColor(mContext.getResources().getColor(R.color.button_red));
                    } else {
                        tvCount.setText(CommonUtil.formatDoubleNumber(pointDetailEntity.getLeavenPoint()));
                        tvCount.setTextColor(mContext.getResources().getColor(R.color.tip_yellow));
                    }
                }
                break;
        }
    }

    @Override
    public long getHeaderId(int position) {
        // The header row gets id 0; entries whose dates convert to the same value share one sticky
        // header.
        if (position == 0) {
            return 0;
        } else {
            return DateUtils.convert2longNoDay(mPointDetailEntities.get(position - 1).getCreateDate());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_date_header, parent, false);
        return new RevBaseHolder(v);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        RevBaseHolder vHeader = (RevBaseHolder) holder;
        View line = vHeader.getView(R.id.v_line);
        View divide = vHeader.getView(R.id.v_divide);
        ViewGroup vg = vHeader.getView(R.id.rl_container);
        // Entry headers show the divider lines and the month text. The header at position 0 has
        // its container emptied and its padding removed, so nothing shows above the summary.
        if (position != 0) {
            line.setVisibility(View.VISIBLE);
            divide.setVisibility(View.VISIBLE);
            TextView tvDate = vHeader.getView(R.id.tv_date);
            tvDate.setText(DateUtils.getMonthFormat(mPointDetailEntities.get(position - 1).getCreateDate()));
        } else {
            line.setVisibility(View.GONE);
            divide.setVisibility(View.GONE);
            vg.removeAllViews();
            vg.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return POINT_HEAD;
        }
        return POINT_DETAIL;
    }

    @Override
    public void onBind(RevBaseHolder holder, Object data, int position) {

    }
}
