/*
 * Binds the list and the save button after the base toolbar bindings, and routes save clicks to
 * onViewClicked through a debouncing listener. Unbind nulls both fields and detaches the listener.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class CompleteInfoActivity_ViewBinding<T extends CompleteInfoActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Holds the save button view so unbind can remove its click listener after the field on the
   * activity has been cleared.
   */
  private View view2131296427;

  public CompleteInfoActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'onViewClicked'");
    target.mBtnSave = finder.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view2131296427 = view;
    // Butter Knife's DebouncingOnClickListener drops rapid repeat clicks, so a double tap starts
    // only one save.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind, which may clear the stored reference.
    T target = this.target;

    super.unbind();

    target.mRvList = null;
    target.mBtnSave = null;

    view2131296427.setOnClickListener(null);
    view2131296427 = null;
  }
}
