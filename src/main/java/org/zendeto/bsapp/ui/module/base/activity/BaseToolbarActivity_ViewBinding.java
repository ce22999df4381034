/*
 * Binds the toolbar views of BaseToolbarActivity. The toolbar and title are required, while the
 * right-hand text and both right icons are looked up as optional and may leave their fields null.
 * Every clickable view that is found gets a debouncing listener that forwards to onClicked, and it
 * is remembered so unbind can detach that listener. unbind runs the base unbind, nulls the
 * activity's fields, then clears listeners only on the views that were found.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class BaseToolbarActivity_ViewBinding<T extends BaseToolbarActivity> extends
        BaseActivity_ViewBinding<T> {

    /**
     * These fields are kept only for unbind. tvTitleView is set whenever the constructor succeeds,
     * while the other three stay null when their view is absent.
     */
    private View tvTitleView;
    private View tvRightOneView;
    private View ivRigntMenu1View;
    private View ivRigntMenu2View;

    public BaseToolbarActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        // A missing toolbar or tv_title makes the required lookup fail, so every layout for this
        // activity must hold both.
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'",
                Toolbar.class);
        View view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'",
                TextView.class);
        tvTitleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClicked(clicked);
            }
        });
        // findOptionalView yields null for a missing view and castView is given that null, so the
        // field ends up null and no listener is attached.
        view = finder.findOptionalView(source, R.id.tv_right_one);
        target.mTvRightOne = finder.castView(view, R.id.tv_right_one, "field 'mTvRightOne'",
                TextView.class);
        if (view != null) {
            tvRightOneView = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClicked(clicked);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.iv_rignt_menu1);
        target.mIvRigntMenu1 = finder.castView(view, R.id.iv_rignt_menu1, "field 'mIvRigntMenu1'",
                ImageView.class);
        if (view != null) {
            ivRigntMenu1View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClicked(clicked);
                }
            });
        }
        view = finder.findOptionalView(source, R.id.iv_rignt_menu2);
        target.mIvRigntMenu2 = finder.castView(view, R.id.iv_rignt_menu2, "field 'mIvRigntMenu2'",
                ImageView.class);
        if (view != null) {
            ivRigntMenu2View = view;
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View clicked) {
                    target.onClicked(clicked);
                }
            });
        }
    }

    @Override
    public void unbind() {
        BaseToolbarActivity target = (BaseToolbarActivity)this.target;

        super.unbind();
        target.mToolbar = null;
        target.mTvTitle = null;
        target.mTvRightOne = null;
        target.mIvRigntMenu1 = null;
        target.mIvRigntMenu2 = null;

        // The title listener is cleared without a check because tv_title is required, while the
        // optional views are checked first since they may never have been bound.
        this.tvTitleView.setOnClickListener(null);
        this.tvTitleView = null;
        if (tvRightOneView != null) {
            this.tvRightOneView.setOnClickListener(null);
            this.tvRightOneView = null;
        }
        if (ivRigntMenu1View != null) {
            this.ivRigntMenu1View.setOnClickListener(null);
            this.ivRigntMenu1View = null;
        }
        if (ivRigntMenu2View != null) {
            this.ivRigntMenu2View.setOnClickListener(null);
            this.ivRigntMenu2View = null;
        }
    }
}
