/*
 * Hosts a two-tab screen for a resource group, where a list fragment and a map fragment share the
 * fl_content container and a RadioGroup switches between them. The group id arrives through
 * start() as the "res_group_id" extra and is passed to both fragments. Choosing the map tab first
 * checks login status and falls back to the list tab when that check fails.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.dicovery.fragment.MapFragment;
import org.zendeto.bsapp.ui.module.dicovery.fragment.NearbyCompanyFragment;
import org.zendeto.bsapp.util.CommonUtil;

public class NearbyCompanyActivity extends BaseActivity {

    @BindView(R.id.rg_container)
    RadioGroup mRgContainer;
    private NearbyCompanyFragment mNearbyCompanyFragment;
    private String groupId;

    /**
     * @param context
     * @param groupId 资源组id
     */
    public static void start(Context context, String groupId) {
        // Starts this screen with the given group id as the "res_group_id" extra that initViews
        // reads.
        Intent intent = new Intent(context, NearbyCompanyActivity.class);
        intent.putExtra("res_group_id", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        groupId = getIntent().getStringExtra("res_group_id");
        // The list fragment is created once (or taken over when restored) and reused on every
        // switch back. A new map fragment is built on each switch to the map.
        Object restored = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        mNearbyCompanyFragment = restored instanceof NearbyCompanyFragment ? (NearbyCompanyFragment) restored : NearbyCompanyFragment.newInstance(groupId);
        // The first fragment is added unless one was restored, and later switches replace it.
        if (restored == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, mNearbyCompanyFragment).commit();
        }

        mRgContainer.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_discovery:
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mNearbyCompanyFragment).commit();
                        break;
                    case R.id.rb_map:
                        // check() fires this listener again with rb_discovery, which puts the list
                        // fragment back, so the map is never shown when the login check fails.
                        if (!CommonUtil.checkLoginStatus(NearbyCompanyActivity.this)) {
                            mRgContainer.check(R.id.rb_discovery);
                            return;
                        }
                        MapFragment mapFragment = MapFragment.newInstance(groupId);
                        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, mapFragment).commit();
                        break;
                }
            }
        });
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen only switches fragments.
        return null;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_nearby_company;
    }

    @OnClick(R.id.iv_back)
    public void onBackClick() {
        finish();
    }
}
