/*
 * Binds one resource-group member per row: it loads the avatar, fills name, position and industry,
 * and writes credit and experience as a string-resource prefix followed by the number formatted by
 * CommonUtil.formatDoubleNumber. It also rebuilds a flow of honor tags for each bind. Tapping the
 * avatar opens PersonalActivity with the member's contact id. Tapping the rest of the row reports
 * the member to an optional GroupMemberListener.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResGroupMemberEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.FlowLayout;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 资源组成员Adapter
 *
 */
public class ResGroupMemberAdapter extends RevBaseAdapter<ResGroupMemberEntity> {

    private Context mContext;
    /**
     * Optional; while it is null, row taps do nothing. It is read at click time, so it can be set
     * before or after binding.
     */
    private GroupMemberListener mGroupMemberListener;

    /**
     * Null initial data means rows come only from a later setData call on the base adapter.
     */
    public ResGroupMemberAdapter(Context context) {
        super(context, null, R.layout.item_resgroup_member);
        mContext = context;
    }

    /**
     * 设置资源组成员点击监听
     */
    public void setGroupMemberListener(GroupMemberListener groupMemberListener) {
        mGroupMemberListener = groupMemberListener;
    }

    @Override
    public void onBind(RevBaseHolder holder, final ResGroupMemberEntity resGroupMemberEntity, int position) {
        CircleImageView mCivAvatar = holder.getView(R.id.civ_avatar);// 头像
        TextView mTvName = holder.getView(R.id.tv_name); // 名字
        TextView mTvCredit = holder.getView(R.id.tv_credit); // 贡献值
        TextView mTvPosition = holder.getView(R.id.tv_position); // 职位
        TextView mTvIndustry = holder.getView(R.id.tv_industry); // 行业
        FlowLayout mFlView = holder.getView(R.id.fl_view); // 荣誉标签

        TextView mTvExper = holder.getView(R.id.tv_exper); //经验

        PICImageLoader.displayImageAvatar(mContext, resGroupMemberEntity.getIconUrl(), mCivAvatar);
        mTvName.setText(resGroupMemberEntity.getMemberName());
        mTvCredit.setText(mContext.getString(R.string.credit_value) + CommonUtil.formatDoubleNumber(resGroupMemberEntity.getCredit()));
        mTvPosition.setText(resGroupMemberEntity.getPosition());
        mTvIndustry.setText(resGroupMemberEntity.getIndustry());
        mTvExper.setText(mContext.getString(R.string.exper_value) + CommonUtil.formatDoubleNumber(resGroupMemberEntity.getExp()));
        // Holders are recycled, so the previous member's tags must be cleared first, or tags from
        // several members would pile up in one row.
        mFlView.removeAllViews();

        // These are computed once per bind and shared by every tag. getDimensionPixelOffset
        // returns whole pixels.
        int paddingTopBottom = mContext.getResources().
                getDimensionPixelOffset(R.dimen.margin_padding_2);
        int paddingLeftRight = mContext.getResources().
                getDimensionPixelOffset(R.dimen.margin_padding_6);
        // Every tag wraps its own text in the flow layout.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A null or empty honor list leaves the flow empty, because it was cleared above.
        if (!ValidationUtil.isEmpty(resGroupMemberEntity.getHonorList())) {
            for (String honor : resGroupMemberEntity.getHonorList()) {
                TextView textView = new TextView(mContext);
                textView.setText(honor);
                // COMPLEX_UNIT_PX is used because the dimension is already in pixels; the default
                // sp unit would scale it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().
                        getDimensionPixelOffset(R.dimen.textsize_11));
                textView.setTextColor(mContext.getResources().getColor(R.color.text_color_white));
                textView.setBackground(mContext.getResources().getDrawable(R.drawable.shape_club_position_bg));
                textView.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
                mFlView.addView(textView, layoutParams);
            }
        }

        // The avatar has its own click listener, so a tap on it opens the profile screen rather
        // than reaching the row listener below, whether or not a GroupMemberListener is set.
        mCivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.showIntent(mContext, PersonalActivity.class,
                        new String[]{"contact_id"},
                        new String[]{resGroupMemberEntity.getContactId()});
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is checked at click time, so a listener set after this row was bound
                // still receives the tap.
                if (mGroupMemberListener != null) {
                    // 点击资源组成员
                    mGroupMemberListener.onChooseMember(resGroupMemberEntity);
                }
            }
        });

    }

    /**
     * Receives the full member entity of the tapped row.
     */
    public interface GroupMemberListener {
        void onChooseMember(ResGroupMemberEntity resGroupMemberEntity);
    }
}
