/*
 * Wires the search and scan views to onViewClicked and removes those listeners on unbind.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class BusinessParentFragment_ViewBinding<T extends BusinessParentFragment> extends BaseFragment_ViewBinding<T> {
    /**
     * Both views are kept so unbind can detach their listeners.
     */
    private View viewIvScan;
    private View viewTvSearch;

    public BusinessParentFragment_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        View view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        this.viewTvSearch = view;
        // DebouncingOnClickListener filters out clicks that arrive in quick succession, so a fast
        // double tap opens one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        View view2 = finder.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        this.viewIvScan = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        super.unbind();
        // Listeners are removed so the views no longer call into the fragment after unbinding.
        this.viewTvSearch.setOnClickListener(null);
        this.viewTvSearch = null;
        this.viewIvScan.setOnClickListener(null);
        this.viewIvScan = null;
    }
}
