package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.ListViewScroll;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

/**
 * Binds the course evaluation form: labels, stars, comment and course info. The anonymous and
 * real-name buttons are bound only for their clicks, which both go to onViewClicked.
 */
public class EvaluateCourseActivity_ViewBinding<T extends EvaluateCourseActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View viewBtnAnonymous;

  private View viewBtnReal;

  public EvaluateCourseActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mRvLabels = finder.findRequiredViewAsType(source, R.id.rv_labels, "field 'mRvLabels'", RecyclerView.class);
    target.mLvStar = finder.findRequiredViewAsType(source, R.id.lv_star, "field 'mLvStar'", ListViewScroll.class);
    target.mNsvContent = finder.findRequiredViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
    target.mRlEmpty = finder.findRequiredViewAsType(source, R.id.rl_empty, "field 'mRlEmpty'", RelativeLayout.class);
    target.mLlBottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", NoEmojiEditText.class);
    target.mRvUnsatisfactoryLabels = finder.findRequiredViewAsType(source, R.id.rv_unsatisfactory_labels, "field 'mRvUnsatisfactoryLabels'", RecyclerView.class);
    target.mTvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvCourse = finder.findRequiredViewAsType(source, R.id.tv_course, "field 'mTvCourse'", TextView.class);
    target.mTvGrade = finder.findRequiredViewAsType(source, R.id.tv_grade, "field 'mTvGrade'", TextView.class);
    target.mTvLecture = finder.findRequiredViewAsType(source, R.id.tv_lecture, "field 'mTvLecture'", TextView.class);
    target.mTvGradeCode = finder.findRequiredViewAsType(source, R.id.tv_grade_code, "field 'mTvGradeCode'", TextView.class);
    target.mTvEvaluateTitle = finder.findRequiredViewAsType(source, R.id.tv_evaluate_title, "field 'mTvEvaluateTitle'", TextView.class);
    target.mTvInfo = finder.findRequiredViewAsType(source, R.id.tv_info, "field 'mTvInfo'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_anonymous, "method 'onViewClicked'");
    viewBtnAnonymous = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_real, "method 'onViewClicked'");
    viewBtnReal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mRvLabels = null;
    target.mLvStar = null;
    target.mNsvContent = null;
    target.mRlEmpty = null;
    target.mLlBottom = null;
    target.mEtContent = null;
    target.mRvUnsatisfactoryLabels = null;
    target.mTvDate = null;
    target.mTvCourse = null;
    target.mTvGrade = null;
    target.mTvLecture = null;
    target.mTvGradeCode = null;
    target.mTvEvaluateTitle = null;
    target.mTvInfo = null;

    viewBtnAnonymous.setOnClickListener(null);
    viewBtnAnonymous = null;
    viewBtnReal.setOnClickListener(null);
    viewBtnReal = null;
  }
}
