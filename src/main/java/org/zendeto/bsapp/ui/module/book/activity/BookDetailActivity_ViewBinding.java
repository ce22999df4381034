/*
 * Finds each view the activity annotates in the source through the Finder, casts it to the field's
 * type and stores it on the activity. It also connects the pay button and the refresh view to
 * onViewClicked. The superclass binding runs first. unbind reverses this: it nulls every field and
 * detaches both listeners, so the views no longer hold the activity.
 */
package org.zendeto.bsapp.ui.module.book.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CornerImageView;

public class BookDetailActivity_ViewBinding<T extends BookDetailActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * These two fields keep the clickable views so unbind can remove their listeners.
   */
  private View view2131296419;
  private View view2131298025;

  public BookDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", CornerImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvAuthor = finder.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvActualPrice = finder.findRequiredViewAsType(source, R.id.tv_actual_price, "field 'mTvActualPrice'", TextView.class);
    target.mTvSalePrice = finder.findRequiredViewAsType(source, R.id.tv_sale_price, "field 'mTvSalePrice'", TextView.class);
    target.mTvSum = finder.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTvScanFailed = finder.findRequiredViewAsType(source, R.id.tv_scan_failed, "field 'mTvScanFailed'", TextView.class);
    target.mFlContainer = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", RelativeLayout.class);
    View view;
    // findRequiredView is used here, not findRequiredViewAsType, because this one view is both
    // stored and given a listener. castView then checks that it is a Button. The description names
    // the field and the method for the error a missing id raises.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mBtnPay' and method 'onViewClicked'");
    target.mBtnPay = finder.castView(view, R.id.btn_pay, "field 'mBtnPay'", Button.class);
    view2131296419 = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onViewClicked, which
    // adds its own time check for the pay button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mTvPayTip = finder.findRequiredViewAsType(source, R.id.tv_pay_status, "field 'mTvPayTip'", TextView.class);
    target.mTvOrderCode = finder.findRequiredViewAsType(source, R.id.tv_order_code, "field 'mTvOrderCode'", TextView.class);
    target.mTvOrderDate = finder.findRequiredViewAsType(source, R.id.tv_order_date, "field 'mTvOrderDate'", TextView.class);
    target.mLlPayOrder = finder.findRequiredViewAsType(source, R.id.ll_pay_order, "field 'mLlPayOrder'", LinearLayout.class);
    target.mRlPayStatus = finder.findRequiredViewAsType(source, R.id.rl_pay_status, "field 'mRlPayStatus'", RelativeLayout.class);
    target.mRlOrderDate = finder.findRequiredViewAsType(source, R.id.rl_order_date, "field 'mRlOrderDate'", RelativeLayout.class);
    // The refresh view has no field; it is found only to attach the click handler.
    view = finder.findRequiredView(source, R.id.tv_refresh, "method 'onViewClicked'");
    view2131298025 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind runs, so the fields below are cleared on
    // that same activity.
    T target = this.target;
    super.unbind();

    target.mIvCover = null;
    target.mTvName = null;
    target.mTvAuthor = null;
    target.mTvActualPrice = null;
    target.mTvSalePrice = null;
    target.mTvSum = null;
    target.mTvScanFailed = null;
    target.mFlContainer = null;
    target.mBtnPay = null;
    target.mTvPayTip = null;
    target.mTvOrderCode = null;
    target.mTvOrderDate = null;
    target.mLlPayOrder = null;
    target.mRlPayStatus = null;
    target.mRlOrderDate = null;

    // Removing each listener drops the anonymous listener's reference to the activity before the
    // view reference is cleared.
    view2131296419.setOnClickListener(null);
    view2131296419 = null;
    view2131298025.setOnClickListener(null);
    view2131298025 = null;
  }
}
