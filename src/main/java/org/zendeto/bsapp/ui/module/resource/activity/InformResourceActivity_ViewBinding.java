/*
 * Looks up the reason list, the description field and its container by id in source and stores
 * them in the activity's fields; unbind calls the parent's unbind and then clears all three
 * fields.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.ListViewScroll;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class InformResourceActivity_ViewBinding<T extends InformResourceActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public InformResourceActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup requires the id to exist with the given type; the quoted field name is used in
    // the error when it does not.
    target.mLvReason = finder.findRequiredViewAsType(source, R.id.lv_reason, "field 'mLvReason'", ListViewScroll.class);
    target.mEtDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", NoEmojiEditText.class);
    target.mRlContainer = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'mRlContainer'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mLvReason = null;
    target.mEtDesc = null;
    target.mRlContainer = null;
  }
}
