/*
 * Looks up every view BrcOrderDetailsActivity uses and stores each one in its field, after the
 * parent class has made the toolbar bindings. Four views also get click handlers: the order
 * number, the submit button, the tracking number and the goods area call onCopyNum, onSubmit,
 * onCopyLogistics and onGoodsDetails. Those four views are kept in fields so unbind can remove
 * their listeners. unbind also nulls every bound field, and the activity's countdown checks for
 * that before it touches tv_count_down.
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

public class BrcOrderDetailsActivity_ViewBinding<T extends BrcOrderDetailsActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * These click targets are kept only so unbind can detach their listeners; the goods area has no
   * matching field on the activity.
   */
  private View viewGoodsDetails;

  private View viewOrderNum;

  private View viewSubmit;

  private View viewLogistics;

  /**
   * target is final because the anonymous listeners call it. Each findRequired call fails with the
   * quoted field or method description if the id is missing from source or the view has another
   * type.
   */
  public BrcOrderDetailsActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvAddress = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mIvGoods = finder.findRequiredViewAsType(source, R.id.iv_goods, "field 'mIvGoods'", ImageView.class);
    target.mTvGoodsName = finder.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'mTvGoodsName'", TextView.class);
    target.mTvStandard = finder.findRequiredViewAsType(source, R.id.tv_standard, "field 'mTvStandard'", TextView.class);
    target.mTvGoodsPoints = finder.findRequiredViewAsType(source, R.id.tv_goods_points, "field 'mTvGoodsPoints'", TextView.class);
    target.tv_count = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.mTvTotal = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'mTvTotal'", TextView.class);
    // A view that is both a field and a click target is found once, cast into its field, stored
    // for unbind, then given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.tv_order_num, "field 'mTvOrderNum' and method 'onCopyNum'");
    target.mTvOrderNum = finder.castView(view, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    viewOrderNum = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled, so a
    // quick double tap copies only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyNum();
      }
    });
    target.mTvPayDate = finder.findRequiredViewAsType(source, R.id.tv_pay_date, "field 'mTvPayDate'", TextView.class);
    target.mTvPayWay = finder.findRequiredViewAsType(source, R.id.tv_pay_way, "field 'mTvPayWay'", TextView.class);
    target.mTvOrderStatus = finder.findRequiredViewAsType(source, R.id.tv_order_status, "field 'mTvOrderStatus'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    viewSubmit = view;
    // Debounced the same way, so a double tap on submit does not send two confirm or pay requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
    // The tracking number has its own copy handler.
    view = finder.findRequiredView(source, R.id.tv_order_logistics, "field 'mTvLogistics' and method 'onCopyLogistics'");
    target.mTvLogistics = finder.castView(view, R.id.tv_order_logistics, "field 'mTvLogistics'", TextView.class);
    viewLogistics = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyLogistics();
      }
    });
    target.tv_transport_date = finder.findRequiredViewAsType(source, R.id.tv_transport_date, "field 'tv_transport_date'", TextView.class);
    target.tv_finish_date = finder.findRequiredViewAsType(source, R.id.tv_finish_date, "field 'tv_finish_date'", TextView.class);
    target.ll_logistics = finder.findRequiredViewAsType(source, R.id.ll_logistics, "field 'll_logistics'", LinearLayout.class);
    target.ll_transport_date = finder.findRequiredViewAsType(source, R.id.ll_transport_date, "field 'll_transport_date'", LinearLayout.class);
    target.ll_finish_date = finder.findRequiredViewAsType(source, R.id.ll_finish_date, "field 'll_finish_date'", LinearLayout.class);
    // Divider lines are bound as plain View, since only their visibility is changed.
    target.v_line_logistics = finder.findRequiredView(source, R.id.v_line_logistics, "field 'v_line_logistics'");
    target.v_line_transport = finder.findRequiredView(source, R.id.v_line_transport, "field 'v_line_transport'");
    target.v_line_finish = finder.findRequiredView(source, R.id.v_line_finish, "field 'v_line_finish'");
    target.ll_pay_way = finder.findRequiredViewAsType(source, R.id.ll_pay_way, "field 'll_pay_way'", LinearLayout.class);
    target.ll_pay_date = finder.findRequiredViewAsType(source, R.id.ll_pay_date, "field 'll_pay_date'", LinearLayout.class);
    target.v_pay_date = finder.findRequiredView(source, R.id.v_pay_date, "field 'v_pay_date'");
    target.v_order_code = finder.findRequiredView(source, R.id.v_order_code, "field 'v_order_code'");
    target.tv_total_text = finder.findRequiredViewAsType(source, R.id.tv_total_text, "field 'tv_total_text'", TextView.class);
    target.tv_count_down = finder.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tv_count_down'", TextView.class);
    target.tv_create_date = finder.findRequiredViewAsType(source, R.id.tv_create_date, "field 'tv_create_date'", TextView.class);
    // cl_goods is looked up only to attach the goods-details click.
    view = finder.findRequiredView(source, R.id.cl_goods, "method 'onGoodsDetails'");
    viewGoodsDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGoodsDetails();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind() so the fields below can still be cleared whatever
    // the parent does with its own reference.
    T target = this.target;
    super.unbind();

    // Nulling the fields drops the references to the view tree and makes a late countdown tick
    // skip its update.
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
    target.mTvPayDate = null;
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
    target.ll_pay_way = null;
    target.ll_pay_date = null;
    target.v_pay_date = null;
    target.v_order_code = null;
    target.tv_total_text = null;
    target.tv_count_down = null;
    target.tv_create_date = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    viewOrderNum.setOnClickListener(null);
    viewOrderNum = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewLogistics.setOnClickListener(null);
    viewLogistics = null;
    viewGoodsDetails.setOnClickListener(null);
    viewGoodsDetails = null;
  }
}
