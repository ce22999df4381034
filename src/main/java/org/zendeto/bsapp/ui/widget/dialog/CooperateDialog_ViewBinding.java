/*
 * Connects a CooperateDialog to its inflated layout. The constructor assigns six view fields by id
 * and type, and routes taps on btn_sure and iv_cancle to onViewClicked through debouncing
 * listeners. unbind clears the fields and listeners and can run only once.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.CircleImageView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class CooperateDialog_ViewBinding<T extends CooperateDialog> implements Unbinder {
  protected T target;

  private View btnSureView;

  private View ivCancleView;

  public CooperateDialog_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup throws when its id is missing or holds a different view class, so every
    // id here must exist in the bound layout.
    target.mCivAvatar = finder.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivAvatar'", CircleImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mRvCooperate = finder.findRequiredViewAsType(source, R.id.rv_cooperate, "field 'mRvCooperate'", RecyclerView.class);
    target.mTvGroup = finder.findRequiredViewAsType(source, R.id.tv_group, "field 'mTvGroup'", TextView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtReason = finder.findRequiredViewAsType(source, R.id.et_reason, "field 'mEtReason'", NoEmojiEditText.class);
    view = finder.findRequiredView(source, R.id.btn_sure, "method 'onViewClicked'");
    btnSureView = view;
    // Both click targets share onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancle, "method 'onViewClicked'");
    ivCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled last, so a repeated unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mCivAvatar = null;
    target.mTvName = null;
    target.mRvCooperate = null;
    target.mTvGroup = null;
    target.mTvTitle = null;
    target.mEtReason = null;

    // Listeners are removed before the view references are dropped, so the views stop holding
    // callbacks into the dialog.
    btnSureView.setOnClickListener(null);
    btnSureView = null;
    ivCancleView.setOnClickListener(null);
    ivCancleView = null;

    this.target = null;
  }
}
