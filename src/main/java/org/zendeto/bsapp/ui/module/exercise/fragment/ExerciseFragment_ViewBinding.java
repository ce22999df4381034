/*
 * Extends the base list binding with ExerciseFragment's rg_title radio group, found as a required
 * view after the base class binds its own views, and sets that field back to null when unbinding.
 */
package org.zendeto.bsapp.ui.module.exercise.fragment;

import android.widget.RadioGroup;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment_ViewBinding;

public class ExerciseFragment_ViewBinding<T extends ExerciseFragment> extends BaseRvFragment_ViewBinding<T> {
  public ExerciseFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRgTitle = finder.findRequiredViewAsType(source, R.id.rg_title, "field 'mRgTitle'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mRgTitle = null;
  }
}
