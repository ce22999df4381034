/*
 * Binds a PublishDialog. The cancel icon is stored in mIvCancle, and the cancel icon plus the
 * resource, dynamic and question entries all forward clicks to the one onViewClicked, which tells
 * them apart by view id. Each clicked view is also kept here so unbind can remove its listener.
 * unbind then clears the field and these references, and it refuses a second call.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class PublishDialog_ViewBinding<T extends PublishDialog> implements Unbinder {
  protected T target;

  private View ivCancleView;

  private View tvResView;

  private View tvDynamicView;

  private View tvQuestionView;

  public PublishDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // The cancel icon is both a field and a click source, so it is found once, then cast and
    // stored.
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = finder.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three text entries have no field on the dialog; only this binding keeps them.
    view = finder.findRequiredView(source, R.id.tv_res, "method 'onViewClicked'");
    tvResView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_dynamic, "method 'onViewClicked'");
    tvDynamicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_question, "method 'onViewClicked'");
    tvQuestionView = view;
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
    // Throws on a repeat call, since target is null after the first unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvCancle = null;

    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
    tvResView.setOnClickListener(null);
    tvResView = null;
    tvDynamicView.setOnClickListener(null);
    tvDynamicView = null;
    tvQuestionView.setOnClickListener(null);
    tvQuestionView = null;

    this.target = null;
  }
}
