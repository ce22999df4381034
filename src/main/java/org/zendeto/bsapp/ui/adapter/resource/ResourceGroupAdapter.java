/*
 * Shows resource groups, each row with a cover, a name, an optional comma-joined list of missing
 * industries and a horizontal strip of group leaders. onBind builds a new ClubMemberAdapter for
 * the nested RecyclerView on every bind. Tapping a row opens the group detail screen with the
 * group's id and name, plus the type string given to the constructor.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResourceGroupEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter;
import org.zendeto.bsapp.ui.adapter.base.RevBaseHolder;
import org.zendeto.bsapp.ui.adapter.discovery.ClubMemberAdapter;
import org.zendeto.bsapp.ui.module.dicovery.activity.ResourceGroupDetailActivity;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ResourceGroupAdapter extends RevBaseAdapter<ResourceGroupEntity> {

    private Activity mContext;
    /**
     * Passed through unchanged to the detail screen as group_type; this adapter does not read it
     * otherwise.
     */
    private String mType;

    public ResourceGroupAdapter(Activity context, List data, String type) {
        super(context, data, R.layout.item_resource_group);
        mType = type;
        mContext = context;
    }

    @Override
    public void onBind(RevBaseHolder holder, final ResourceGroupEntity resourceGroupEntity, int pos) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        TextView tvClubName = holder.getView(R.id.tv_club_name);
        TextView tvLackIndustry = holder.getView(R.id.tv_lack_industry);
        RecyclerView gvs = holder.getView(R.id.gvs_member);
        View vDivide = holder.getView(R.id.v_divide);
        View vDivide2 = holder.getView(R.id.v_divide2);


        PICImageLoader.displayImageGroup(mContext, resourceGroupEntity.getCoverUrl(), ivCover);
        tvClubName.setText(resourceGroupEntity.getName());

        if (!ValidationUtil.isEmpty(resourceGroupEntity.getLackIndustry())) {

            List<String> lackIndustry = resourceGroupEntity.getLackIndustry();

            // Joins the entries with commas and no trailing separator; for example, ["A","B","C"]
            // becomes "A,B,C".
            String industryName = "";
            for (int i = 0; i < lackIndustry.size(); i++) {
                if (i == lackIndustry.size() - 1) {
                    industryName += lackIndustry.get(i);
                } else {
                    industryName += lackIndustry.get(i) + ",";
                }
            }
            // The joined text goes through StringUtils.showData before it is shown after the
            // label.
            tvLackIndustry.setText("空缺行业：" + StringUtils.showData(industryName));

            // The second divider and the industry line are shown or hidden together.
            vDivide2.setVisibility(View.VISIBLE);
            tvLackIndustry.setVisibility(View.VISIBLE);
        } else {
            vDivide2.setVisibility(View.GONE);
            tvLackIndustry.setVisibility(View.GONE);
        }

        // The first divider is hidden when the group has no leaders; the nested list is still set
        // up with that empty or null list.
        vDivide.setVisibility(ValidationUtil.isEmpty(resourceGroupEntity.getLeaderList())
                ? View.GONE : View.VISIBLE);
        gvs.setHasFixedSize(true);
        // Each bind sets a new horizontal layout manager and a new member adapter, so a recycled
        // row never shows the previous group's leaders.
        gvs.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        gvs.setAdapter(new ClubMemberAdapter(mContext, resourceGroupEntity.getLeaderList()));
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resourceGroupEntity != null) {
                    Intent intent = new Intent(mContext, ResourceGroupDetailActivity.class);
                    intent.putExtra("res_group_id", resourceGroupEntity.getGroupId());
                    intent.putExtra("res_group_name", resourceGroupEntity.getName());
                    // Along with the id and name, the detail screen receives the constructor's
                    // type string.
                    intent.putExtra("group_type", mType);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
