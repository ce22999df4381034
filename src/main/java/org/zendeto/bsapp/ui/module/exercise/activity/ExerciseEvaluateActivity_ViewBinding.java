/*
 * Binds the evaluation screen's six views into the target activity's fields after the base toolbar
 * binding, and fails if any required id is missing. Only the submit button gets a click listener,
 * a ButterKnife debouncing one that calls the no-argument onViewClicked(). unbind() nulls those
 * fields and removes that listener, using the button view kept in its own field.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CornerImageView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.RatingBar;

public class ExerciseEvaluateActivity_ViewBinding<T extends ExerciseEvaluateActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View btnSubmitView;

  public ExerciseEvaluateActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", CornerImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvType = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mRbStar = finder.findRequiredViewAsType(source, R.id.rb_star, "field 'mRbStar'", RatingBar.class);
    target.mEtEvaluate = finder.findRequiredViewAsType(source, R.id.et_evaluate, "field 'mEtEvaluate'", NoEmojiEditText.class);
    // The button is found once as a plain View, so the same instance serves both the typed field
    // and the listener removal in unbind().
    View view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Local copy taken before super.unbind() so the nulling below still reaches this activity.
    T target = this.target;
    super.unbind();

    target.mIvCover = null;
    target.mTvName = null;
    target.mTvType = null;
    target.mRbStar = null;
    target.mEtEvaluate = null;
    target.mBtnSubmit = null;

    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
