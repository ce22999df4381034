/*
 * Binds rl_container on top of the list views bound by the base binding, and clears it again on
 * unbind.
 */
package org.zendeto.bsapp.ui.module.dicovery.fragment;

import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseRvFragment_ViewBinding;

public class ResourceGroupFragment_ViewBinding<T extends ResourceGroupFragment> extends BaseRvFragment_ViewBinding<T> {

  public ResourceGroupFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
    // A required lookup, so a layout without R.id.rl_container fails at bind time instead of
    // leaving the field null.
    target.rl_container = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local so its field can still be cleared after the base unbind has
    // run.
    T target = this.target;
    super.unbind();
    target.rl_container = null;
  }
}
