/*
 * Looks up the list, refresh layout and shop icon in the source, assigns them to the fragment's
 * fields, and wires the icon's click to onBrcShop. unbind clears those fields and removes the
 * click listener.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseCacheFragment_ViewBinding;

public class BosumCircleFragment_ViewBinding<T extends BosumCircleFragment> extends BaseCacheFragment_ViewBinding<T> {

  /**
   * Kept so unbind can remove the click listener after the fragment's field is cleared.
   */
  private View ivBrcShopView;

  public BosumCircleFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mSrlList = finder.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlList'", SmartRefreshLayout.class);
    // A required lookup fails if the id is missing; the description names the field and method for
    // that error.
    View view = finder.findRequiredView(source, R.id.iv_brc_shop, "field 'iv_brc_shop' and method 'onBrcShop'");
    target.iv_brc_shop = finder.castView(view, R.id.iv_brc_shop, "field 'iv_brc_shop'", ImageView.class);
    ivBrcShopView = view;
    // The debouncing listener ignores clicks that follow too closely, so rapid taps open the shop
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBrcShop();
      }
    });
  }

  @Override
  public void unbind() {
    BosumCircleFragment target = this.target;
    super.unbind();

    target.mRvList = null;
    target.mSrlList = null;
    target.iv_brc_shop = null;
    ivBrcShopView.setOnClickListener(null);
    ivBrcShopView = null;
  }
}
