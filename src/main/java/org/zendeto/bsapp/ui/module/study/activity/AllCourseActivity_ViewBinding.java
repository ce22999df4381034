/*
 * Finds the activity's views by id and assigns the two TextView fields. It attaches a debounced
 * click listener to five views, each forwarding to onViewClicked. The five views are kept so
 * unbind can detach their listeners and drop the references after the base binding has unbound.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class AllCourseActivity_ViewBinding<T extends AllCourseActivity> extends BaseActivity_ViewBinding<T> {
  private View sortView;
  private View typeView;
  private View filterView;
  private View backView;
  private View searchView;

  /**
   * The required lookups throw if the layout lacks an id. The description string names the field
   * or method in that error.
   */
  public AllCourseActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_sort = finder.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.ll_sort, "method 'onViewClicked'");
    sortView = view;
    // DebouncingOnClickListener ignores further clicks until the main looper has run once after a
    // click, so a fast double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    typeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Keeps a local copy of target, which is used below after the base unbind has run.
    T target = this.target;
    super.unbind();

    target.tv_type = null;
    target.tv_sort = null;

    // Each listener is removed before the view reference is dropped, so the views no longer refer
    // back to the activity through them.
    sortView.setOnClickListener(null);
    sortView = null;
    typeView.setOnClickListener(null);
    typeView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    backView.setOnClickListener(null);
    backView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
