/*
 * Builds the view binding for a BaseToolbarRvFragment, passing the finder and source on so the
 * binding can find the list and refresh views.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class BaseToolbarRvFragment_ViewBinder implements ViewBinder<org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarRvFragment> {
  @Override
  public Unbinder bind(Finder finder, org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarRvFragment target, Object source) {
    return new BaseToolbarRvFragment_ViewBinding<>(target, finder, source);
  }
}
