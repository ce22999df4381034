/*
 * Binds SingleChooseActivity's parent and child lists and makes a tap on the cl_container view
 * call onViewClicked, which closes the picker. unbind nulls both lists and removes that listener.
 */
package org.zendeto.bsapp.ui.module.connection.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class SingleChooseActivity_ViewBinding<T extends SingleChooseActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131230932;

  public SingleChooseActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRvParent = finder.findRequiredViewAsType(source, R.id.rv_parent, "field 'mRvParent'", RecyclerView.class);
    target.mRvSubList = finder.findRequiredViewAsType(source, R.id.rv_sub_list, "field 'mRvSubList'", RecyclerView.class);
    View view;
    // The debouncing listener ignores a quick repeat tap on the container.
    view = finder.findRequiredView(source, R.id.cl_container, "method 'onViewClicked'");
    view2131230932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SingleChooseActivity target = (SingleChooseActivity) this.target;
    super.unbind();

    target.mRvParent = null;
    target.mRvSubList = null;

    // The container view is kept in a field only so unbind can detach its listener before dropping
    // the reference.
    view2131230932.setOnClickListener(null);
    view2131230932 = null;
  }
}
