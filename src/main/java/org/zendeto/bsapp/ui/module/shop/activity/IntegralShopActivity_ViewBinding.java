/*
 * Finds the shop screen's two radio buttons and routes each check change to the activity's
 * onChecked. The button and its new state are passed on unchanged, so onChecked can tell the
 * buttons apart by id. unbind detaches both listeners and drops the references.
 */
package org.zendeto.bsapp.ui.module.shop.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class IntegralShopActivity_ViewBinding<T extends IntegralShopActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Held only so unbind can remove this button's listener.
   */
  private View rbHome;

  private View rbExchangeRecords;

  public IntegralShopActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The cast is needed because check-change listeners exist only on CompoundButton, so the
    // layout must supply one at this id.
    view = finder.findRequiredView(source, R.id.rb_home, "method 'onChecked'");
    rbHome = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_exchange_records, "method 'onChecked'");
    rbExchangeRecords = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecked(p0, p1);
      }
    });
  }

  @Override
  public void unbind() {
    super.unbind();

    ((CompoundButton) rbHome).setOnCheckedChangeListener(null);
    rbHome = null;

    ((CompoundButton) rbExchangeRecords).setOnCheckedChangeListener(null);
    rbExchangeRecords = null;
  }
}
