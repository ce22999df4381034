/*
 * Builds the view binding for a BaseToolbarFragment, passing the finder and source through so the
 * binding can find the fragment's views and attach their clicks.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class BaseToolbarFragment_ViewBinder implements ViewBinder<org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment> {
  @Override
  public Unbinder bind(Finder finder, org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment target, Object source) {
    return new BaseToolbarFragment_ViewBinding<>(target, finder, source);
  }
}
