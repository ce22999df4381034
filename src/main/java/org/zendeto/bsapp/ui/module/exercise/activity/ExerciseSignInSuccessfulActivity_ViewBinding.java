/*
 * Binds the status text, message text and status image of ExerciseSignInSuccessfulActivity, and
 * routes taps on btn_finish to onViewClicked. The finish button has no field on the target, so it
 * is kept here only so unbind can remove its listener.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class ExerciseSignInSuccessfulActivity_ViewBinding<T extends ExerciseSignInSuccessfulActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View mBtnFinishView;

  public ExerciseSignInSuccessfulActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mIvStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    // Found only for its click, so the description names the method and there is no cast.
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'onViewClicked'");
    mBtnFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mTvStatus = null;
    target.mTvMsg = null;
    target.mIvStatus = null;

    mBtnFinishView.setOnClickListener(null);
    mBtnFinishView = null;
  }
}
