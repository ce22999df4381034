/*
 * Butter Knife entry point for BrcOrderDetailsActivity: bind builds the view binding, whose
 * constructor does all lookups and click wiring, and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BrcOrderDetailsActivity_ViewBinder implements ViewBinder<BrcOrderDetailsActivity> {
  @Override
  public Unbinder bind(Finder finder, BrcOrderDetailsActivity target, Object source) {
    return new BrcOrderDetailsActivity_ViewBinding<>(target, finder, source);
  }
}
