/*
 * Finds each view of the application result layout in the source and assigns it to the matching
 * activity field. Required lookups are used, so a missing id fails at bind time. The pay button is
 * the only click target, and its taps go through a debouncing listener to the activity's
 * no-argument onViewClicked. unbind clears every field set here and detaches that listener.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.TextItemView;

public class ApplyResGroupResultActivity_ViewBinding<T extends ApplyResGroupResultActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the pay button's listener.
   */
  private View btnPayView;

  public ApplyResGroupResultActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mTvTitleFee = finder.findRequiredViewAsType(source, R.id.tv_title_fee, "field 'mTvTitleFee'", TextView.class);
    target.mTivOrderCode = finder.findRequiredViewAsType(source, R.id.tiv_order_code, "field 'mTivOrderCode'", TextItemView.class);
    target.mTivGroupName = finder.findRequiredViewAsType(source, R.id.tiv_group_name, "field 'mTivGroupName'", TextItemView.class);
    target.mTivContactName = finder.findRequiredViewAsType(source, R.id.tiv_contact_name, "field 'mTivContactName'", TextItemView.class);
    target.mTivPhone = finder.findRequiredViewAsType(source, R.id.tiv_phone, "field 'mTivPhone'", TextItemView.class);
    target.mTivIndustry = finder.findRequiredViewAsType(source, R.id.tiv_industry, "field 'mTivIndustry'", TextItemView.class);
    target.mTivCompany = finder.findRequiredViewAsType(source, R.id.tiv_company, "field 'mTivCompany'", TextItemView.class);
    target.mTivMail = finder.findRequiredViewAsType(source, R.id.tiv_mail, "field 'mTivMail'", TextItemView.class);
    target.mTivRecommenderPhone = finder.findRequiredViewAsType(source, R.id.tiv_recommender_phone, "field 'mTivRecommenderPhone'", TextItemView.class);
    target.mTivFee = finder.findRequiredViewAsType(source, R.id.tiv_fee, "field 'mTivFee'", TextItemView.class);
    target.mTivDate = finder.findRequiredViewAsType(source, R.id.tiv_date, "field 'mTivDate'", TextItemView.class);
    // The pay button is both a field and a click target, so it is found once, cast for the field,
    // and reused for the listener.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    btnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is not passed on, because the activity's handler takes no parameters.
        target.onViewClicked();
      }
    });
    target.mLlWaitPay = finder.findRequiredViewAsType(source, R.id.ll_wait_pay, "field 'mLlWaitPay'", LinearLayout.class);
    target.mTvWaitApproval = finder.findRequiredViewAsType(source, R.id.tv_wait_approval, "field 'mTvWaitApproval'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local reference is taken before super.unbind(), so clearing the fields below does not
    // depend on this.target after the base class has run.
    ApplyResGroupResultActivity target = this.target;
    super.unbind();

    target.mTvTitleFee = null;
    target.mTivOrderCode = null;
    target.mTivGroupName = null;
    target.mTivContactName = null;
    target.mTivPhone = null;
    target.mTivIndustry = null;
    target.mTivCompany = null;
    target.mTivMail = null;
    target.mTivRecommenderPhone = null;
    target.mTivFee = null;
    target.mTivDate = null;
    target.mBtnPay = null;
    target.mLlWaitPay = null;
    target.mTvWaitApproval = null;

    // Removing the listener stops the pay button from calling back into the activity after
    // unbinding.
    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
