/*
 * Binds the search list, refresh layout, search box and search button of BaseSearchActivity. Taps
 * on the search button and the back icon go to onViewClicked through debouncing listeners. Both
 * clickable views are kept so that unbind can detach their listeners and drop them, along with the
 * activity's fields, after the base binding has unbound.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;

public class BaseSearchActivity_ViewBinding<T extends BaseSearchActivity> extends
        BaseActivity_ViewBinding<T> {

    /**
     * These fields are held only for unbind. Both views are required, so the fields are non-null
     * from construction until unbind runs.
     */
    private View tvSearchView;
    private View ivBackView;

    public BaseSearchActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mRvSearch = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'mRvSearch'",
                RecyclerView.class);
        target.mSrlSearch = finder.findRequiredViewAsType(source, R.id.srl_search, "field 'mSrlSearch'",
                SmartRefreshLayout.class);
        target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'",
                EditText.class);
        // The search button is looked up once as a plain view, so that the same instance can be
        // cast into mTvSearch and also receive the click listener.
        View view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
        target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'",
                TextView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // iv_back has no field in the activity; it is found only so that it can receive the click
        // listener.
        ivBackView = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        BaseSearchActivity target = (BaseSearchActivity)this.target;

        super.unbind();
        target.mRvSearch = null;
        target.mSrlSearch = null;
        target.mEtSearch = null;
        target.mTvSearch = null;

        this.tvSearchView.setOnClickListener(null);
        this.tvSearchView = null;
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
    }
}
