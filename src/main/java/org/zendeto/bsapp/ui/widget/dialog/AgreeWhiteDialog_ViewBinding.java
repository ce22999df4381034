/*
 * Binds an AgreeWhiteDialog to its layout. The title, content and checkbox views are stored in the
 * dialog's fields, and the disagree and agree buttons get debounced click listeners that call
 * onDisagree and onAgree. unbind clears those fields and listeners and can run only once.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class AgreeWhiteDialog_ViewBinding<T extends AgreeWhiteDialog> implements Unbinder {
  protected T target;

  private View view2131296409;

  private View view2131296394;

  public AgreeWhiteDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required and typed. A layout that lacks one of these views, or holds it as
    // another type, fails here while the dialog is being created.
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.cb_agree = finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
    view = finder.findRequiredView(source, R.id.btn_disagree, "method 'onDisagree'");
    view2131296409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisagree();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_agree, "method 'onAgree'");
    view2131296394 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAgree();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // After the first unbind the target is null, so a repeat call throws rather than working on
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_title = null;
    target.tv_content = null;
    target.cb_agree = null;

    view2131296409.setOnClickListener(null);
    view2131296409 = null;
    view2131296394.setOnClickListener(null);
    view2131296394 = null;

    this.target = null;
  }
}
