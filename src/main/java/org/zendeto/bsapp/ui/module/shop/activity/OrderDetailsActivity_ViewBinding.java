/*
 * Wires OrderDetailsActivity's view fields to views in its layout and routes taps on four views to
 * the activity's handlers, then undoes all of it on unbind. The constructor lets the base toolbar
 * binding run first, then looks up each required view by id and casts it to the field's type. A
 * missing view or a wrong type makes the Finder fail, and the quoted field description appears in
 * the error. The four clickable views are kept in private fields so that unbind can detach their
 * listeners, and unbind then clears every bound field.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class OrderDetailsActivity_ViewBinding<T extends OrderDetailsActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * These are the four views that carry click listeners. They are kept here only so unbind can
   * remove those listeners, and the other bound views need no such reference.
   */
  private View orderNumView;
  private View submitView;
  private View logisticsView;
  private View goodsView;

  /**
   * target is final because the anonymous listeners below capture it, so each tap calls the
   * handler on the activity passed in here.
   */
  public OrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType looks up the id in source and casts the result. The description
    // string is used only in the error, so a layout without this view fails during binding and not
    // later through a null field.
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvStandard = finder.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mTvGoodsPoints = finder.findRequiredViewAsType(source,
                                                          R.id.tv_goods_points,
                                                          "field 'mTvGoodsPoints'",
                                                          TextView.class);
    target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.mTvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View. The same
    // reference is then cast for the field, kept for unbind, and given a listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'mTvOrderNum' and method 'onCopyNum'");
    target.mTvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    orderNumView = view;
    // ButterKnife's DebouncingOnClickListener turns rapid repeated taps into a single doClick, so
    // a double tap does not run onCopyNum twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyNum();
      }
    });
    target.mTvOrderDate = finder.findRequiredViewAsType(source,
                                                        R.id.tv_order_date,
                                                        "field 'mTvOrderDate'",
                                                        TextView.class);
    target.mTvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mTvOrderStatus = finder.findRequiredViewAsType(source,
                                                          R.id.tv_order_status,
                                                          "field 'mTvOrderStatus'",
                                                          TextView.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // The logistics view reuses onCopyNum, the same handler as the order number, so taps on either
    // view land in one method on the activity.
    view = finder.findRequiredView(source, R.id.tv_order_logistics, "field 'mTvLogistics' and method 'onCopyNum'");
    target.mTvLogistics = finder.castView(view, R.id.tv_order_logistics, "field 'mTvLogistics'", TextView.class);
    logisticsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyNum();
      }
    });
    target.tv_transport_date = finder.findRequiredViewAsType(source,
                                                             R.id.tv_transport_date,
                                                             "field 'tv_transport_date'",
                                                             TextView.class);
    target.tv_finish_date = finder.findRequiredViewAsType(source,
                                                          R.id.tv_finish_date,
                                                          "field 'tv_finish_date'",
                                                          TextView.class);
    target.ll_logistics = finder.findRequiredViewAsType(source, R.id.ll_logistics, "field 'll_logistics'", LinearLayout.class);
    target.ll_transport_date = finder.findRequiredViewAsType(source,
                                                             R.id.ll_transport_date,
                                                             "field 'll_transport_date'",
                                                             LinearLayout.class);
    target.ll_finish_date = finder.findRequiredViewAsType(source,
                                                          R.id.ll_finish_date,
                                                          "field 'll_finish_date'",
                                                          LinearLayout.class);
    // The three divider lines are bound as plain View with no cast, so only their presence in the
    // layout is required.
    target.v_line_logistics = finder.findRequiredView(source, R.id.v_line_logistics, "field 'v_line_logistics'");
    target.v_line_transport = finder.findRequiredView(source, R.id.v_line_transport, "field 'v_line_transport'");
    target.v_line_finish = finder.findRequiredView(source, R.id.v_line_finish, "field 'v_line_finish'");
    // The goods container has no field on the activity and only gets a listener. goodsView holds
    // the reference so unbind can detach it.
    view = finder.findRequiredView(source, R.id.cl_goods, "method 'onGoodsDetails'");
    goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsDetails();
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local first, so clearing the fields below does not depend on
    // this.target after the base unbind has run.
    T target = this.target;
    super.unbind();

    // After unbind, every bound field on the activity reads null, so any code touching these views
    // after unbind sees null and not a stale view.
    target.mTvName = null;
    target.mTvPhone = null;
    target.mTvAddress = null;
    target.mIvGoods = null;
    target.mTvGoodsName = null;
    target.mTvStandard = null;
    target.mTvGoodsPoints = null;
    target.tv_count = null;
    target.mTvTotal = null;
    target.mTvOrderNum = null;
    target.mTvOrderDate = null;
    target.mTvPayWay = null;
    target.mTvOrderStatus = null;
    target.mBtnSubmit = null;
    target.mTvLogistics = null;
    target.tv_transport_date = null;
    target.tv_finish_date = null;
    target.ll_logistics = null;
    target.ll_transport_date = null;
    target.ll_finish_date = null;
    target.v_line_logistics = null;
    target.v_line_transport = null;
    target.v_line_finish = null;

    // Each listener is removed before its reference is dropped, so these views no longer hold
    // listeners that capture the activity. This expects one unbind per binding, because the four
    // view fields are null afterwards.
    orderNumView.setOnClickListener(null);
    orderNumView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    logisticsView.setOnClickListener(null);
    logisticsView = null;
    goodsView.setOnClickListener(null);
    goodsView = null;
  }
}
