/*
 * Hosts an EcosphereMemberListFragment under the title 共享成员, handing it the res_group_id extra
 * from the launching intent. A tap on tv_search opens SearchEcosphereMemberListActivity with the
 * same group id under the same key, so the list and the search screen work on one group. mGroupId
 * is read in initToolbar and used in initViews, so initViews needs initToolbar to have run first.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.os.Bundle;

import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.fragment.EcosphereMemberListFragment;
import org.zendeto.bsapp.util.IntentUtil;

public class EcosphereMemberListActivity extends BaseToolbarActivity {

    private String mGroupId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mGroupId = getIntent().getStringExtra("res_group_id");
        setTitle("共享成员");
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_ecosphere_member_list;
    }

    @Override
    protected void initViews() {
        // Stops here when fl_content already has a fragment, so a restored fragment is not
        // duplicated.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        EcosphereMemberListFragment fragment = new EcosphereMemberListFragment();

        Bundle bundle = new Bundle();
        bundle.putString("res_group_id", mGroupId);
        fragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, fragment)
                .commit();
    }

    /**
     * Bound to tv_search; keys and values are paired by index, giving the extra res_group_id the
     * value mGroupId.
     */
    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        String[] keys = {"res_group_id"};
        IntentUtil.showIntent(EcosphereMemberListActivity.this, SearchEcosphereMemberListActivity.class, keys, new String[]{mGroupId});
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
