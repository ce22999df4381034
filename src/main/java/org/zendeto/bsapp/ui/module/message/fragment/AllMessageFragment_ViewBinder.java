/*
 * Binds an AllMessageFragment by creating its AllMessageFragment_ViewBinding, which is returned as
 * the Unbinder that releases the fragment's views later.
 */
package org.zendeto.bsapp.ui.module.message.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AllMessageFragment_ViewBinder implements ViewBinder<AllMessageFragment> {
  @Override
  public Unbinder bind(Finder finder, AllMessageFragment target, Object source) {
    return new AllMessageFragment_ViewBinding<>(target, finder, source);
  }
}
