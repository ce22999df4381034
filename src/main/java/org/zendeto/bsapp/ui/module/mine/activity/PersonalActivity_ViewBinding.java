/*
 * Binds the views of PersonalActivity's layout to the activity's fields and wires their clicks,
 * looking each id up in source through ButterKnife's Finder. The constructor runs once per
 * binding. Each clickable view is found once, cast into its target field if it has one, kept in a
 * private field, and then given a debounced listener. Five text views share onViewClicked(View),
 * while share, card and company-page call onMenu, onCard and onCompanyPage. unbind clears the base
 * binding first, then nulls every target field, then detaches each stored listener, so it expects
 * to run only once.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.ListViewScroll;

public class PersonalActivity_ViewBinding<T extends PersonalActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each of these eight View fields is set once in the constructor and kept only so unbind can
   * remove the click listener it was given.
   */
  private View certifyView;

  private View companyAuthStatusView;

  private View linkView;

  private View followView;

  private View chatView;

  private View shareView;

  /**
   * tv_card and tv_company_page have no field on PersonalActivity, so cardView and companyPageView
   * are the binding's only references to those two views.
   */
  private View cardView;

  private View companyPageView;

  public PersonalActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding runs first, and its unbind is likewise called before this class clears its
    // own fields.
    super(target, finder, source);

    // view is reused for each clickable view: it is found, cast into a field where one exists,
    // stored for unbind, and then given its listener.
    View view;
    // findRequiredViewAsType fails with the quoted description if the id is missing from the
    // layout or the view is not of the given class, so layout ids and field types must stay in
    // step with PersonalActivity.
    target.mIvHeader = finder.findRequiredViewAsType(source, R.id.iv_header, "field 'mIvHeader'", ImageView.class);
    target.mTvSex = finder.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvCity = finder.findRequiredViewAsType(source, R.id.tv_city, "field 'mTvCity'", TextView.class);
    target.mTvSupplyRes = finder.findRequiredViewAsType(source, R.id.tv_supply_res, "field 'mTvSupplyRes'", TextView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mLvsGroup = finder.findRequiredViewAsType(source, R.id.lvs_group, "field 'mLvsGroup'", ListViewScroll.class);
    target.mTvCredit = finder.findRequiredViewAsType(source, R.id.tv_credit, "field 'mTvCredit'", TextView.class);
    target.mTvContri = finder.findRequiredViewAsType(source, R.id.tv_contri, "field 'mTvContri'", TextView.class);
    target.mCivAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    // The description names both the field and the handler, so a missing tv_certify produces an
    // error that points at both bindings.
    view = finder.findRequiredView(source, R.id.tv_certify, "field 'mTvCertify' and method 'onViewClicked'");
    // castView checks the type of the view already found instead of looking it up a second time.
    target.mTvCertify = finder.castView(view, R.id.tv_certify, "field 'mTvCertify'", TextView.class);
    certifyView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap calls
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked, which is shared by five views, can
        // tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTab = finder.findRequiredViewAsType(source, R.id.tab, "field 'mTab'", TabLayout.class);
    target.mAppbarLayout = finder.findRequiredViewAsType(source, R.id.appbar_layout, "field 'mAppbarLayout'", AppBarLayout.class);
    target.mViewPager = finder.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mRefreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mIvBack = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mToolbarUsername = finder.findRequiredViewAsType(source, R.id.toolbar_username, "field 'mToolbarUsername'", TextView.class);
    target.mToolbar1 = finder.findRequiredViewAsType(source, R.id.toolbar1, "field 'mToolbar1'", Toolbar.class);
    target.mTvWebsit = finder.findRequiredViewAsType(source, R.id.tv_websit, "field 'mTvWebsit'", TextView.class);
    target.mTvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_company_auth_status, "field 'mTvCompanyAuthStatus' and method 'onViewClicked'");
    target.mTvCompanyAuthStatus = finder.castView(view, R.id.tv_company_auth_status, "field 'mTvCompanyAuthStatus'", TextView.class);
    companyAuthStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_link, "field 'mTvLink' and method 'onViewClicked'");
    target.mTvLink = finder.castView(view, R.id.tv_link, "field 'mTvLink'", TextView.class);
    linkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'mTvFollow' and method 'onViewClicked'");
    target.mTvFollow = finder.castView(view, R.id.tv_follow, "field 'mTvFollow'", TextView.class);
    followView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_chat, "field 'mTvChat' and method 'onViewClicked'");
    target.mTvChat = finder.castView(view, R.id.tv_chat, "field 'mTvChat'", TextView.class);
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlFollow = finder.findRequiredViewAsType(source, R.id.ll_follow, "field 'mLlFollow'", LinearLayout.class);
    target.mTvIndustry2 = finder.findRequiredViewAsType(source, R.id.tv_industry2, "field 'mTvIndustry2'", TextView.class);
    // Unlike the five views above, the share view calls a handler that takes no view argument.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onMenu'");
    target.mTvShare = finder.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMenu();
      }
    });
    // Only a handler is bound here, and the target gets no field for this view.
    view = finder.findRequiredView(source, R.id.tv_card, "method 'onCard'");
    cardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCard();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_page, "method 'onCompanyPage'");
    companyPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompanyPage();
      }
    });
  }

  @Override
  public void unbind() {
    // this.target is typed by the generic parameter, and the cast gives plain access to
    // PersonalActivity's fields.
    PersonalActivity target = (PersonalActivity) this.target;

    super.unbind();

    // Nulling these fields drops the activity's references to its views after unbinding.
    target.mIvHeader = null;
    target.mTvSex = null;
    target.mTvCity = null;
    target.mTvSupplyRes = null;
    target.mTvName = null;
    target.mTvPosition = null;
    target.mTvCompany = null;
    target.mTvIntro = null;
    target.mLvsGroup = null;
    target.mTvCredit = null;
    target.mTvContri = null;
    target.mCivAvatar = null;
    target.mTvCertify = null;
    target.mToolbar = null;
    target.mTab = null;
    target.mAppbarLayout = null;
    target.mViewPager = null;
    target.mRefreshLayout = null;
    target.mIvBack = null;
    target.mToolbarUsername = null;
    target.mToolbar1 = null;
    target.mTvWebsit = null;
    target.mTvIndustry = null;
    target.mTvCompanyAuthStatus = null;
    target.mTvLink = null;
    target.mTvFollow = null;
    target.mTvChat = null;
    target.mLlFollow = null;
    target.mTvIndustry2 = null;
    target.mTvShare = null;

    // Each listener captures target, so detaching it before clearing the reference stops the views
    // from keeping the activity reachable.
    certifyView.setOnClickListener(null);
    certifyView = null;
    companyAuthStatusView.setOnClickListener(null);
    companyAuthStatusView = null;
    linkView.setOnClickListener(null);
    linkView = null;
    followView.setOnClickListener(null);
    followView = null;
    chatView.setOnClickListener(null);
    chatView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    cardView.setOnClickListener(null);
    cardView = null;
    companyPageView.setOnClickListener(null);
    companyPageView = null;
  }
}
