/*
 * Shows an experience-points statement: a head row with the usable total, then one row per
 * experience change, grouped under sticky date headers. Position 0 is the head bound from
 * mSumExper, and position n reads mExpListEntities at n - 1. setData replaces that list and
 * addExpData appends to it. Header ids come from each entry's create date through
 * DateUtils.convert2longNoDay, so entries mapping to the same id share one header showing the
 * month format of that date.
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
import org.zendeto.bsapp.entity.mine.ExperEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ExperDetailAdapter extends RevBaseAdapter implements StickyRecyclerHeadersAdapter {
    private static final int HEAD = 0;
    private static final int CONTENT = 1;
    private Context mContext;
    private List<ExperEntity.ExpListEntity> mExpListEntities;
    /**
     * Usable experience total from the last non-null setData call; 0 until then.
     */
    private double mSumExper;

    public ExperDetailAdapter(Context pContext) {
        super(pContext, null, new int[]{R.layout.item_exper_head, R.layout.item_exper_content});
        this.mContext = pContext;
        mExpListEntities = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        // The head row is always counted, e.g. 5 entries give 6 items.
        return mExpListEntities.size() + 1;
    }

    @Override
    public void onBind(RevBaseHolder pHolder, Object item, int position) {
    }

    public void setData(ExperEntity data) {
        // Null data leaves both the total and the entries untouched and skips the redraw.
        if (data != null) {
            mSumExper = data.getUsableExp();
            // The stored list is the one getExpList returns, and addExpData later appends to it.
            mExpListEntities = data.getExpList();
            notifyDataSetChanged();
        }
    }

    public void addExpData(List<ExperEntity.ExpListEntity> expListEntities) {
        if (!ValidationUtil.isEmpty(expListEntities)) {
            mExpListEntities.addAll(expListEntities);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RevBaseHolder holder, int position) {
        switch (getItemViewType(position)) {
            case HEAD:
                TextView tvSum = holder.getView(R.id.tv_sum);
                tvSum.setText(CommonUtil.formatDoubleNumber(mSumExper));
                break;
            case CONTENT:
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvDate = holder.getView(R.id.tv_date);
                TextView tvCount = holder.getView(R.id.tv_count);
                if (!ValidationUtil.isEmpty(mExpListEntities)) {
                    ExperEntity.ExpListEntity expListEntity = mExpListEntities.get(position - 1);
                    tvContent.setText(expListEntity.getContent());
                    // Strictly positive values get a plus sign and the button_red color; zero and
                    // negatives use tip_yellow with no added sign. For example, 5 shows as +
                    // followed by the formatted 5, while 0 shows just the formatted 0.
                    if (expListEntity.getExpVelue() > 0) {
                        tvCount.setText("+" + CommonUtil.formatDoubleNumber(expListEntity.getExpVelue()));
                        tvCount.setTextColor(mContext.getResources().getColor(R.color.button_red));
                    } else {
                        tvCount.setText(CommonUtil.formatDoubleNumber(expListEntity.getExpVelue()));
                        tvCount.setTextColor(mContext.getResources().getColor(R.color.tip_yellow));
                    }
                    // The row date goes through DateUtils.dateStr2HHmm, while the sticky header
                    // shows the month format of the same date.
                    tvDate.setText(DateUtils.dateStr2HHmm(expListEntity.getCreateDate()));
                }

                break;
        }
    }

    @Override
    public long getHeaderId(int position) {
        if (position == 0) {
            // The head row gets id 0 of its own.
            return 0;
        } else {
            return DateUtils.convert2longNoDay(mExpListEntities.get(position - 1).getCreateDate());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_date_header, parent, false);
        // Returns a RevBaseHolder because onBindHeaderViewHolder casts to it to look up v_line,
        // v_divide and tv_date.
        return new RevBaseHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        RevBaseHolder revBaseHolder = (RevBaseHolder) holder;
        View vLine = revBaseHolder.getView(R.id.v_line);
        View vDivide = revBaseHolder.getView(R.id.v_divide);
        // Both branches set the visibility of the line and divider, so the outcome never depends
        // on what the header view showed before.
        if (position != 0) {
            vLine.setVisibility(View.VISIBLE);
            vDivide.setVisibility(View.VISIBLE);
            TextView tvDate = revBaseHolder.getView(R.id.tv_date);
            tvDate.setText(DateUtils.getMonthFormat(mExpListEntities.get(position - 1).getCreateDate()));
        } else {
            vLine.setVisibility(View.GONE);
            vDivide.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD;
        }
        return CONTENT;
    }
}
