/*
 * Binds an AgreementDialog to its layout. The content view goes into mContent, and the disagree
 * and agree buttons both forward debounced clicks to onViewClicked, which tells them apart by view
 * id. unbind nulls the field, detaches both listeners and may be called only once.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class AgreementDialog_ViewBinding<T extends AgreementDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listeners set in the constructor.
   */
  private View view2131296436;

  private View view2131296394;

  public AgreementDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mContent = finder.findRequiredViewAsType(source, R.id.content, "field 'mContent'", TextView.class);
    view = finder.findRequiredView(source, R.id.btn_unagree, "method 'onViewClicked'");
    view2131296436 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agree, "method 'onViewClicked'");
    view2131296394 = view;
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
    // A repeat unbind throws here, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContent = null;

    view2131296436.setOnClickListener(null);
    view2131296436 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;

    this.target = null;
  }
}
