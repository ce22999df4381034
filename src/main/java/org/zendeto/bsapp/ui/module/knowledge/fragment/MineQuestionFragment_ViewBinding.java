/*
 * Assigns the RadioGroup field of MineQuestionFragment from the layout on bind and clears it on
 * unbind, after the base binding has done its own part.
 */
package org.zendeto.bsapp.ui.module.knowledge.fragment;

import android.widget.RadioGroup;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class MineQuestionFragment_ViewBinding<T extends MineQuestionFragment> extends BaseFragment_ViewBinding<T> {
  public MineQuestionFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails if rg_container is missing or is not a RadioGroup.
    target.mRgContainer = finder.findRequiredViewAsType(source, R.id.rg_container, "field 'mRgContainer'", RadioGroup.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    // Dropping the reference lets the fragment outlive its view without holding it.
    target.mRgContainer = null;
  }
}
