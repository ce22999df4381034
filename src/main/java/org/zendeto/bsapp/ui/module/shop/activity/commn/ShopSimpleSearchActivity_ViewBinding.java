/*
 * Connects ShopSimpleSearchActivity to its layout: the constructor fills mEtSearch and gives
 * tv_search and iv_back debounced click listeners that call onSearch and onBack. unbind reverses
 * this, detaching both listeners and clearing every reference the constructor set.
 */
package org.zendeto.bsapp.ui.module.shop.activity.commn;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class ShopSimpleSearchActivity_ViewBinding<T extends ShopSimpleSearchActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * Both clicked views are kept only so unbind can remove their listeners.
     */
    private View tvSearchView;
    private View ivBackView;

    public ShopSimpleSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        View view;
        view = finder.findRequiredView(source, R.id.tv_search, "method 'onSearch'");
        tvSearchView = view;
        // ButterKnife's debouncing listener drops a click that arrives too soon after another one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearch();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        // Read before super.unbind() so the field can still be cleared through it afterwards.
        ShopSimpleSearchActivity target = (ShopSimpleSearchActivity) this.target;
        super.unbind();
        target.mEtSearch = null;
        tvSearchView.setOnClickListener(null);
        tvSearchView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
