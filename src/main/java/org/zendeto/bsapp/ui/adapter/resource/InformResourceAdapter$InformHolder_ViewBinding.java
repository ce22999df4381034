/*
 * Assigns InformHolder's check icon and reason text by view id when constructed, and clears both
 * fields again on unbind.
 */
package org.zendeto.bsapp.ui.adapter.resource;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class InformResourceAdapter$InformHolder_ViewBinding<T extends InformResourceAdapter.InformHolder> implements Unbinder {
  protected T target;

  public InformResourceAdapter$InformHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;
    target.mIvCheck = finder.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    target.mTvReason = finder.findRequiredViewAsType(source, R.id.tv_reason, "field 'mTvReason'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Each binding can be unbound once: target is nulled afterwards, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCheck = null;
    target.mTvReason = null;

    this.target = null;
  }
}
