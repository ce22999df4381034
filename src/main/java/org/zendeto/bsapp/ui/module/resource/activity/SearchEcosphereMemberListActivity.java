/*
 * Search screen for ecosphere members: builds an EcosphereMemberListFragment with the res_group_id
 * from the Intent. The same fragment is handed to the base class both as page content and as its
 * SearchListener, so typed queries reach the list.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.resource.fragment.EcosphereMemberListFragment;
import org.zendeto.bsapp.ui.module.shop.activity.commn.ShopSimpleSearchActivity;

public class SearchEcosphereMemberListActivity extends ShopSimpleSearchActivity {

    private EcosphereMemberListFragment mEcosphereMemberListFragment;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_simple_search_main_them;
    }

    @Override
    protected Fragment getFragment() {
        // getSearchListener returns the field set here, so the base class must call getFragment
        // first; in the other order it gets null.
        String resGroupId = getIntent().getStringExtra("res_group_id");
        mEcosphereMemberListFragment = new EcosphereMemberListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("res_group_id", resGroupId);
        mEcosphereMemberListFragment.setArguments(bundle);
        return mEcosphereMemberListFragment;
    }

    @Override
    protected SearchListener getSearchListener() {
        return mEcosphereMemberListFragment;
    }
}
