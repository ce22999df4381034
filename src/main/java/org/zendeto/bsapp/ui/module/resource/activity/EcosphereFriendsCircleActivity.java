/*
 * Hosts a HomeDynamicFragment in fl_content under the title 朋友圈 and passes the res_group_id extra
 * of the launching intent on to it as the fragment argument of the same key. mGroupId is read in
 * initToolbar and used in initViews, so initViews needs initToolbar to have run before it.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.os.Bundle;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dynamic.fragment.HomeDynamicFragment;

public class EcosphereFriendsCircleActivity extends BaseToolbarActivity {

    private String mGroupId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        mGroupId = getIntent().getStringExtra("res_group_id");
        setTitle("朋友圈");
        setLeftMenu(R.drawable.common_back, this::finish);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_base_toolbar_fragment;
    }

    @Override
    protected void initViews() {
        // When the fragment manager already holds a fragment in fl_content, such as after
        // recreation restores it, no second fragment is added on top.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        HomeDynamicFragment fragment = new HomeDynamicFragment();

        Bundle bundle = new Bundle();
        bundle.putString("res_group_id", mGroupId);
        fragment.setArguments(bundle);

        getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.fl_content, fragment)
                .commit();
    }

    /**
     * No presenter is created; the screen only hosts the fragment.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
