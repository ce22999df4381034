/*
 * Binds the points-goods detail screen. The constructor looks up each required view by id, stores
 * it on the activity's fields and wires the back icon to onBackClick. unbind reverses this by
 * clearing those fields and the icon's listener. The base class binding runs first in both
 * directions.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class IntegralGoodsDetailsActivity_ViewBinding<T extends IntegralGoodsDetailsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View ivBack;

  public IntegralGoodsDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    target.mVpImages = finder.findRequiredViewAsType(source, R.id.vp_images, "field 'mVpImages'", ViewPager.class);
    target.mTvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mWvDetails = finder.findRequiredViewAsType(source, R.id.wv_goods_detail, "field 'mWvDetails'", WebView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntegral = finder.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mBtnExchange = finder.findRequiredViewAsType(source, R.id.btn_submit, "field 'mBtnExchange'", Button.class);
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);

    View view;
    // findRequiredView reports the given description as an error when the id is missing, rather
    // than handing back null.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    ivBack = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not run
    // onBackClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Read before super.unbind so the fields below are cleared on this captured target, whatever
    // the base does with its own reference.
    T target = this.target;

    super.unbind();
    target.mVpImages = null;
    target.mTvIndex = null;
    target.mWvDetails = null;
    target.mTvName = null;
    target.mTvIntegral = null;
    target.mBtnExchange = null;
    target.tv_price = null;

    ivBack.setOnClickListener(null);
    ivBack = null;
  }
}
