/*
 * Lists visitors with avatar, name, company, position and visit date, grouped under sticky
 * headers. getHeaderId and onBindHeaderViewHolder apply the same test to an entry's create date.
 * The end date is DateUtils.getEndDate(date, 7), and the test is DateUtils.belongDateRange with
 * today, the create date and that end date. A true result gives header id 0 and the within-7-days
 * text; false gives id 1 and the earlier text. Tapping a row opens PersonalActivity with the
 * visitor's contact id.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.VisitorEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import org.zendeto.bsapp.util.DateUtils;
import org.zendeto.bsapp.util.IntentUtil;

public class VisitorListAdapter extends RevBaseAdapter<VisitorEntity> implements StickyRecyclerHeadersAdapter {

    /**
     * Only decides whether the visit count is written. setType just stores the value, so rows
     * already bound keep their text until they are bound again.
     */
    private String mType;
    private Context mContext;

    public VisitorListAdapter(Context context, String type) {
        super(context, null, R.layout.item_visitor_list);
        mContext = context;
        mType = type;
    }

    public void setType(String type) {
        mType = type;
    }

    @Override
    public void onBind(RevBaseHolder mholder, final VisitorEntity resEntity, int position) {
        TextView tvDate = mholder.getView(R.id.tv_date);
        TextView tvName = mholder.getView(R.id.tv_name);
        TextView tvCompany = mholder.getView(R.id.tv_company);
        TextView tvNum = mholder.getView(R.id.tv_num);
        TextView tvPosition = mholder.getView(R.id.tv_position);
        CircleImageView civAvatar = mholder.getView(R.id.civ_avatar);

        PICImageLoader.displayImageAvatar(mContext, resEntity.getIconUrl(), civAvatar);
        tvName.setText(resEntity.getName());
        tvCompany.setText(resEntity.getCompanyName());
        tvPosition.setText(resEntity.getCompanyPosition());
        tvDate.setText(resEntity.getCreateDate());

        // Only this type gets a count text; for example, a quantity of 3 shows "3次访问".
        if ("产品链接".equals(mType)) {
            tvNum.setText(resEntity.getQuantity() + "次访问");
        }

        mholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(mContext, PersonalActivity.class,
                        new String[]{"contact_id"}, new String[]{resEntity.getContactId()});
            }
        });
    }

    @Override
    public long getHeaderId(int position) {
        VisitorEntity resEntity = getData().get(position);
        String endDate = DateUtils.getEndDate(resEntity.getCreateDate(), 7);

        String currentDate = DateUtils.getCurrentDay();
        if (DateUtils.belongDateRange(currentDate, resEntity.getCreateDate(), endDate)) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // The inflated root is later cast to TextView, so item_share_count_header's root must be a
        // TextView. The empty anonymous subclass exists because RecyclerView.ViewHolder is
        // abstract.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_share_count_header, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        VisitorEntity resEntity = getData().get(position);
        // This is the same computation as in getHeaderId, applied to the header's position.
        String endDate = DateUtils.getEndDate(resEntity.getCreateDate(), 7);

        String currentDate = DateUtils.getCurrentDay();
        if (DateUtils.belongDateRange(currentDate, resEntity.getCreateDate(), endDate)) {
            textView.setText(mContext.getString(R.string.visit_in_7_days));
        } else {
            textView.setText(mContext.getString(R.string.visit_early_7_days));
        }
    }
}
