/*
 * Wires SelectGridView's views. The constructor looks up each required view by id, stores it in
 * the target's fields, and gives the iv_open view a debouncing click listener that calls
 * onViewClicked. unbind undoes this by nulling the fields and detaching the listener; a second
 * unbind throws IllegalStateException because target is already null by then.
 */
package org.zendeto.bsapp.ui.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class SelectGridView_ViewBinding<T extends SelectGridView> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View view2131296967;

  public SelectGridView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSelect = finder.findRequiredViewAsType(source, R.id.tv_select, "field 'mTvSelect'", TextView.class);
    target.mGvsOptions = finder.findRequiredViewAsType(source, R.id.gvs_options, "field 'mGvsOptions'", GridViewScroll.class);
    // One lookup serves both the mIvOpen field and the click binding.
    view = finder.findRequiredView(source, R.id.iv_open, "field 'mIvOpen' and method 'onViewClicked'");
    target.mIvOpen = finder.castView(view, R.id.iv_open, "field 'mIvOpen'", ImageView.class);
    view2131296967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    target.mTvTitle = null;
    target.mTvSelect = null;
    target.mGvsOptions = null;
    target.mIvOpen = null;

    view2131296967.setOnClickListener(null);
    view2131296967 = null;

    this.target = null;
  }
}
