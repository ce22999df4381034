/*
 * Search screen for orders. A new order list fragment serves both as the page content and as the
 * receiver of search queries.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import androidx.fragment.app.Fragment;

import org.zendeto.bsapp.ui.module.common.listener.SearchListener;
import org.zendeto.bsapp.ui.module.shop.activity.commn.ShopSimpleSearchActivity;
import org.zendeto.bsapp.ui.module.shop.fragment.OrderlListFragment;

public class SearchOrderActivity extends ShopSimpleSearchActivity {

    OrderlListFragment mOrderListFragment;

    @Override
    protected Fragment getFragment() {
        mOrderListFragment = new OrderlListFragment();
        return mOrderListFragment;
    }

    @Override
    protected SearchListener getSearchListener() {
        // The field is set only by getFragment, so that method must run first or this returns
        // null.
        return mOrderListFragment;
    }
}
