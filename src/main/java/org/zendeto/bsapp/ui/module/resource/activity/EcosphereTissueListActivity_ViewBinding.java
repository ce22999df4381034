/*
 * Looks up tv_top_title as a TextView and stores it in the activity, then wires tv_search to
 * onClickSearch through a DebouncingOnClickListener. unbind runs the parent's unbind, clears the
 * text-view field, removes the click listener and drops the kept search view.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class EcosphereTissueListActivity_ViewBinding<T extends EcosphereTissueListActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View view2131298045;

  public EcosphereTissueListActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.tv_top_title = finder.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tv_top_title'", TextView.class);
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
    view2131298045 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSearch();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.tv_top_title = null;

    // The search view was kept in this field so its listener can be removed here.
    view2131298045.setOnClickListener(null);
    view2131298045 = null;
  }
}
