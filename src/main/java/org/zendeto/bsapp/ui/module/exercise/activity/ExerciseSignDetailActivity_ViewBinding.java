/*
 * Assigns each @BindView field of ExerciseSignDetailActivity by finding its view id in the source,
 * and routes clicks on the pay button and the responsor phone to onViewClicked. The two clickable
 * views are kept in their own fields so unbind can remove their listeners after the target's
 * fields are cleared. Each lookup is "required", and the quoted description names the field or
 * method in the error raised when the id is absent.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.TextItemView;

public class ExerciseSignDetailActivity_ViewBinding<T extends ExerciseSignDetailActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View mTvResponsorPhoneView;
  private View mBtnPayView;

  public ExerciseSignDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mTivSignCode = finder.findRequiredViewAsType(source, R.id.tiv_sign_code, "field 'mTivSignCode'", TextItemView.class);
    target.mTivActivityName = finder.findRequiredViewAsType(source, R.id.tiv_activity_name, "field 'mTivActivityName'", TextItemView.class);
    target.mTivFee = finder.findRequiredViewAsType(source, R.id.tiv_fee, "field 'mTivFee'", TextItemView.class);
    target.mTivDate = finder.findRequiredViewAsType(source, R.id.tiv_date, "field 'mTivDate'", TextItemView.class);
    target.mTivAddress = finder.findRequiredViewAsType(source, R.id.tiv_address, "field 'mTivAddress'", TextItemView.class);
    target.mTvApplicants = finder.findRequiredViewAsType(source, R.id.tv_applicants, "field 'mTvApplicants'", TextView.class);
    target.mTvSignPhone = finder.findRequiredViewAsType(source, R.id.tv_sign_phone, "field 'mTvSignPhone'", TextView.class);
    target.mTvResponsor = finder.findRequiredViewAsType(source, R.id.tv_responsor, "field 'mTvResponsor'", TextView.class);
    // This view is both a field and a click target, so it is found once, cast to TextView for the
    // field, and given a listener.
    view = finder.findRequiredView(source, R.id.tv_responsor_phone, "field 'mTvResponsorPhone' and method 'onViewClicked'");
    target.mTvResponsorPhone = finder.castView(view, R.id.tv_responsor_phone, "field 'mTvResponsorPhone'", TextView.class);
    mTvResponsorPhoneView = view;
    // A DebouncingOnClickListener forwards the click with the clicked view, and onViewClicked
    // switches on that view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSignTip = finder.findRequiredViewAsType(source, R.id.tv_sign_tip, "field 'mTvSignTip'", TextView.class);
    target.mTvTitleFee = finder.findRequiredViewAsType(source, R.id.tv_title_fee, "field 'mTvTitleFee'", TextView.class);
    target.mLlPayTip = finder.findRequiredViewAsType(source, R.id.ll_pay_tip, "field 'mLlPayTip'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    mBtnPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTivSignDate = finder.findRequiredViewAsType(source, R.id.tiv_sign_date, "field 'mTivSignDate'", TextItemView.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local first so its fields can still be cleared after the
    // superclass unbinding runs.
    T target = this.target;
    super.unbind();

    target.mTivSignCode = null;
    target.mTivActivityName = null;
    target.mTivFee = null;
    target.mTivDate = null;
    target.mTivAddress = null;
    target.mTvApplicants = null;
    target.mTvSignPhone = null;
    target.mTvResponsor = null;
    target.mTvResponsorPhone = null;
    target.mTvSignTip = null;
    target.mTvTitleFee = null;
    target.mLlPayTip = null;
    target.mBtnPay = null;
    target.mTivSignDate = null;

    // Listeners are removed through the saved views because the target's own references are
    // already null at this point.
    mTvResponsorPhoneView.setOnClickListener(null);
    mTvResponsorPhoneView = null;
    mBtnPayView.setOnClickListener(null);
    mBtnPayView = null;
  }
}
