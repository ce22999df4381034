/*
 * Lets the binding framework bind InformResourceActivity by returning a new
 * InformResourceActivity_ViewBinding.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InformResourceActivity_ViewBinder implements ViewBinder<InformResourceActivity> {
  @Override
  public Unbinder bind(Finder finder, InformResourceActivity target, Object source) {
    return new InformResourceActivity_ViewBinding<>(target, finder, source);
  }
}
