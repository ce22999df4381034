/*
 * Generated Butter Knife binding: the constructor runs the parent toolbar binding and then looks
 * up the bottom tab layout; unbind releases the parent's views and clears the field.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class MyResGroupDetailActivity_ViewBinding<T extends MyResGroupDetailActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public MyResGroupDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails with a message naming mTlBottom if the layout lacks tl_bottom.
    target.mTlBottom = finder.findRequiredViewAsType(source, R.id.tl_bottom, "field 'mTlBottom'", TabLayout.class);
  }

  @Override
  public void unbind() {
    final T target = this.target;

    super.unbind();

    target.mTlBottom = null;
  }
}
