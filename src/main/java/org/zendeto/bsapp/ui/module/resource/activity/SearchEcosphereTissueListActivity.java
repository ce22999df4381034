/*
 * Search screen for ecosphere tissue lists: builds an EcosphereTissueListFragment with the
 * ecosphere_tissue_type from the Intent. That one fragment serves both as the page content and as
 * the receiver of search input.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.resource.fragment.EcosphereTissueListFragment;
import org.zendeto.bsapp.ui.module.shop.activity.commn.ShopSimpleSearchActivity;

public class SearchEcosphereTissueListActivity extends ShopSimpleSearchActivity {

    private EcosphereTissueListFragment ecosphereTissueListFragment;
    @Override
    protected int setResLayoutId() {
        return R.layout.activity_simple_search_main_them;
    }

    @Override
    protected Fragment getFragment() {
        String ecosphereTissueType = getIntent().getStringExtra("ecosphere_tissue_type");
        // getSearchListener returns the field written here, so the base class has to call
        // getFragment first; otherwise it gets null.
        ecosphereTissueListFragment = new EcosphereTissueListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("ecosphere_tissue_type", ecosphereTissueType);
        ecosphereTissueListFragment.setArguments(bundle);
        return ecosphereTissueListFragment;
    }

    @Override
    protected SearchListener getSearchListener() {
        return ecosphereTissueListFragment;
    }
}
