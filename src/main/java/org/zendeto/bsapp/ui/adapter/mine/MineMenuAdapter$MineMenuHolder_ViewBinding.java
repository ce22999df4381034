/*
 * Sets a MineMenuHolder's title and icon fields from the row on construction and nulls them again
 * in unbind.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class MineMenuAdapter$MineMenuHolder_ViewBinding<T extends MineMenuAdapter.MineMenuHolder> implements Unbinder {
  protected T target;

  public MineMenuAdapter$MineMenuHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws because the first call cleared target. The constructor's lookups
    // also throw if a view is missing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvIcon = null;

    this.target = null;
  }
}
