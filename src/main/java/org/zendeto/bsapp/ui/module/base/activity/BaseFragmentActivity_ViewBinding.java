/*
 * Fills the pager and tab strip fields of a BaseFragmentActivity after the parent binding has run.
 * Both views are required, so a layout without vp_all or tl_all fails at bind time. unbind clears
 * both fields again.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;

public class BaseFragmentActivity_ViewBinding<T extends BaseFragmentActivity> extends BaseActivity_ViewBinding<T> {
  public BaseFragmentActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
    target.mVpAll = finder.findRequiredViewAsType(source, R.id.vp_all, "field 'mVpAll'", ViewPager.class);
    target.mTlAll = finder.findRequiredViewAsType(source, R.id.tl_all, "field 'mTlAll'", TabLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mVpAll = null;
    target.mTlAll = null;
  }
}
