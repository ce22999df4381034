/*
 * Wires a VersionDialog to its views. The constructor looks up each view by id in source through
 * the Finder, casts it, stores it in the matching target field, and sends both buttons' clicks to
 * target.onViewClicked. unbind nulls every field and listener it set, and may run only once per
 * binding.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

/**
 * Binds VersionDialog's views and its cancel/update clicks. unbind releases them.
 */
public class VersionDialog_ViewBinding<T extends VersionDialog> implements Unbinder {
  protected T target;

  /**
   * Kept here so unbind can detach the listeners even though the target's button fields are
   * cleared first.
   */
  private View viewBtnCancle;

  private View viewBtnUpdate;

  public VersionDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message naming the field when the id is absent from source, so
    // the layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.btn_cancle, "field 'mBtnCancle' and method 'onViewClicked'");
    target.mBtnCancle = finder.castView(view, R.id.btn_cancle, "field 'mBtnCancle'", Button.class);
    viewBtnCancle = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_update, "field 'mBtnUpdate' and method 'onViewClicked'");
    target.mBtnUpdate = finder.castView(view, R.id.btn_update, "field 'mBtnUpdate'", Button.class);
    viewBtnUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvBg = finder.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
    target.mSvContainer = finder.findRequiredViewAsType(source, R.id.sv_container, "field 'mSvContainer'", ScrollView.class);
    target.mPbProgress = finder.findRequiredViewAsType(source, R.id.pb_version_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mTvVersion = finder.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target was set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mBtnCancle = null;
    target.mBtnUpdate = null;
    target.mIvBg = null;
    target.mSvContainer = null;
    target.mPbProgress = null;
    target.mTvContent = null;
    target.mTvProgress = null;
    target.mTvVersion = null;

    // Removing the listeners stops clicks from reaching a target that has been released.
    viewBtnCancle.setOnClickListener(null);
    viewBtnCancle = null;
    viewBtnUpdate.setOnClickListener(null);
    viewBtnUpdate = null;

    this.target = null;
  }
}
