/*
 * Lists the members of a resource group in a single fragment, titled "汇员名录", passing the group id
 * from the intent on to that fragment.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupMemberFragment;

public class MyResGroupMemberActivity extends BaseToolbarActivity {
    private String mGroupId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("汇员名录");
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // The id is read before the restore check, so the field is set after recreation too.
        mGroupId = intent.getStringExtra("res_group_id");
        // A restored fragment keeps its own arguments, so no new one is created.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        // A null id is put into the bundle unchanged.
        Bundle bundle = new Bundle();
        bundle.putString("res_group_id", mGroupId);
        MyResGroupMemberFragment myResGroupMemberFragment = new MyResGroupMemberFragment();
        myResGroupMemberFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, myResGroupMemberFragment).commit();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_common_single_fragment_toolbar;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
