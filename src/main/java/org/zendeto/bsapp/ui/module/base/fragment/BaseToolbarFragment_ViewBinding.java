/*
 * Finds the toolbar fragment's views in source, stores them in its fields and routes clicks on the
 * right text and both icon menus to onClicked. The constructor calls the parent binding first, so
 * the base fields are set before these. unbind reverses the work after the parent's unbind,
 * clearing the fields and detaching the click listeners. The binding for the list fragment extends
 * this one the same way.
 */
package org.zendeto.bsapp.ui.module.base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class BaseToolbarFragment_ViewBinding<T extends BaseToolbarFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept so unbind can detach the click listeners from the same views they were attached to.
   */
  private View rightTextClick;
  private View menu1Click;
  private View menu2Click;

  public BaseToolbarFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);
    // findRequiredViewAsType throws if the id is absent or the view has another type, so every
    // layout used with this fragment must contain each id bound here.
    target.mToolbar = finder.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.tv_right_one, "field 'mTvRightOne' and method 'onClicked'");
    target.mTvRightOne = finder.castView(view, R.id.tv_right_one, "field 'mTvRightOne'", TextView.class);
    rightTextClick = view;
    // DebouncingOnClickListener ignores a click that comes while an earlier one is still being
    // handled, so a quick double tap reaches onClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rignt_menu1, "field 'mIvRigntMenu1' and method 'onClicked'");
    target.mIvRigntMenu1 = finder.castView(view, R.id.iv_rignt_menu1, "field 'mIvRigntMenu1'", ImageView.class);
    menu1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_rignt_menu2, "field 'mIvRigntMenu2' and method 'onClicked'");
    target.mIvRigntMenu2 = finder.castView(view, R.id.iv_rignt_menu2, "field 'mIvRigntMenu2'", ImageView.class);
    menu2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Cast to the fragment type so the fields below can be reached.
    BaseToolbarFragment target = (BaseToolbarFragment) this.target;
    super.unbind();

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mTvRightOne = null;
    target.mIvRigntMenu1 = null;
    target.mIvRigntMenu2 = null;

    // Detaching the listeners stops the views from holding the anonymous listeners, which refer to
    // the target fragment.
    rightTextClick.setOnClickListener(null);
    rightTextClick = null;
    menu1Click.setOnClickListener(null);
    menu1Click = null;
    menu2Click.setOnClickListener(null);
    menu2Click = null;
  }
}
