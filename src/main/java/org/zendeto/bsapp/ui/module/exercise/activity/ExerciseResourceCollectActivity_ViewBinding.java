/*
 * Connects the activity's view fields and click handlers to views found by id in the layout
 * source, and undoes this on unbind. The constructor first lets the base binding run, then stores
 * each required view in the target's field. For the four clickable views it also keeps a reference
 * here and installs a DebouncingOnClickListener that calls the matching handler. unbind clears the
 * target's fields after the base unbind, then removes the listeners from the four kept views and
 * drops them.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class ExerciseResourceCollectActivity_ViewBinding<T extends ExerciseResourceCollectActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * These views are kept here so unbind can remove their listeners after the target's fields have
   * been cleared.
   */
  private View addDemandView;
  private View birthdayView;
  private View cityView;
  private View submitView;

  public ExerciseResourceCollectActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base binding binds the toolbar parts before this class binds its own views.
    super(target, finder, source);

    target.mRvPurchaseResource = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvPurchaseResource'", RecyclerView.class);
    View view;
    // Views that also need a listener are found as plain Views and cast afterwards, so the raw
    // View can be kept; the text names both the field and the method, for the error raised when
    // the view is missing.
    view = finder.findRequiredView(source, R.id.ibtn_add_demand, "field 'mIbtnAddDemand' and method 'addDemand'");
    target.mIbtnAddDemand = finder.castView(view, R.id.ibtn_add_demand, "field 'mIbtnAddDemand'", ImageButton.class);
    addDemandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addDemand();
      }
    });
    target.mNsvPurchase = finder.findRequiredViewAsType(source, R.id.nsv_purchase, "field 'mNsvPurchase'", NestedScrollView.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mTvGrade = finder.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEtCompanyName = finder.findRequiredViewAsType(source, R.id.et_company_name, "field 'mEtCompanyName'", EditText.class);
    target.mEtCompanyAddress = finder.findRequiredViewAsType(source, R.id.et_company_address, "field 'mEtCompanyAddress'", EditText.class);
    target.mEtWechatNum = finder.findRequiredViewAsType(source, R.id.et_wechat_num, "field 'mEtWechatNum'", EditText.class);
    view = finder.findRequiredView(source, R.id.tv_birthday, "field 'mTvBirthday' and method 'onBirthday'");
    target.mTvBirthday = finder.castView(view, R.id.tv_birthday, "field 'mTvBirthday'", TextView.class);
    birthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthday();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_city, "field 'mTvCity' and method 'onCity'");
    target.mTvCity = finder.castView(view, R.id.tv_city, "field 'mTvCity'", TextView.class);
    cityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCity();
      }
    });
    target.mEtCompanyIndustry = finder.findRequiredViewAsType(source, R.id.et_company_industry, "field 'mEtCompanyIndustry'", EditText.class);
    target.mEtProductDesc = finder.findRequiredViewAsType(source, R.id.et_product_desc, "field 'mEtProductDesc'", EditText.class);
    target.mEtSaleProduct = finder.findRequiredViewAsType(source, R.id.et_sale_product, "field 'mEtSaleProduct'", EditText.class);
    target.mEtRecommentBusiness = finder.findRequiredViewAsType(source, R.id.et_recommend_business, "field 'mEtRecommentBusiness'", EditText.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
    // The submit view is stored with no cast, since its field is declared as a plain View.
    target.mBtnSubmit = view;
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    target.app_bar = finder.findRequiredViewAsType(source, R.id.app_bar, "field 'app_bar'", AppBarLayout.class);
    target.cl_content = finder.findRequiredViewAsType(source, R.id.cl_content, "field 'cl_content'", CoordinatorLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so its fields can still be cleared
    // whatever the base unbind does with its own reference.
    ExerciseResourceCollectActivity target = this.target;

    super.unbind();

    target.mRvPurchaseResource = null;
    target.mIbtnAddDemand = null;
    target.mNsvPurchase = null;
    target.mEtName = null;
    target.mTvGrade = null;
    target.mTvPhone = null;
    target.mEtCompanyName = null;
    target.mEtCompanyAddress = null;
    target.mEtWechatNum = null;
    target.mTvBirthday = null;
    target.mTvCity = null;
    target.mEtCompanyIndustry = null;
    target.mEtProductDesc = null;
    target.mEtSaleProduct = null;
    target.mEtRecommentBusiness = null;
    target.mBtnSubmit = null;
    target.app_bar = null;
    target.cl_content = null;

    // Listeners are removed so the views no longer call into the activity after unbind.
    addDemandView.setOnClickListener(null);
    addDemandView = null;
    birthdayView.setOnClickListener(null);
    birthdayView = null;
    cityView.setOnClickListener(null);
    cityView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
