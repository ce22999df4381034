/*
 * Binds the activity's WebView field from the layout after the base toolbar bindings are made, and
 * sets it back to null on unbind.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.webkit.WebView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class BeforeTestActivity_ViewBinding<T extends BeforeTestActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public BeforeTestActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // A required lookup: Butter Knife throws if R.id.wv_detail is missing from the layout.
    target.mWvDetail = finder.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", WebView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which may clear the stored reference.
    T target = this.target;

    super.unbind();

    target.mWvDetail = null;
  }
}
