/*
 * Binds IntegralShopFragment's header, pager, app bar and tab views by id after the base toolbar
 * bindings, and routes taps on the points text to onPoints and taps on tv_refresh_points to
 * onRefreshPoints. The clicked views are kept in fields so unbind can remove their listeners
 * before dropping them.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class IntegralShopFragment_ViewBinding<T extends IntegralShopFragment> extends BaseToolbarFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the onPoints listener.
   */
  private View pointsView;
  private View refreshPointsView;

  public IntegralShopFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mHeadImageView = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mHeadImageView'", CircleImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mVpContent = finder.findRequiredViewAsType(source, R.id.vp_integral_content, "field 'mVpContent'", ViewPager.class);
    target.mAblTop = finder.findRequiredViewAsType(source, R.id.abl_top, "field 'mAblTop'", AppBarLayout.class);
    target.mTlType = finder.findRequiredViewAsType(source, R.id.tl_type, "field 'mTlType'", TabLayout.class);
    // tv_integral is both a bound field and a click target, so it is found once, cast into
    // mUserPoint and then given the listener.
    view = finder.findRequiredView(source, R.id.tv_integral, "field 'mUserPoint' and method 'onPoints'");
    target.mUserPoint = finder.castView(view, R.id.tv_integral, "field 'mUserPoint'", TextView.class);
    pointsView = view;
    // DebouncingOnClickListener from ButterKnife ignores a second click that arrives right after
    // the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPoints();
      }
    });
    // tv_refresh_points has no field; it is looked up only to attach the onRefreshPoints click.
    view = finder.findRequiredView(source, R.id.tv_refresh_points, "method 'onRefreshPoints'");
    refreshPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRefreshPoints();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind() so its fields are still reachable afterwards.
    T target = this.target;
    super.unbind();

    target.mHeadImageView = null;
    target.mTvName = null;
    target.mVpContent = null;
    target.mAblTop = null;
    target.mTlType = null;
    target.mUserPoint = null;

    // Listeners are removed before the saved views are dropped.
    pointsView.setOnClickListener(null);
    pointsView = null;
    refreshPointsView.setOnClickListener(null);
    refreshPointsView = null;
  }
}
