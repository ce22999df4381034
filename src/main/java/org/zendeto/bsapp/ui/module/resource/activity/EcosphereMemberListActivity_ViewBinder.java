/*
 * Lets the binding framework bind EcosphereMemberListActivity by returning a new
 * EcosphereMemberListActivity_ViewBinding for the given target and source.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcosphereMemberListActivity_ViewBinder implements ViewBinder<EcosphereMemberListActivity> {
  @Override
  public Unbinder bind(Finder finder, EcosphereMemberListActivity target, Object source) {
    return new EcosphereMemberListActivity_ViewBinding<>(target, finder, source);
  }
}
