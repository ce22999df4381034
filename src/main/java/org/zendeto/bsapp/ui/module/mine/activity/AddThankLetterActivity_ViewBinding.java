/*
 * Binds AddThankLetterActivity's views and click handlers to its layout through ButterKnife, after
 * the base toolbar bindings. The constructor finds each view by id and stores it in the activity's
 * field. The date, contact, type and submit views each get a DebouncingOnClickListener that calls
 * the matching activity method. unbind reverses this by clearing those fields and listeners; it
 * must follow the constructor and run only once, because it nulls the stored views.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class AddThankLetterActivity_ViewBinding<T extends AddThankLetterActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View mDateView;

  private View mContactView;

  private View mTypeView;

  private View mSubmitView;

  public AddThankLetterActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the layout lacks the id or the view has another type, and
    // the quoted text names the field in that error.
    target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    mDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDate();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contact, "field 'mTvContact' and method 'onContact'");
    target.mTvContact = finder.castView(view, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    mContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContact();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType' and method 'onType'");
    target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'", TextView.class);
    mTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onType();
      }
    });
    target.mEtMoney = finder.findRequiredViewAsType(source, R.id.et_money, "field 'mEtMoney'", EditText.class);
    target.mEtEvaluate = finder.findRequiredViewAsType(source, R.id.et_evaluate_text, "field 'mEtEvaluate'", EditText.class);
    // The submit button gets only its onSubmit listener, because the activity has no field for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onSubmit'");
    mSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind() so the fields below can still be
    // cleared through it.
    T target = (T) this.target;

    super.unbind();

    target.mRvImg = null;
    target.mEtName = null;
    target.mTvDate = null;
    target.mTvContact = null;
    target.mTvType = null;
    target.mEtMoney = null;
    target.mEtEvaluate = null;

    mDateView.setOnClickListener(null);
    mDateView = null;
    mContactView.setOnClickListener(null);
    mContactView = null;
    mTypeView.setOnClickListener(null);
    mTypeView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
