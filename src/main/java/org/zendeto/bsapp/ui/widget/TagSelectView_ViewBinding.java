/*
 * Wires TagSelectView's views. The constructor looks up the title, content and list views by id
 * into the target's fields and gives the cl_more view a debouncing click listener that calls
 * onViewClicked. unbind nulls those fields and detaches the listener; a second unbind throws
 * IllegalStateException because target is already null by then.
 */
package org.zendeto.bsapp.ui.widget;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class TagSelectView_ViewBinding<T extends TagSelectView> implements Unbinder {
  protected T target;

  private View view2131296525;

  public TagSelectView_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mRvTag = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvTag'", RecyclerView.class);
    // cl_more is bound only for its click, so no target field receives it.
    view = finder.findRequiredView(source, R.id.cl_more, "method 'onViewClicked'");
    // Kept so that unbind can remove the click listener from the same view.
    view2131296525 = view;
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
    target.mTvContent = null;
    target.mRvTag = null;

    view2131296525.setOnClickListener(null);
    view2131296525 = null;

    this.target = null;
  }
}
