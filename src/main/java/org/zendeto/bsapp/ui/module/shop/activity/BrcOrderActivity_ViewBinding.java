/*
 * Binds the order screen's ViewPager and TabLayout onto a BrcOrderActivity after the parent
 * toolbar bindings are made, and clears both fields again on unbind. findRequiredViewAsType fails
 * with the quoted field description if either id is missing or the view has another type.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class BrcOrderActivity_ViewBinding<T extends BrcOrderActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public BrcOrderActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mVpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mTlType = finder.findRequiredViewAsType(source, R.id.tl_type, "field 'mTlType'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // Taken into a local before super.unbind() so the two fields below can still be cleared
    // whatever the parent does with its own reference.
    T target = this.target;
    super.unbind();

    target.mVpContent = null;
    target.mTlType = null;
  }
}
