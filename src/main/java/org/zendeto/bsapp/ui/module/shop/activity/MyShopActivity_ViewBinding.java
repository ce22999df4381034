/*
 * Attaches the pager and tab layout to MyShopActivity's fields and sends debounced taps on
 * iv_search to onSearchShopGoods. unbind clears both fields and the listener. The base toolbar
 * binding runs first in both directions.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class MyShopActivity_ViewBinding<T extends MyShopActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove its click listener.
   */
  private View ivSearch;

  public MyShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.mVpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mTlType = finder.findRequiredViewAsType(source, R.id.tl_type, "field 'mTlType'", TabLayout.class);

    View view;
    view = finder.findRequiredView(source, R.id.iv_search, "method 'onSearchShopGoods'");
    ivSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchShopGoods();
      }
    });
  }

  @Override
  public void unbind() {
    // Captured before super.unbind so the fields are cleared on this target, whatever the base
    // does with its own reference.
    T target = this.target;

    super.unbind();
    target.mVpContent = null;
    target.mTlType = null;

    ivSearch.setOnClickListener(null);
    ivSearch = null;
  }
}
