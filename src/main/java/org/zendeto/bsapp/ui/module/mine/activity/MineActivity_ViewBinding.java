/*
 * Connects the profile screen's layout to its activity by looking up each view by id, storing it
 * in the activity's fields and routing the clickable ones to one handler. The constructor runs the
 * base binding first and then resolves views in layout order. Every clickable view calls the same
 * activity method, so that method has to tell the source apart by the view passed in. Clickable
 * views are also kept in this object's own fields, because unbind needs them to detach the
 * listeners after it has cleared the activity's fields. unbind reverses this work and depends on
 * the constructor having completed.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ButtonBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.ViewPagerSlide3;

/**
 * Adds this screen's views and click routing on top of the base activity binding.
 */
public class MineActivity_ViewBinding<T extends MineActivity> extends BaseActivity_ViewBinding<T> {

    /**
     * Kept only so unbind can remove the click listener from the header image.
     */
    private View mIvHeaderView;
    private View mTvSexView;
    private View mTvCityView;
    private View mTvSupplyResView;
    private View mTvIntroView;
    private View mTvCertifyView;
    private View mIvEditProductView;
    private View mIvYearKeywordView;
    private View mTvCompanyAuthStatusView;
    /**
     * This field and the ones below use a different naming style from those above, but they serve
     * the same purpose: keeping a clicked view for unbind.
     */
    private View ivBackView;
    private View tvCompanyPageView;
    private View tvRefreshUserView;
    private View llEditView;
    private View tvVisitorView;

