/*
 * Butterknife binding that fills ConfirmOrderActivity's view fields from the layout, wires its two
 * click handlers, and undoes both on unbind. The constructor first lets the base toolbar binding
 * do its part, then looks up each view by id. unbind clears the fields and detaches the listeners,
 * so it relies on the constructor having completed.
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

public class ConfirmOrderActivity_ViewBinding<T extends ConfirmOrderActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * These two views are kept only so unbind can remove their listeners; the receiver row has no
   * field on the activity.
   */
  private View btnSubmitView;
  private View clReceiverView;

  public ConfirmOrderActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup fails with the quoted description if the id is absent or the view has
    // another type, so the layout and these fields must match.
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
    View view;
    // The submit button is both a field and a click target, so it is found once, then cast for the
    // field, and the same view gets the listener.
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onSubmit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'", TextView.class);
    btnSubmitView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, which guards onSubmit
    // against a burst of fast taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    view = finder.findRequiredView(source, R.id.cl_receiver, "method 'onReceiver'");
    clReceiverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceiver();
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied to a local first, so the clears below do not depend on what super.unbind
    // does to the field.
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
    target.btn_submit = null;

    // Listeners are removed before the references are dropped, so these views stop calling into
    // the unbound activity.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    clReceiverView.setOnClickListener(null);
    clReceiverView = null;
  }
}
