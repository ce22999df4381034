/*
 * Binds DemandFragment's views for Butter Knife. After the base binding, the constructor assigns
 * mStatusBarFix and wires iv_brc_shop to onBrcShop. unbind releases the base binding, clears the
 * field and detaches the click listener.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvCacheFragment_ViewBinding;

public class DemandFragment_ViewBinding<T extends DemandFragment> extends BaseRvCacheFragment_ViewBinding<T> {

    /**
     * Kept so unbind can remove the listener it set.
     */
    private View ivBrcShopView;

    public DemandFragment_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mStatusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
        ivBrcShopView = finder.findRequiredView(source, R.id.iv_brc_shop, "method 'onBrcShop'");
        // The debouncing listener collapses rapid repeat taps into a single onBrcShop call.
        ivBrcShopView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onBrcShop();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mStatusBarFix = null;

        // The listener is removed before the reference is dropped, so the view can no longer call
        // into the unbound fragment.
        ivBrcShopView.setOnClickListener(null);
        ivBrcShopView = null;
    }
}
