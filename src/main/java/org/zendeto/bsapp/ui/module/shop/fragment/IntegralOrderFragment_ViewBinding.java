/*
 * Binds IntegralOrderFragment's ViewPager and TabLayout by id after the base toolbar bindings,
 * failing if either view is missing, and nulls them again on unbind.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment_ViewBinding;

public class IntegralOrderFragment_ViewBinding<T extends IntegralOrderFragment> extends BaseToolbarFragment_ViewBinding<T> {
  public IntegralOrderFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mVpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mTlType = finder.findRequiredViewAsType(source, R.id.tl_type, "field 'mTlType'", TabLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local first, so the fields are cleared on that object whatever
    // super.unbind() does to the inherited target field.
    T target = this.target;
    super.unbind();

    target.mVpContent = null;
    target.mTlType = null;
  }
}
