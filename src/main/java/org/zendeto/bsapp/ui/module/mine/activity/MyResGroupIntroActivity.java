/*
 * Shows a resource group's home page from an entity passed in the intent, titled with the group
 * name plus "主页" and backed by one intro fragment.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;

import java.io.Serializable;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.discovery.ResourceGroupDetailEntity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.fragment.MyResGroupIntroFragment;

/**
 * 资源群主页
 */
public class MyResGroupIntroActivity extends BaseToolbarActivity {
    ResourceGroupDetailEntity mResourceGroupDetail;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        Intent intent = getIntent();
        Serializable intentSerializableExtra = intent.getSerializableExtra("res_group_entity");
        // A missing extra or one of another type returns early, leaving no title, no back button
        // and a null entity.
        if (intentSerializableExtra instanceof ResourceGroupDetailEntity) {
            mResourceGroupDetail = (ResourceGroupDetailEntity) intentSerializableExtra;
        } else {
            return;
        }
        // For a group named "A", the title becomes "A主页".
        setTitle(String.format("%s主页", mResourceGroupDetail.getName()));
        setLeftMenu(R.drawable.common_back, () -> finish());
    }

    @Override
    protected void initViews() {
        // Skips adding the fragment when a restored one already fills the container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        // The entity may be null here if the intent extra was absent.
        MyResGroupIntroFragment myResGroupIntroFragment = MyResGroupIntroFragment.newInstance(mResourceGroupDetail);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, myResGroupIntroFragment).commit();
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_common_single_fragment_toolbar;
    }
}
