/*
 * Fills an InformHolder's check image and reason text from the source by view id, failing if
 * either view is missing or has the wrong type. Unbind nulls both fields.
 */
package org.zendeto.bsapp.ui.adapter.exercise;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class ExerciseCancleReasonAdapter$InformHolder_ViewBinding<T extends ExerciseCancleReasonAdapter.InformHolder> implements Unbinder {
  protected T target;

  public ExerciseCancleReasonAdapter$InformHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mTvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind clears target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCheck = null;
    target.mTvReason = null;

    this.target = null;
  }
}
