/*
 * Looks up the three view fields of CustomP2PChatActivity by id after the base binding has run,
 * and sets them back to null on unbind. findRequiredViewAsType fails when an id is absent or
 * belongs to another view type.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class CustomP2PChatActivity_ViewBinding<T extends org.zendeto.bsapp.plugin.im.custom.cooperate.CustomP2PChatActivity>
    extends BaseActivity_ViewBinding<T> {
  public CustomP2PChatActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mIvMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mIvCall = finder.findRequiredViewAsType(source, R.id.iv_call, "field 'mIvCall'", ImageView.class);
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // The target is held locally so its fields can still be cleared after super.unbind.
    T target = this.target;
    super.unbind();

    target.mIvMore = null;
    target.mIvCall = null;
    target.toolbar = null;
  }
}
