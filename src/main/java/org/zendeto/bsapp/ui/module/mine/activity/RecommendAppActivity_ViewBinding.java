/*
 * Binds the single background image view of RecommendAppActivity on top of the base toolbar
 * binding, and clears it again on unbind.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.widget.ImageView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class RecommendAppActivity_ViewBinding<T extends RecommendAppActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public RecommendAppActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() so mIvBg can still be cleared afterwards.
    RecommendAppActivity target = this.target;
    super.unbind();

    target.mIvBg = null;
  }
}
