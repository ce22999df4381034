/*
 * Shows the details screen for a one-to-one chat, without a presenter. initToolbar reads the
 * session id and contact name from the launching Intent, sets the name as the title and makes the
 * back icon call finish. Tapping the inform row opens InformResourceActivity with inform type
 * "CONTACT" and that session id.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import android.content.Intent;

import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.activity.InformResourceActivity;
import org.zendeto.bsapp.util.IntentUtil;

public class CustomP2PChatDetailsActivity extends BaseToolbarActivity {

    /**
     * Filled from the "team_id" extra in initToolbar. If the launcher leaves that extra out, it
     * stays null and onInform passes null on to the report screen.
     */
    private String mSessionId;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_custome_p2p_details;
    }

    @OnClick(R.id.ll_inform)
    public void onInform() {
        IntentUtil.showIntent(this, InformResourceActivity.class,
                new String[]{"inform_type", "team_id"}, new String[]{"CONTACT", mSessionId});
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        Intent intent = getIntent();
        mSessionId = intent.getStringExtra("team_id");
        setTitle(intent.getStringExtra("contact_name"));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
