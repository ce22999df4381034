/*
 * Binds ChooseMemberActivity's search field and search button and wires click handlers, so that
 * tv_search calls onViewClicked and iv_back calls onBack. Both handlers use
 * DebouncingOnClickListener, which ignores a repeat click that follows too quickly. The two View
 * fields keep the clicked views, which have no activity field, so unbind can detach their
 * listeners. unbind runs the base unbind, nulls the activity's fields and clears both listeners.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class ChooseMemberActivity_ViewBinding<T extends ChooseMemberActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131298045;

  private View view2131296907;

  public ChooseMemberActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mEtSearch = finder.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    View view;
    // The description names both the field and the method, so a missing tv_search produces an
    // error message that covers both uses.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onViewClicked'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'", TextView.class);
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseMemberActivity target = (ChooseMemberActivity) this.target;

    super.unbind();

    target.mEtSearch = null;
    target.mTvSearch = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
