/*
 * Shows a ResourceGroupFragment in fl_content under a toolbar titled with the resource group
 * string, with a back menu that finishes the activity.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.fragment.ResourceGroupFragment;

public class ResourceGroupActivity extends BaseToolbarActivity {

    @Override
    protected void initViews() {
        setTitle(getString(R.string.resource_group));
        setLeftMenu(R.drawable.common_back, this::finish);
        // After a restore the fragment manager already holds the fragment, and adding it again
        // would stack a second copy.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_content) != null) {
            return;
        }
        getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new ResourceGroupFragment()).commit();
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
