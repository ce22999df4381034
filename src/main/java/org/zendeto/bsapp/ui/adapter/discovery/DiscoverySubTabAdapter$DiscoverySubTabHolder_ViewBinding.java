/*
 * Fills the holder's icon and name fields from the root view in the constructor and clears them in
 * unbind. The target field records whether the binding is still live.
 */
package org.zendeto.bsapp.ui.adapter.discovery;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class DiscoverySubTabAdapter$DiscoverySubTabHolder_ViewBinding<T extends DiscoverySubTabAdapter.DiscoverySubTabHolder> implements Unbinder {
  protected T target;

  public DiscoverySubTabAdapter$DiscoverySubTabHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if iv_icon is missing or is not an ImageView, so a layout
    // mismatch shows up at bind time rather than later.
    target.mIvIcon = finder.findRequiredViewAsType(source, R.id.iv_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The first unbind sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvName = null;

    this.target = null;
  }
}
