/*
 * Connects BrcGoodsDetailsActivity to its layout. The constructor looks up each required view by
 * id, casts it to the field's type and stores it on the activity, then attaches click listeners on
 * the buy, back and my-shop views that call onBuy, onBackClick and onMyShop. The three clicked
 * views are kept in fields so that unbind can remove their listeners; unbind also sets every bound
 * view field on the activity to null, so the activity must not touch them afterwards.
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

// Generated code from Butter Knife. Do not modify!
public class BrcGoodsDetailsActivity_ViewBinding<T extends BrcGoodsDetailsActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These fields are set in the constructor and kept only so unbind can remove each view's click
   * listener.
   */
  private View view2131296399;

  private View view2131296907;

  private View view2131297972;

  public BrcGoodsDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mVpImages = finder.findRequiredViewAsType(source, R.id.vp_images, "field 'mVpImages'", ViewPager.class);
    target.mTvIndex = finder.findRequiredViewAsType(source, R.id.tv_index, "field 'mTvIndex'", TextView.class);
    target.mWvDetails = finder.findRequiredViewAsType(source, R.id.wv_goods_detail, "field 'mWvDetails'", WebView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvIntegral = finder.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.tv_old_price = finder.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_sales = finder.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    // The buy view is looked up once as a plain View and then cast, because it serves both as a
    // field and as a click target.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onBuy'");
    target.btn_buy = finder.castView(view, R.id.btn_buy, "field 'btn_buy'", Button.class);
    view2131296399 = view;
    // The debouncing listener filters rapid repeated clicks and forwards each accepted one to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_shop, "method 'onMyShop'");
    view2131297972 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyShop();
      }
    });
  }

  @Override
  public void unbind() {
    // A local reference to the target is kept, so the fields below can be cleared whatever
    // super.unbind does to the stored one.
    T target = this.target;
    super.unbind();

    target.mVpImages = null;
    target.mTvIndex = null;
    target.mWvDetails = null;
    target.mTvName = null;
    target.mTvIntegral = null;
    target.tv_old_price = null;
    target.tv_sales = null;
    target.btn_buy = null;

    // Removing the listeners drops the views' references to the activity, which the anonymous
    // listeners captured.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131297972.setOnClickListener(null);
    view2131297972 = null;
  }
}
