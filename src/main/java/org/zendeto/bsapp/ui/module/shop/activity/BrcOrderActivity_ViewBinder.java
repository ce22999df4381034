/*
 * The binding framework's entry point for BrcOrderActivity: bind hands the activity, finder and
 * source to a new BrcOrderActivity_ViewBinding and returns it as the Unbinder.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BrcOrderActivity_ViewBinder implements ViewBinder<BrcOrderActivity> {
  @Override
  public Unbinder bind(Finder finder, BrcOrderActivity target, Object source) {
    return new BrcOrderActivity_ViewBinding<>(target, finder, source);
  }
}
