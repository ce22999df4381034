/*
 * Binds PersonalCardActivity's radio group field and sends clicks on the back and share icons to
 * onBackClick and onShare through debounced listeners. The two clicked views have no fields on the
 * activity and are stored here only so unbind can detach their listeners. unbind clears the base
 * binding first, then the field, then both listeners.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class PersonalCardActivity_ViewBinding<T extends PersonalCardActivity> extends BaseActivity_ViewBinding<T> {
  private View backView;

  private View shareView;

  public PersonalCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // If rg_container is missing from the layout or is not a RadioGroup, binding fails with this
    // field named in the message.
    target.mRgContainer = finder.findRequiredViewAsType(source, R.id.rg_container, "field 'mRgContainer'", RadioGroup.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onShare'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCardActivity target = (PersonalCardActivity) this.target;

    super.unbind();

    target.mRgContainer = null;

    // The listeners capture target, so they are removed before the references are dropped.
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
