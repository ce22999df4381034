/*
 * Connects the five sort-order buttons of a CourseOrderDialog layout to its
 * onViewClicked(CompoundButton, boolean), so every checked-state change reaches the dialog with
 * the button and its new state. The constructor finds each button in source, keeps it in a field
 * and installs a forwarding listener. unbind removes those listeners and drops every reference,
 * and may be called only once.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class CourseOrderDialog_ViewBinding<T extends CourseOrderDialog> implements Unbinder {
  protected T target;

  /**
   * Button references kept so unbind can detach their listeners; the dialog holds no field for
   * them.
   */
  private View rbDefault;

  private View rbHot;

  private View rbNew;

  private View rbMinPrice;

  private View rbMaxPrice;

  /**
   * A missing id makes findRequiredView throw at that step, leaving the buttons already found with
   * listeners installed. A view that is not a CompoundButton fails at the cast.
   */
  public CourseOrderDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rb_default, "method 'onViewClicked'");
    rbDefault = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Unchecked events are forwarded too; the dialog's own isChecked test is what drops
          // them.
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_hot, "method 'onViewClicked'");
    rbHot = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_new, "method 'onViewClicked'");
    rbNew = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_min_price, "method 'onViewClicked'");
    rbMinPrice = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_max_price, "method 'onViewClicked'");
    rbMaxPrice = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A repeat call throws here, because the first call nulled target, and it does so before any
    // listener removal is attempted.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ((CompoundButton) rbDefault).setOnCheckedChangeListener(null);
    rbDefault = null;
    ((CompoundButton) rbHot).setOnCheckedChangeListener(null);
    rbHot = null;
    ((CompoundButton) rbNew).setOnCheckedChangeListener(null);
    rbNew = null;
    ((CompoundButton) rbMinPrice).setOnCheckedChangeListener(null);
    rbMinPrice = null;
    ((CompoundButton) rbMaxPrice).setOnCheckedChangeListener(null);
    rbMaxPrice = null;

    // Clearing target last is what arms the check above for any later call.
    this.target = null;
  }
}
