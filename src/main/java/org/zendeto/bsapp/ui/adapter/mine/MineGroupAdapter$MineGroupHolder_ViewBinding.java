/*
 * Fills a MineGroupHolder's five view fields from the inflated row when constructed, and nulls
 * them again in unbind; the holder keeps these references between the two calls.
 */
package org.zendeto.bsapp.ui.adapter.mine;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class MineGroupAdapter$MineGroupHolder_ViewBinding<T extends MineGroupAdapter.MineGroupHolder> implements Unbinder {
  protected T target;

  public MineGroupAdapter$MineGroupHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws at once if the id is absent from source or the view has another type, and
    // the quoted field name goes into that error.
    target.mCivLogo = finder.findRequiredViewAsType(source, R.id.civ_logo, "field 'mCivLogo'", CircleImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mIvRemind = finder.findRequiredViewAsType(source, R.id.iv_group_remind, "field 'mIvRemind'", ImageView.class);
    target.mLlTitle = finder.findRequiredViewAsType(source, R.id.ll_title, "field 'mLlTitle'", RelativeLayout.class);
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivLogo = null;
    target.mTvTitle = null;
    target.mIvRemind = null;
    target.mLlTitle = null;
    target.mTvTip = null;

    this.target = null;
  }
}
