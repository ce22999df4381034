/*
 * Wires nine toggle buttons of a CourseFilterDialog layout to the dialog's
 * onViewClicked(CompoundButton, boolean). The constructor looks up each button in source by id,
 * keeps it in a private field and installs an OnCheckedChangeListener that forwards the button and
 * its new checked state. unbind later walks the same nine fields to remove those listeners. The
 * constructor must run before unbind, and unbind may run only once, since a second call finds
 * target already null and throws.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class CourseFilterDialog_ViewBinding<T extends CourseFilterDialog> implements Unbinder {
  /**
   * Dialog that receives the callbacks; unbind sets it to null, and that null is what marks the
   * bindings as cleared.
   */
  protected T target;

  /**
   * These nine view fields are held only so unbind can reach each button again to detach its
   * listener; the target itself gets no field for any of them.
   */
  private View rbAll;

  private View rbMultiCourse;

  private View rbSingleCourse;

  private View rbFree;

  private View rb1To50;

  private View rb51To100;

  private View rb101To500;

  private View rb501To1000;

  private View rb1001More;

  /**
   * Lookups run in a fixed order and stop at the first id that source lacks, because
   * findRequiredView throws with the method named in its message. Buttons found before that point
   * keep their listeners. A view that is not a CompoundButton fails at the cast.
   */
  public CourseFilterDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.rb_all, "method 'onViewClicked'");
    rbAll = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // The listener fires on unchecking as well as checking, so the dialog also receives
          // isChecked false and must filter on that flag itself.
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_multi_course, "method 'onViewClicked'");
    rbMultiCourse = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_single_course, "method 'onViewClicked'");
    rbSingleCourse = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_free, "method 'onViewClicked'");
    rbFree = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_1_50, "method 'onViewClicked'");
    rb1To50 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_51_100, "method 'onViewClicked'");
    rb51To100 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_101_500, "method 'onViewClicked'");
    rb101To500 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_501_1000, "method 'onViewClicked'");
    rb501To1000 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onViewClicked(buttonView, isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.rb_1001_more, "method 'onViewClicked'");
    rb1001More = view;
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
    // A second unbind fails here rather than reaching null fields at the casts below. After this
    // check, each button has its listener set to null before its field is dropped, so none of the
    // nine keeps calling into the dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    ((CompoundButton) rbAll).setOnCheckedChangeListener(null);
    rbAll = null;
    ((CompoundButton) rbMultiCourse).setOnCheckedChangeListener(null);
    rbMultiCourse = null;
    ((CompoundButton) rbSingleCourse).setOnCheckedChangeListener(null);
    rbSingleCourse = null;
    ((CompoundButton) rbFree).setOnCheckedChangeListener(null);
    rbFree = null;
    ((CompoundButton) rb1To50).setOnCheckedChangeListener(null);
    rb1To50 = null;
    ((CompoundButton) rb51To100).setOnCheckedChangeListener(null);
    rb51To100 = null;
    ((CompoundButton) rb101To500).setOnCheckedChangeListener(null);
    rb101To500 = null;
    ((CompoundButton) rb501To1000).setOnCheckedChangeListener(null);
    rb501To1000 = null;
    ((CompoundButton) rb1001More).setOnCheckedChangeListener(null);
    rb1001More = null;

    // Clearing target last is what makes any later unbind fail the check above.
    this.target = null;
  }
}
