/*
 * Lists the team members supplied in the launching intent and marks whether each one is currently
 * muted, building the rows locally rather than fetching them. No presenter is created and
 * getDataList does nothing, so the intent extras "im_team_members" and "im_team_id" are the only
 * data source. initViews reads them, converts each member into a TeamMuteItem, and gives the
 * result to the adapter.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.custom.team.adapter.TeamMuteItem;
import org.zendeto.bsapp.plugin.im.custom.team.adapter.TeamMuteManagerAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.ValidationUtil;

public class TeamMuteManagerActivity extends BaseRvActivity<TeamMuteManagerPresenter> {

    /**
     * This is the raw list that backs the adapter. It is filled once in initViews.
     */
    private List list;
    private TeamMuteManagerAdapter mTeamMuteManagerAdapter;
    private String teamId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.all_team_member_mute));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected TeamMuteManagerPresenter createPresenter() {
        return null;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mTeamMuteManagerAdapter = new TeamMuteManagerAdapter(this);
        return mTeamMuteManagerAdapter;
    }

    @Override
    protected void getDataList() {
    }

    @Override
    protected void initViews() {
        // Refresh and load-more are switched off because every member arrives at once in the
        // intent.
        mSrlContainer.setEnableLoadMore(false);
        mSrlContainer.setEnableRefresh(false);
        setDivide(new DividerItemDecoration(this, 0));
        super.initViews();
        List<V2TIMGroupMemberFullInfo> members = (List<V2TIMGroupMemberFullInfo>) getIntent().getSerializableExtra("im_team_members");
        // teamId must be set before covertToItem runs, because every item copies it.
        teamId = getIntent().getStringExtra("im_team_id");
        list = new ArrayList();
        List<TeamMuteItem> items = covertToItem(members);
        // covertToItem returns null for a null or empty member list, so the adapter then receives
        // an empty list.
        if (items != null) {
            list.addAll(items);
        }
        mTeamMuteManagerAdapter.setData(list);
    }

    /**
     * Maps each member to a row with its user id, nickname, avatar URL and the current team id. It
     * returns null rather than an empty list when there are no members.
     */
    public List<TeamMuteItem> covertToItem(List<V2TIMGroupMemberFullInfo> members) {
        if (!ValidationUtil.isEmpty(members)) {
            List<TeamMuteItem> items = new ArrayList();
            for (V2TIMGroupMemberFullInfo info : members) {
                TeamMuteItem item = new TeamMuteItem();
                item.setAccountId(info.getUserID());
                item.setTeamId(teamId);
                // muteUntil is in seconds
                item.setMute(info.getMuteUntil() * 1000L > System.currentTimeMillis());
                item.setName(info.getNickName());
                item.setIconUrl(info.getFaceUrl());
                items.add(item);
            }
            return items;
        }
        return null;
    }
}
