/*
 * Binds a StandardDialog to its layout. The constructor finds the flow layout, the image, three
 * text views, the quantity control and the submit button in source through the Finder, and stores
 * them in the target. It then gives the image, the submit button and the cancel icon debounced
 * click listeners that all forward to target.onViewClicked. unbind nulls every stored field,
 * detaches the three listeners and drops the target; a second call throws IllegalStateException.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.LimitLinesFlowLayout;
import org.zendeto.bsapp.ui.widget.NumberAddSubView;

public class StandardDialog_ViewBinding<T extends StandardDialog> implements Unbinder {
  protected T target;

  /**
   * These three fields keep the clickable views, including the cancel icon that has no target
   * field, so unbind can detach their listeners.
   */
  private View view2131296992;

  private View view2131296433;

  private View view2131296914;

  public StandardDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mLfStandard = finder.findRequiredViewAsType(source, R.id.lf_standard, "field 'mLfStandard'", LimitLinesFlowLayout.class);
    // The image and the submit button are both stored and clickable, so each is found once with
    // findRequiredView, cast with castView, and reused for its listener.
    view = finder.findRequiredView(source, R.id.iv_standard, "field 'mIvStandard' and method 'onViewClicked'");
    target.mIvStandard = finder.castView(view, R.id.iv_standard, "field 'mIvStandard'", ImageView.class);
    view2131296992 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvIntegral = finder.findRequiredViewAsType(source, R.id.tv_integral, "field 'mTvIntegral'", TextView.class);
    target.mTvInventory = finder.findRequiredViewAsType(source, R.id.tv_inventory, "field 'mTvInventory'", TextView.class);
    target.mTvChecked = finder.findRequiredViewAsType(source, R.id.tv_checked, "field 'mTvChecked'", TextView.class);
    target.mNasCount = finder.findRequiredViewAsType(source, R.id.nas_count, "field 'mNasCount'", NumberAddSubView.class);
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
    target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
    view2131296433 = view;
    // DebouncingOnClickListener skips a click that follows another too closely, then calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    view2131296914 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // This check comes first, so a repeated unbind fails before touching the already-null view
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLfStandard = null;
    target.mIvStandard = null;
    target.mTvIntegral = null;
    target.mTvInventory = null;
    target.mTvChecked = null;
    target.mNasCount = null;
    target.mBtnSubmit = null;

    view2131296992.setOnClickListener(null);
    view2131296992 = null;
    view2131296433.setOnClickListener(null);
    view2131296433 = null;
    view2131296914.setOnClickListener(null);
    view2131296914 = null;

    this.target = null;
  }
}
