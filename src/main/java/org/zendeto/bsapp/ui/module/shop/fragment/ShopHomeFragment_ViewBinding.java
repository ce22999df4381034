/*
 * Loads the five required views of ShopHomeFragment's layout into its fields after the parent
 * binding has done its own. It fails at bind time, naming the field, if a view is missing or has
 * the wrong type. unbind runs the parent's unbind first and then clears each field through the
 * target captured beforehand, so the fragment holds no views once it is unbound.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment_ViewBinding;

public class ShopHomeFragment_ViewBinding<T extends ShopHomeFragment> extends
		BaseToolbarFragment_ViewBinding<T> {
	public ShopHomeFragment_ViewBinding(T target, Finder finder, Object source) {
		super(target, finder, source);

		target.mVpContent = finder.findRequiredViewAsType(source, R.id.vp_content,
				"field 'mVpContent'", ViewPager.class);
		target.mAblTop = finder.findRequiredViewAsType(source, R.id.abl_top, "field 'mAblTop'",
				AppBarLayout.class);
		target.mTlType = finder.findRequiredViewAsType(source, R.id.tl_type, "field 'mTlType'",
				TabLayout.class);
		target.mVpAd = finder.findRequiredViewAsType(source, R.id.vp_ad, "field 'mVpAd'",
				ViewPager.class);
		target.mTlNavigation = finder.findRequiredViewAsType(source, R.id.tl_navigation,
				"field 'mTlNavigation'", TabLayout.class);
	}

	@Override
	public void unbind() {
		T target = this.target;

		super.unbind();

		target.mVpContent = null;
		target.mAblTop = null;
		target.mTlType = null;
		target.mVpAd = null;
		target.mTlNavigation = null;
	}
}
