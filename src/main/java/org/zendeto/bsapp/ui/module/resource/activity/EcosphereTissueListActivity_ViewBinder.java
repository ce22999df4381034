/*
 * Lets the binding framework bind EcosphereTissueListActivity by returning a new
 * EcosphereTissueListActivity_ViewBinding for that target and source.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EcosphereTissueListActivity_ViewBinder implements ViewBinder<EcosphereTissueListActivity> {
  @Override
  public Unbinder bind(Finder finder, EcosphereTissueListActivity target, Object source) {
    return new EcosphereTissueListActivity_ViewBinding<>(target, finder, source);
  }
}