    /**
     * findRequiredView throws if an id is missing from source, and the quoted text names the field
     * or method in that error. A throw midway leaves the earlier activity fields assigned and the
     * later ones unset.
     */
    public MineActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // One variable is reused for each clickable view. It is copied into a private field before
        // it is overwritten by the next lookup.
        View view;
        // The view is looked up once and cast separately, so the same instance serves both as a
        // typed field and as a click target.
        view = finder.findRequiredView(source, R.id.iv_header, "field 'mIvHeader' and method 'onViewClicked'");
        target.mIvHeader = finder.castView(view, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
        mIvHeaderView = view;
        // The debouncing listener drops repeat clicks that arrive before it re-enables itself on
        // the main thread, so a fast double tap gives one callback. The anonymous class holds a
        // reference to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views have no listener, so they need just one typed lookup and no saved
        // field.
        target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTab = finder.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
        target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
        target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPagerSlide3.class);
        target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mToolbarUsername = finder.findRequiredViewAsType(source, R.id.toolbar_username, "field 'mToolbarUsername'", TextView.class);
        target.mButtonBarLayout = finder.findRequiredViewAsType(source, R.id.buttonBarLayout, "field 'mButtonBarLayout'", ButtonBarLayout.class);
        target.mToolbar1 = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
        view = finder.findRequiredView(source, R.id.tv_sex, "field 'mTvSex' and method 'onViewClicked'");
        target.mTvSex = finder.castView(view, R.id.tv_sex, "field 'mTvSex'", TextView.class);
        mTvSexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onViewClicked'");
        target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
        mTvCityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_supply_res, "field 'mTvSupplyRes' and method 'onViewClicked'");
        target.mTvSupplyRes = finder.castView(view, R.id.tv_supply_res, "field 'mTvSupplyRes'", TextView.class);
        mTvSupplyResView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
        target.mTvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
        target.mCivAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
        view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro' and method 'onViewClicked'");
        target.mTvIntro = finder.castView(view, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
        mTvIntroView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_certify, "field 'mTvCertify' and method 'onViewClicked'");
        target.mTvCertify = finder.castView(view, R.id.tv_certify, "field 'mTvCertify'", TextView.class);
        mTvCertifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mColContainer = finder.findRequiredViewAsType(source, R.id.col_container, "field 'mColContainer'", CoordinatorLayout.class);
        view = finder.findRequiredView(source, R.id.iv_edit_product, "field 'mIvEditProduct' and method 'onViewClicked'");
        target.mIvEditProduct = finder.castView(view, R.id.iv_edit_product, "field 'mIvEditProduct'", ImageView.class);
        mIvEditProductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_year_keyword, "field 'mIvYearKeyword' and method 'onViewClicked'");
        target.mIvYearKeyword = finder.castView(view, R.id.iv_year_keyword, "field 'mIvYearKeyword'", ImageView.class);
        mIvYearKeywordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvEditRemind = finder.findRequiredViewAsType(source, R.id.iv_edit_remind, "field 'mIvEditRemind'", ImageView.class);
        target.mIvMenuRemind = finder.findRequiredViewAsType(source, R.id.iv_menu_remind, "field 'mIvMenuRemind'", ImageView.class);
        view = finder.findRequiredView(source, R.id.tv_company_auth_status, "field 'mTvCompanyAuthStatus' and method 'onViewClicked'");
        target.mTvCompanyAuthStatus = finder.castView(view, R.id.tv_company_auth_status, "field 'mTvCompanyAuthStatus'", TextView.class);
        mTvCompanyAuthStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvChangeIdentity = finder.findRequiredViewAsType(source, R.id.tv_change_identity, "field 'mTvChangeIdentity'", TextView.class);
        target.fl_menu = finder.findRequiredViewAsType(source, R.id.fl_menu, "field 'fl_menu'", FrameLayout.class);
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_company_page, "field 'tv_company_page' and method 'onViewClicked'");
        target.tv_company_page = finder.castView(view, R.id.tv_company_page, "field 'tv_company_page'", TextView.class);
        tvCompanyPageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view and the two after it have no activity field. Only their click is bound, so
        // unbind clears their listeners but has no activity field to null.
        view = finder.findRequiredView(source, R.id.tv_refresh_user, "method 'onViewClicked'");
        tvRefreshUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_edit, "method 'onViewClicked'");
        llEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_visitor, "method 'onViewClicked'");
        tvVisitorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * This method must run at most once after a complete bind. A second call would dereference the
     * saved view fields that the first call set to null.
     */
    @Override
    public void unbind() {
        // The activity is copied into a local before the base unbind runs, so the nulling below
        // still reaches the same instance.
        T target = this.target;

        super.unbind();

        // Clearing these fields stops the activity from keeping views alive after unbinding.
        target.mIvHeader = null;
        target.mTvName = null;
        target.mToolbar = null;
        target.mTab = null;
        target.mAppbarLayout = null;
        target.mViewPager = null;
        target.mRefreshLayout = null;
        target.mToolbarUsername = null;
        target.mButtonBarLayout = null;
        target.mToolbar1 = null;
        target.mTvSex = null;
        target.mTvCity = null;
        target.mTvSupplyRes = null;
        target.mTvPosition = null;
        target.mTvCompany = null;
        target.mCivAvatar = null;
        target.mTvIntro = null;
        target.mTvCertify = null;
        target.mColContainer = null;
        target.mIvEditProduct = null;
        target.mIvYearKeyword = null;
        target.mIvEditRemind = null;
        target.mIvMenuRemind = null;
        target.mTvCompanyAuthStatus = null;
        target.mTvChangeIdentity = null;
        target.fl_menu = null;
        target.iv_back = null;
        target.tv_company_page = null;

        // Removing each listener breaks the link from the view back to the activity, which the
        // anonymous listener holds. Nulling the saved field then releases the view from this
        // binding.
        mIvHeaderView.setOnClickListener(null);
        mIvHeaderView = null;
        mTvSexView.setOnClickListener(null);
        mTvSexView = null;
        mTvCityView.setOnClickListener(null);
        mTvCityView = null;
        mTvSupplyResView.setOnClickListener(null);
        mTvSupplyResView = null;
        mTvIntroView.setOnClickListener(null);
        mTvIntroView = null;
        mTvCertifyView.setOnClickListener(null);
        mTvCertifyView = null;
        mIvEditProductView.setOnClickListener(null);
        mIvEditProductView = null;
        mIvYearKeywordView.setOnClickListener(null);
        mIvYearKeywordView = null;
        mTvCompanyAuthStatusView.setOnClickListener(null);
        mTvCompanyAuthStatusView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCompanyPageView.setOnClickListener(null);
        tvCompanyPageView = null;
        tvRefreshUserView.setOnClickListener(null);
        tvRefreshUserView = null;
        llEditView.setOnClickListener(null);
        llEditView = null;
        tvVisitorView.setOnClickListener(null);
        tvVisitorView = null;
    }
}
