/*
 * Fills one item_custom_team_member row per team member entity. Each row shows the name, avatar,
 * combined company and position, two-level industry, and a role label. The role label is looked up
 * in IMConstants.TEAM_ROLE_MAP by the member's team position. Every bind sets all five views and
 * the click listener again, so a reused row never keeps the previous member's values. Tapping a
 * row opens PersonalActivity for that member.
 */
package org.zendeto.bsapp.plugin.im.custom.team.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.im.IMTeamMemberEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.plugin.im.custom.IMConstants;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.module.mine.activity.PersonalActivity;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 功能描述：群成员列表适配器
 */
public class CustomTeamMemberAdapter extends RevBaseAdapter<IMTeamMemberEntity>{

    private Context mContext;

    /**
     * The list is raw and goes straight to the base adapter together with the row layout.
     */
    public CustomTeamMemberAdapter(Context context, List data) {
        super(context, data, R.layout.item_custom_team_member);
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final IMTeamMemberEntity imTeamMemberEntity, int position) {
        TextView tvName = holder.getView(R.id.tv_name);
        TextView tvCompany = holder.getView(R.id.tv_company);
        TextView tvIndustry = holder.getView(R.id.tv_industry);
        CircleImageView ivAvatar = holder.getView(R.id.iv_avatar);
        TextView tvRole = holder.getView(R.id.tv_role);

        tvCompany.setText(StringUtils.showCompanyAndPosition(imTeamMemberEntity.getCompanyName(), imTeamMemberEntity.getCompanyPosition()));
        tvIndustry.setText(StringUtils.showIndustry4(imTeamMemberEntity.getIndustryOne(), imTeamMemberEntity.getIndustryTwo()));
        tvName.setText(imTeamMemberEntity.getName());
        PICImageLoader.displayImageAvatar(mContext, imTeamMemberEntity.getIconURL(), ivAvatar);
        // The label is hidden when the map has no entry or an empty value for the member's
        // position. The same lookup supplies the text on the next line.
        tvRole.setVisibility(ValidationUtil.isEmpty(IMConstants.TEAM_ROLE_MAP.get(imTeamMemberEntity.getTeamPosition())) ? View.GONE : View.VISIBLE);
        tvRole.setText(IMConstants.TEAM_ROLE_MAP.get(imTeamMemberEntity.getTeamPosition()));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is captured as final, so each row's listener opens its own member,
                // passed under the key contact_id.
                IntentUtil.showIntent(mContext, PersonalActivity.class, new String[]{"contact_id"}, new String[]{imTeamMemberEntity.getContactId()});
            }
        });
    }
}
