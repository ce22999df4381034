/*
 * Wires AddVisitLetterActivity's fields and click handlers to its layout through ButterKnife,
 * after the base toolbar bindings. Each id is looked up in the source view and cast into the
 * activity's field. Clickable views get a DebouncingOnClickListener that calls onDate, onContact
 * or onSubmit. Those views are also kept here so that unbind can clear the activity's fields and
 * then remove each listener; unbind must follow the constructor and run only once.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class AddVisitLetterActivity_ViewBinding<T extends AddVisitLetterActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View mDateView;

  private View mContactView;

  private View mSubmitView;

  public AddVisitLetterActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_date, "field 'mTvDate' and method 'onDate'");
    target.mTvDate = finder.castView(view, R.id.tv_date, "field 'mTvDate'", TextView.class);
    mDateView = view;
    // The debouncing listener ignores a second click that arrives before the main thread's next
    // pass, so a quick double tap reaches the handler once.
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
    target.mEtCompany = finder.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", EditText.class);
    // Unlike the thank-letter binding, the submit button is also stored as a field, because the
    // activity relabels it in angel-king mode.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'", Button.class);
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
    T target = (T) this.target;

    super.unbind();

    target.mRvImg = null;
    target.mEtName = null;
    target.mTvDate = null;
    target.mTvContact = null;
    target.mEtCompany = null;
    target.btn_submit = null;

    mDateView.setOnClickListener(null);
    mDateView = null;
    mContactView.setOnClickListener(null);
    mContactView = null;
    mSubmitView.setOnClickListener(null);
    mSubmitView = null;
  }
}
