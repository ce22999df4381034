/*
 * Connects ConfirmBrcOrderActivity to its layout. The constructor finds each view by id, casts it
 * and assigns the matching field, then attaches click handlers that call onSubmit and onReceiver.
 * Both handlers are DebouncingOnClickListener instances, which ignore a click that comes right
 * after another. unbind reverses this by clearing the fields and detaching the listeners, so the
 * views no longer call back into the activity.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NumberAddSubView;

public class ConfirmBrcOrderActivity_ViewBinding<T extends ConfirmBrcOrderActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Kept so that unbind can detach the submit button's click listener.
   */
  private View view2131296433;

  /**
   * Kept so that unbind can detach the listener on the receiver area.
   */
  private View view2131296529;

  public ConfirmBrcOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    // The base toolbar bindings are made before this class's own bindings.
    super(target, finder, source);

    View view;
    // findRequiredViewAsType fails with the quoted field name if the id is missing or the view has
    // the wrong type, so a layout mismatch shows up at bind time.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvStandard = finder.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mTvGoodsPoints = finder.findRequiredViewAsType(source, R.id.tv_goods_points, "field 'mTvGoodsPoints'", TextView.class);
    target.mNasCount = finder.findRequiredViewAsType(source, R.id.nas_count, "field 'mNasCount'", NumberAddSubView.class);
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mTvSum = finder.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTvNoneAddressTip = finder.findRequiredViewAsType(source, R.id.tv_none_address_tip, "field 'mTvNoneAddressTip'", TextView.class);
    target.tv_shop_name = finder.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tv_shop_name'", TextView.class);
    // The submit button is both a field and a click target. It is looked up once, cast for the
    // field, and kept for the listener.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    view2131296433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // cl_receiver has no field; it is looked up only to attach onReceiver.
    view = finder.findRequiredView(source, R.id.cl_receiver, "method 'onReceiver'");
    view2131296529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiver();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind runs and is used afterwards to clear this class's
    // fields.
    T target = this.target;
    super.unbind();

    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvStandard = null;
    target.mTvGoodsPoints = null;
    target.mNasCount = null;
    target.mTvTip = null;
    target.mTvSum = null;
    target.mTvNoneAddressTip = null;
    target.tv_shop_name = null;
    target.btn_submit = null;

    // Each saved view has its listener removed before the reference to it is dropped, so the view
    // keeps no handler that calls the target.
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296529.setOnClickListener(null);
    view2131296529 = null;
  }
}
