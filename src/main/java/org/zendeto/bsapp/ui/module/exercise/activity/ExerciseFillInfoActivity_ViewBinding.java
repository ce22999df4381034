/*
 * Binds the fill-info screen's sign button and info list into the target activity after the base
 * toolbar binding, and fails if an id is missing. The button's ButterKnife debouncing listener
 * calls the no-argument onViewClicked(). unbind() nulls both fields and removes that listener
 * through the view this binding keeps.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class ExerciseFillInfoActivity_ViewBinding<T extends ExerciseFillInfoActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View btnSignView;

  public ExerciseFillInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.btn_sign, "field 'mBtnSign' and method 'onViewClicked'");
    target.mBtnSign = finder.castView(view, R.id.btn_sign, "field 'mBtnSign'", Button.class);
    btnSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRvInfo = finder.findRequiredViewAsType(source, R.id.rv_info, "field 'mRvInfo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so the fields below are cleared on this same activity.
    T target = this.target;
    super.unbind();

    target.mBtnSign = null;
    target.mRvInfo = null;

    btnSignView.setOnClickListener(null);
    btnSignView = null;
  }
}
