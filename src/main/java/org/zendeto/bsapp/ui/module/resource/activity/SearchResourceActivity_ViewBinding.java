/*
 * Binds the tab strip, pager and result container of a SearchResourceActivity on top of the base
 * search bindings, and nulls them again on unbind.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseSearchActivity_ViewBinding;

public class SearchResourceActivity_ViewBinding<T extends SearchResourceActivity> extends BaseSearchActivity_ViewBinding<T> {

  public SearchResourceActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails when an id is missing or the view has another type, so the
    // layout must supply all three views.
    target.mTlTab = finder.findRequiredViewAsType(source, R.id.tl_tab, "field 'mTlTab'", TabLayout.class);
    target.mVpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mLlResult = finder.findRequiredViewAsType(source, R.id.ll_result, "field 'mLlResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind, which releases the base fields before these three
    // are cleared.
    T target = this.target;

    super.unbind();

    target.mTlTab = null;
    target.mVpContent = null;
    target.mLlResult = null;
  }
}
