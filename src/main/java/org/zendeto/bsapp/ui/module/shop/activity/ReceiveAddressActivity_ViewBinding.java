/*
 * Binds ReceiveAddressActivity's top gap view on top of the base list binding, and nulls it after
 * the base unbind runs. A layout without v_top_gap makes binding fail.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity_ViewBinding;

public class ReceiveAddressActivity_ViewBinding<T extends ReceiveAddressActivity> extends BaseRvActivity_ViewBinding<T> {
  public ReceiveAddressActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mVGap = finder.findRequiredView(source, R.id.v_top_gap, "field 'mVGap'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mVGap = null;
  }
}
