/*
 * Displays the activity_certify layout through the base toolbar activity, with no presenter
 * (createPresenter returns null) and no view setup of its own.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;

public class CertifyActivity extends BaseToolbarActivity {
    @Override
    protected int setResLayoutId() {
        return R.layout.activity_certify;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initViews() {

    }
}
