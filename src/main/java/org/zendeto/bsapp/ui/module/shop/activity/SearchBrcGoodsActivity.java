/*
 * Search screen for Brc goods. It reads an agency id from the launching intent and passes it, with
 * a search flag, to the list fragment, which also receives the search queries.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.shop.activity.commn.ShopSimpleSearchActivity;
import org.zendeto.bsapp.ui.module.shop.fragment.BrcGoodsListFragment;

public class SearchBrcGoodsActivity extends ShopSimpleSearchActivity {

    private BrcGoodsListFragment mBrcGoodsListFragment;

    private String mAgencyId = "";

    @Override
    protected void initToolbar() {
        super.initToolbar();
        // getStringExtra returns null when the extra is absent, so mAgencyId can end up null
        // despite its "" default. getFragment reads this value, so it only sees the extra if it
        // runs after this method.
        mAgencyId = getIntent().getStringExtra("brc_goods_agency_id");
    }

    @Override
    protected Fragment getFragment() {
        mBrcGoodsListFragment = new BrcGoodsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("brc_goods_agency_id", mAgencyId);
        bundle.putBoolean("brc_goods_is_search", true);
        mBrcGoodsListFragment.setArguments(bundle);
        return mBrcGoodsListFragment;
    }

    @Override
    protected SearchListener getSearchListener() {
        // Returns the fragment created in getFragment, or null if called before it.
        return mBrcGoodsListFragment;
    }

}
