/*
 * Binds PayOrderActivity's WebView field after the base toolbar binding has run, and clears it
 * after the base unbind. A layout without wv_content makes binding fail.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.webkit.WebView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class PayOrderActivity_ViewBinding<T extends PayOrderActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public PayOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mWvContent = finder.findRequiredViewAsType(source, R.id.wv_content, "field 'mWvContent'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mWvContent = null;
  }
}
