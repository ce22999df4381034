/*
 * Creates a BosumCircleFragment_ViewBinding for the target, passing the finder and source it uses
 * to look up views.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BosumCircleFragment_ViewBinder implements ViewBinder<BosumCircleFragment> {
  @Override
  public Unbinder bind(Finder finder, BosumCircleFragment target, Object source) {
    return new BosumCircleFragment_ViewBinding<>(target, finder, source);
  }
}
