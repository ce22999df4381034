/*
 * Looks up the apply form's views in the source, assigns them to the activity's fields, and routes
 * clicks on the group row, the apply button and the agreement link to onViewClicked. Every lookup
 * uses a required variant, so a layout lacking one of these ids fails at bind time instead of
 * leaving a null field. The three clickable views are kept so unbind can detach their listeners
 * after clearing the activity fields.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.view.View;
import android.widget.CheckBox;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.EditTextView;
import org.zendeto.bsapp.ui.widget.TextItemView;

public class ApplyResGroupActivity_ViewBinding<T extends ApplyResGroupActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Clickable views kept for unbind. The group row is also stored in mTivGroupName, while the
   * apply button and agreement link are held only here.
   */
  private View tivGroupNameView;

  private View btnApplyView;

  private View tvAgreementView;

  public ApplyResGroupActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The group row is both a bound field and a click target, so it is found once and then cast,
    // instead of being looked up twice.
    view = finder.findRequiredView(source, R.id.tiv_group_name, "field 'mTivGroupName' and method 'onViewClicked'");
    target.mTivGroupName = finder.castView(view, R.id.tiv_group_name, "field 'mTivGroupName'", TextItemView.class);
    tivGroupNameView = view;
    // The debouncing listener ignores clicks that follow too quickly after the previous one, so a
    // quick double tap does not call the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditTextView.class);
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditTextView.class);
    target.mEtIndustry = finder.findRequiredViewAsType(source, R.id.et_industry, "field 'mEtIndustry'", EditTextView.class);
    target.mEtCompany = finder.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditTextView.class);
    target.mEtEmail = finder.findRequiredViewAsType(source, R.id.et_email, "field 'mEtEmail'", EditTextView.class);
    target.mEtRecommenderPhone = finder.findRequiredViewAsType(source, R.id.et_recommender_phone, "field 'mEtRecommenderPhone'", EditTextView.class);
    target.mTivFee = finder.findRequiredViewAsType(source, R.id.tiv_fee, "field 'mTivFee'", TextItemView.class);
    target.mCbAgree = finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.btn_apply, "method 'onViewClicked'");
    btnApplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A local reference is taken before super.unbind(), so clearing the fields below does not
    // depend on this.target after the base class has run.
    ApplyResGroupActivity target = this.target;
    super.unbind();

    target.mTivGroupName = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtIndustry = null;
    target.mEtCompany = null;
    target.mEtEmail = null;
    target.mEtRecommenderPhone = null;
    target.mTivFee = null;
    target.mCbAgree = null;

    // Removing the listeners means the views no longer reach the activity through their click
    // callbacks.
    tivGroupNameView.setOnClickListener(null);
    tivGroupNameView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
