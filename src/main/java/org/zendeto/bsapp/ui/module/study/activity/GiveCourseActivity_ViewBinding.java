/*
 * Binds GiveCourseActivity's side bar, hidden close icon and give button after the base list
 * binding has bound its own views, and routes the give button's clicks to onGive. unbind undoes
 * this, clearing the fields and the click listener so the views no longer point back to the
 * activity.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.WaveSideBar;

public class GiveCourseActivity_ViewBinding<T extends GiveCourseActivity> extends BaseRvActivity_ViewBinding<T> {
  private View tvGiveView;

  public GiveCourseActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup throws an exception naming the field if the layout lacks the id, so a
    // layout change surfaces at bind time.
    target.iv_cancle_tip = finder.findRequiredViewAsType(source, R.id.iv_cancle_tip, "field 'iv_cancle_tip'", ImageView.class);
    target.mSbList = finder.findRequiredViewAsType(source, R.id.sb_list, "field 'mSbList'", WaveSideBar.class);
    View view = finder.findRequiredView(source, R.id.tv_give, "field 'tv_give' and method 'onGive'");
    target.tv_give = finder.castView(view, R.id.tv_give, "field 'tv_give'", TextView.class);
    // The view is kept so unbind can detach its click listener.
    tvGiveView = view;
    // The debouncing listener drops a click that follows the one being handled too quickly, so a
    // fast double tap does not send the gift request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGive();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind runs, so the fields below can still be
    // cleared afterwards.
    GiveCourseActivity target = (GiveCourseActivity) this.target;

    super.unbind();

    target.iv_cancle_tip = null;
    target.mSbList = null;
    target.tv_give = null;

    tvGiveView.setOnClickListener(null);
    tvGiveView = null;
  }
}
