/*
 * Hosts the collection list in a single fragment under a toolbar with a back button and a fixed
 * title. It passes two intent extras through to the fragment: whose collection to show and a
 * contact id. The fragment is added only when the container is empty.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.fragment.CollectFragment;

public class MyCollectActivity extends BaseToolbarActivity {

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // Tapping the left toolbar icon closes the activity.
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
        setTitle(getString(R.string.my_collect));
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        // A missing extra defaults to true, meaning the current user's own collection.
        boolean isMyCollect = intent.getBooleanExtra("is_my_collect", true);
        String contactId = intent.getStringExtra("contact_id");
        // After recreation, the fragment manager restores the existing fragment. Returning here
        // avoids stacking a second copy on top of it.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_parent) != null) {
            return;
        }
        CollectFragment collectFragment = new CollectFragment();
        Bundle bundle = new Bundle();
        // A missing contact_id extra is passed to the fragment as null.
        bundle.putString("contact_id", contactId);
        bundle.putBoolean("is_my_collect", isMyCollect);
        collectFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(R.id.fl_parent, collectFragment).commit();
    }
}
