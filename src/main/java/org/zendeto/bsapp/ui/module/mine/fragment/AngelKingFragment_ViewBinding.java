/*
 * Binds AngelKingFragment's radio group and back button after the base binding runs, and undoes
 * both in unbind.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class AngelKingFragment_ViewBinding<T extends AngelKingFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view2131296907;

  public AngelKingFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRgContainer = finder.findRequiredViewAsType(source, R.id.rg_container, "field 'mRgContainer'", RadioGroup.class);
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    view2131296907 = view;
    // Butter Knife's debouncing listener suppresses rapid repeat taps before it calls onClickBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, so the reference is still at hand even if the base
    // unbind clears its own copy.
    AngelKingFragment target = (AngelKingFragment) this.target;
    super.unbind();

    target.mRgContainer = null;

    // Removing the listener keeps the back button from holding a reference to the fragment after
    // unbind.
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
