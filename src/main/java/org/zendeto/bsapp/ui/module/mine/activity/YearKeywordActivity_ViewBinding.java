/*
 * Binds the views of the yearly keyword card into YearKeywordActivity's ten @BindView fields. It
 * routes the back and share taps to onViewClicked and the long press on cl_parent to
 * onViewLongClicked. The constructor runs the base binding first and keeps each view that got a
 * listener, so that unbind can remove it. unbind nulls the target fields after the base unbind and
 * then clears the listeners. It depends on the constructor having stored all three views.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class YearKeywordActivity_ViewBinding<T extends YearKeywordActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These fields hold the views that got listeners, so unbind can clear them. cl_parent is the
   * only one that takes a long-click listener.
   */
  private View view2131296907;

  private View view2131296988;

  private View view2131296527;

  /**
   * Every lookup is required, so a layout missing any of these ids fails here with the quoted
   * description rather than leaving a field null.
   */
  public YearKeywordActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mTvClassHour = finder.findRequiredViewAsType(source, R.id.tv_class_hour, "field 'mTvClassHour'", TextView.class);
    target.mTvExcelOther = finder.findRequiredViewAsType(source, R.id.tv_excel_other, "field 'mTvExcelOther'", TextView.class);
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mClBg = finder.findRequiredViewAsType(source, R.id.cl_bg, "field 'mClBg'", ConstraintLayout.class);
    target.mTvKeyword = finder.findRequiredViewAsType(source, R.id.tv_keyword, "field 'mTvKeyword'", TextView.class);
    target.mTvConstant1 = finder.findRequiredViewAsType(source, R.id.tv_constant1, "field 'mTvConstant1'", TextView.class);
    target.mTvConstant2 = finder.findRequiredViewAsType(source, R.id.tv_constant2, "field 'mTvConstant2'", TextView.class);
    target.mTvBosum = finder.findRequiredViewAsType(source, R.id.tv_bosum, "field 'mTvBosum'", TextView.class);
    // The back and share views only trigger the handler and are not assigned to any target field.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onViewClicked'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The long-click listener is not debounced. It returns the handler's result, which tells
    // Android whether the press was consumed.
    view = finder.findRequiredView(source, R.id.cl_parent, "method 'onViewLongClicked'");
    view2131296527 = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.onViewLongClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before the base unbind so the fields below can still be nulled on it.
    T target = this.target;
    super.unbind();

    target.mTvClassHour = null;
    target.mTvExcelOther = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvCompany = null;
    target.mClBg = null;
    target.mTvKeyword = null;
    target.mTvConstant1 = null;
    target.mTvConstant2 = null;
    target.mTvBosum = null;

    // Each listener is cleared with the setter that matches how it was attached, so cl_parent's
    // long-click listener is the one removed here.
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
    view2131296527.setOnLongClickListener(null);
    view2131296527 = null;
  }
}
