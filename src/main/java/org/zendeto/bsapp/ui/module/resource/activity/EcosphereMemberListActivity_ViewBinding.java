/*
 * Finds tv_search in source and gives it a DebouncingOnClickListener that calls the activity's
 * onClickSearch. The view is kept in a field so unbind can remove the listener and drop the
 * reference after the parent's unbind.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class EcosphereMemberListActivity_ViewBinding<T extends EcosphereMemberListActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View view2131298045;

  public EcosphereMemberListActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
    view2131298045 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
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

    view2131298045.setOnClickListener(null);
    view2131298045 = null;
  }
}
