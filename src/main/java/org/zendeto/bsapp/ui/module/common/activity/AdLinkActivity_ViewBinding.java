/*
 * Binds the required wv_detail WebView to AdLinkActivity.mWvDetail, which fails at bind time if
 * the layout lacks it. unbind runs the base unbind first and then clears the field so the activity
 * no longer holds the view.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.webkit.WebView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class AdLinkActivity_ViewBinding<T extends AdLinkActivity> extends BaseActivity_ViewBinding<T> {
  public AdLinkActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mWvDetail = finder.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", WebView.class);
  }

  @Override
  public void unbind() {
    AdLinkActivity target = (AdLinkActivity) this.target;

    super.unbind();

    target.mWvDetail = null;
  }
}
