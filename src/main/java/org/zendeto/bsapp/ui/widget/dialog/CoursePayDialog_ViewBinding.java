/*
 * Fills the CoursePayDialog's tv_price, tv_discount_price and tv_total fields from source. Clicks
 * on the discount line and the pay button are routed to its onViewClicked(View). unbind reverses
 * this once, nulling the dialog's fields and removing both click listeners.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class CoursePayDialog_ViewBinding<T extends CoursePayDialog> implements Unbinder {
  protected T target;

  private View tvDiscountPriceView;

  private View btnPay;

  public CoursePayDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
    // tv_discount_price is both a field and a click target, so it is found once as a plain View,
    // cast for the field and also kept here for unbind.
    view = finder.findRequiredView(source, R.id.tv_discount_price, "field 'tv_discount_price' and method 'onViewClicked'");
    target.tv_discount_price = finder.castView(view, R.id.tv_discount_price, "field 'tv_discount_price'", TextView.class);
    tvDiscountPriceView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a quick double
    // tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_total = finder.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    btnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // With these nulled, a later setFreeCoupon call on the dialog stops at its null check instead
    // of writing to views.
    target.tv_price = null;
    target.tv_discount_price = null;
    target.tv_total = null;

    tvDiscountPriceView.setOnClickListener(null);
    tvDiscountPriceView = null;
    btnPay.setOnClickListener(null);
    btnPay = null;

    this.target = null;
  }
}
