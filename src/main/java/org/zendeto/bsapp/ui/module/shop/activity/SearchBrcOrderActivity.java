/*
 * Search screen for Brc orders. A new order list fragment serves both as the page content and as
 * the receiver of search queries.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.shop.activity.commn.ShopSimpleSearchActivity;
import org.zendeto.bsapp.ui.module.shop.fragment.BrcOrderlListFragment;

public class SearchBrcOrderActivity extends ShopSimpleSearchActivity {
    BrcOrderlListFragment mBrcOrderListFragment;

    @Override
    protected Fragment getFragment() {
        mBrcOrderListFragment = new BrcOrderlListFragment();
        return mBrcOrderListFragment;
    }

    @Override
    protected SearchListener getSearchListener() {
        // The field is set only by getFragment, so that method must run first or this returns
        // null.
        return mBrcOrderListFragment;
    }
}
