/*
 * Binds one small group per row: its name, plus a nested vertical list of its members shown
 * through a new ResGroupMemberAdapter. The member listener stored here is copied into each nested
 * adapter when the row is bound. So it must be set before binding to reach existing rows; a later
 * change only affects rows bound afterwards.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResGroupMemberTeamEntity;
import org.zendeto.bsapp.ui.adapter.base.RevBaseAdapter_2;
import org.zendeto.bsapp.ui.adapter.base.RevBaseViewHolder_2;

/**
 * 资源组小组Adapter
 *
 */
public class ResGroupMemberTeamAdapter
        extends RevBaseAdapter_2<ResGroupMemberTeamEntity, RevBaseViewHolder_2> {

    private ResGroupMemberAdapter.GroupMemberListener mGroupMemberListener;

    public ResGroupMemberTeamAdapter(Context context) {
        super(context, null, R.layout.item_res_group_member_team);
    }

    /**
     * 设置资源组成员点击监听
     */
    public void setGroupMemberListener(ResGroupMemberAdapter.GroupMemberListener groupMemberListener) {
        mGroupMemberListener = groupMemberListener;
    }

    @Override
    protected RevBaseViewHolder_2 getHolder(View view) {
        return new RevBaseViewHolder_2(view);
    }

    @Override
    public void onBind(RevBaseViewHolder_2 holder, final ResGroupMemberTeamEntity entity, int position) {
        holder.setText(R.id.tv_team_name, entity.getSmallGroupModel().getName());// 小组名字
        RecyclerView rvMemberList = holder.getView(R.id.rv_member_list); // 成员RecyclerView
        // Each bind replaces the layout manager and nested adapter on a possibly recycled row. The
        // adapter is attached before setData, so the member list arrives through the attached
        // adapter.
        rvMemberList.setLayoutManager(new LinearLayoutManager(context));
        ResGroupMemberAdapter resGroupMemberAdapter = new ResGroupMemberAdapter(context);
        resGroupMemberAdapter.setGroupMemberListener(mGroupMemberListener);
        rvMemberList.setAdapter(resGroupMemberAdapter);
        resGroupMemberAdapter.setData(entity.getSmallGroupModel().getGroupMyRankingVOs());
    }
}
