/*
 * Connects InviteCardActivity's annotated fields and handlers to its inflated views. The
 * constructor looks up each view by id, casts it, assigns the field, and attaches the long-click
 * and back-click listeners. unbind clears those fields and listeners.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class InviteCardActivity_ViewBinding<T extends InviteCardActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Kept only so unbind can detach the listeners set on these two views.
   */
  private View clParentView;

  private View ivBackView;

  public InviteCardActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field if the id is absent or
    // the view has a different type.
    target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSponsor = finder.findRequiredViewAsType(source, R.id.tv_sponsor, "field 'mTvSponsor'", TextView.class);
    target.mIvAvatar = finder.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mIvCode = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mClBg = finder.findRequiredViewAsType(source, R.id.cl_bg, "field 'mClBg'", ConstraintLayout.class);
    target.mTvConstant = finder.findRequiredViewAsType(source, R.id.tv_constant, "field 'mTvConstant'", TextView.class);
    // cl_parent is both a field and a long-click source, so it is found once, cast for the field
    // and kept for its listener.
    view = finder.findRequiredView(source, R.id.cl_parent, "field 'mClParent' and method 'onViewLongClicked'");
    target.mClParent = finder.castView(view, R.id.cl_parent, "field 'mClParent'", ConstraintLayout.class);
    clParentView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // Returns the activity's own result, so the activity decides whether the long press is
        // consumed.
        return target.onViewLongClicked();
      }
    });
    target.mIvCard = finder.findRequiredViewAsType(source, R.id.iv_card, "field 'mIvCard'", ImageView.class);
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener guards against rapid repeated taps reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // Local reference to the target, taken before super.unbind(), used to clear the fields below.
    T target = this.target;

    super.unbind();

    target.mRvList = null;
    target.mIvCover = null;
    target.mTvTitle = null;
    target.mTvSponsor = null;
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mIvCode = null;
    target.mClBg = null;
    target.mTvConstant = null;
    target.mClParent = null;
    target.mIvCard = null;

    // Removing the listeners means these views no longer call into the activity after unbind.
    clParentView.setOnLongClickListener(null);
    clParentView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
