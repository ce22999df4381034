/*
 * Shows the IM groups the logged-in user has joined, fetched straight from the group manager, and
 * can let the user pick some of them. initToolbar reads the launch extras, setAdapter builds the
 * TeamListAdapter from them and seeds it with any earlier selection, and getDataList fills it. In
 * select mode a finish action counts the chosen teams through processFinish and returns the
 * adapter's selection as the activity result.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMGroupInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.io.Serializable;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.plugin.im.other.SessionTypeEnum;
import org.zendeto.bsapp.ui.adapter.item.PrivateMsgItem;
import org.zendeto.bsapp.ui.adapter.message.TeamListAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.ValidationUtil;

public class TeamListActivity extends BaseRvActivity {
    /**
     * True when the caller passed has_can_select_team; it turns on selection in the adapter and
     * adds the finish action.
     */
    private boolean mHasCanSelect;
    private TeamListAdapter mTeamListAdapter;
    /**
     * Earlier selection from selected_user_and_team, null when that extra is absent; entries can
     * be of any session type.
     */
    private List<PrivateMsgItem> mSelectedList;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Intent intent = getIntent();
        mHasCanSelect = intent.getBooleanExtra("has_can_select_team", false);
        mSelectedList = (List<PrivateMsgItem>) intent.getSerializableExtra("selected_user_and_team");
        setTitle(getString(R.string.my_team));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        if (mHasCanSelect) {
            setRightText(getString(R.string.finish), getResources()
                    .getColor(R.color.text_color_999), new BaseToolbarActivity.OnMenuClickListener() {
                @Override
                public void onMenuClick() {
                    Intent intent = new Intent();
                    // An empty selection leaves the extra out, so the caller gets RESULT_OK with
                    // no selected_user_and_team key.
                    if (!ValidationUtil.isEmpty(mTeamListAdapter.getSelectList())) {
                        intent.putExtra("selected_user_and_team", (Serializable) mTeamListAdapter.getSelectList());
                    }
                    TeamListActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected void initViews() {
        // The whole list comes from one SDK call, so pull-to-refresh and paging are turned off.
        mSrlContainer.setEnableRefresh(false);
        mSrlContainer.setEnableLoadMore(false);
        super.initViews();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Needs mHasCanSelect and mSelectedList to be read in initToolbar before the adapter is
        // created.
        mTeamListAdapter = new TeamListAdapter(this, mHasCanSelect);
        if (mSelectedList != null) {
            mTeamListAdapter.setSelectList(mSelectedList);
            // Updates the finish label at once, so a preselected set shows its team count before
            // any new tap.
            processFinish(mSelectedList);
        }
        mTeamListAdapter.setOnSelectTeamListener(new TeamListAdapter.OnSelectTeamListener() {
            @Override
            public void onSelectTeam(List<PrivateMsgItem> selectList) {
                processFinish(selectList);
            }
        });
        return mTeamListAdapter;
    }

    /**
     * Counts only Team-type items. For example, two teams and one user give the finish label with
     * (2) in red, while a list with no teams puts back the plain grey label.
     */
    void processFinish(List<PrivateMsgItem> selectList) {
        if (selectList == null) {
            return;
        }
        int selectTeamCount = 0;
        for (PrivateMsgItem privateMsgItem : selectList) {
            if (SessionTypeEnum.Team == privateMsgItem.getType()) {
                selectTeamCount++;
            }
        }
        if (selectTeamCount > 0) {
            setRightText(getString(R.string.finish) + " (" + selectTeamCount + ") ", getResources().getColor(R.color.button_red));
        } else {
            setRightText(getString(R.string.finish), getResources()
                    .getColor(R.color.text_color_999));
        }
    }

    @Override
    protected void getDataList() {
        V2TIMManager.getGroupManager().getJoinedGroupList(new V2TIMValueCallback<List<V2TIMGroupInfo>>() {
            @Override
            public void onSuccess(List<V2TIMGroupInfo> v2TIMGroupInfos) {
                // A null or empty result shows the empty state, and the same list is still passed
                // to the adapter.
                if (ValidationUtil.isEmpty(v2TIMGroupInfos)) {
                    showNoData();
                }
                mTeamListAdapter.setData(v2TIMGroupInfos);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // Any SDK error shows the empty state; the code and message are not used.
                showNoData();
            }
        });
    }

}
