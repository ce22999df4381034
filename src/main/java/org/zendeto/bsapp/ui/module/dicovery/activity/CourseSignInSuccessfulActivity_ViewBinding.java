/*
 * Connects CourseSignInSuccessfulActivity's annotated fields to views looked up by id in the given
 * source, failing on any missing or wrongly typed view. It also routes clicks on the finish button
 * to onViewClicked. unbind reverses this: it lets the base binding release its part first, then
 * clears each field and removes the click listener.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class CourseSignInSuccessfulActivity_ViewBinding<T extends CourseSignInSuccessfulActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Kept so unbind can still detach the click listener after the activity's button field has been
   * cleared.
   */
  private View mBtnFinishView;

  public CourseSignInSuccessfulActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTvStatus = finder.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
    target.mTvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
    target.mIvStatus = finder.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvGrade = finder.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvTeacher = finder.findRequiredViewAsType(source, R.id.tv_teacher, "field 'mTvTeacher'", TextView.class);
    target.mTvGradeCode = finder.findRequiredViewAsType(source, R.id.tv_grade_code, "field 'mTvGradeCode'", TextView.class);
    View view;
    // The button is looked up once as a plain View, so the same object serves both the typed field
    // and the listener.
    view = finder.findRequiredView(source, R.id.btn_finish, "field 'mBtnFinish' and method 'onViewClicked'");
    target.mBtnFinish = finder.castView(view, R.id.btn_finish, "field 'mBtnFinish'", Button.class);
    mBtnFinishView = view;
    // Butter Knife's debouncing listener ignores further clicks until the first one has been
    // handled, so a quick double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mLlCourseInfo = finder.findRequiredViewAsType(source, R.id.ll_course_info, "field 'mLlCourseInfo'", LinearLayout.class);
    target.mRlDivide = finder.findRequiredViewAsType(source, R.id.rl_divide, "field 'mRlDivide'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, and the fields below are cleared
    // through that local.
    T target = this.target;
    super.unbind();

    target.mTvStatus = null;
    target.mTvMsg = null;
    target.mIvStatus = null;
    target.mTvDate = null;
    target.mTvGrade = null;
    target.mTvTeacher = null;
    target.mTvGradeCode = null;
    target.mBtnFinish = null;
    target.mLlCourseInfo = null;
    target.mRlDivide = null;

    // Removing the listener stops the button from calling back into the activity once the binding
    // is released.
    mBtnFinishView.setOnClickListener(null);
    mBtnFinishView = null;
  }
}
