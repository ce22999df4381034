/*
 * Connects an AdvertiseDialog to its layout. The constructor looks up the image view and the
 * cancel view, stores the image in the dialog's mIvAdvImg field, and routes clicks on both views
 * to the dialog's one onViewClicked handler. unbind undoes all of this.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class AdvertiseDialog_ViewBinding<T extends AdvertiseDialog> implements Unbinder {
  protected T target;

  /**
   * Held so that unbind can detach the listeners. The image view is kept both here and in the
   * dialog field.
   */
  private View view2131296902;

  private View view2131296901;

  public AdvertiseDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.iv_adv_img, "field 'mIvAdvImg' and method 'onViewClicked'");
    target.mIvAdvImg = finder.castView(view, R.id.iv_adv_img, "field 'mIvAdvImg'", ImageView.class);
    view2131296902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_adv_cancle, "method 'onViewClicked'");
    view2131296901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The target is nulled at the end of the first unbind, so a second call fails here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvAdvImg = null;

    view2131296902.setOnClickListener(null);
    view2131296902 = null;
    view2131296901.setOnClickListener(null);
    view2131296901 = null;

    this.target = null;
  }
}
