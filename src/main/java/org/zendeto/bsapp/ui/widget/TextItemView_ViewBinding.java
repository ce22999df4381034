/*
 * Fills TextItemView's four view fields by id from source, and clears them again in unbind.
 */
package org.zendeto.bsapp.ui.widget;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class TextItemView_ViewBinding<T extends TextItemView> implements Unbinder {
  protected T target;

  public TextItemView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so source must hold the id as the named class; the quoted
    // field name labels the error.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mClContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'mClContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvName = null;
    target.mIvMore = null;
    target.mTvContent = null;
    target.mClContainer = null;

    // Dropping the target marks the binding cleared.
    this.target = null;
  }
}
