/*
 * Search screen for integral goods. A new integral list fragment serves both as the page content
 * and as the receiver of search queries.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.shop.activity.commn.ShopSimpleSearchActivity;
import org.zendeto.bsapp.ui.module.shop.fragment.IntegralListFragment;

public class SearchIntegralGoodsActivity extends ShopSimpleSearchActivity {

    IntegralListFragment mIntegralListFragment;

    @Override
    protected Fragment getFragment() {
        mIntegralListFragment = new IntegralListFragment();
        return mIntegralListFragment;
    }

    @Override
    protected SearchListener getSearchListener() {
        // The field is set only by getFragment, so that method must run first or this returns
        // null.
        return mIntegralListFragment;
    }
}
