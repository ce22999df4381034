/*
 * Looks up DynamicDetailActivity's annotated views by id, assigns them to the activity's fields
 * and wires four clickable views to onViewClicked; unbind reverses all of this.
 * BaseToolbarActivity_ViewBinding handles the parent bindings first in the constructor and first
 * in unbind. The four click views are kept in private fields so unbind can detach their listeners.
 */
package org.zendeto.bsapp.ui.module.dynamic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class DynamicDetailActivity_ViewBinding<T extends DynamicDetailActivity> extends BaseToolbarActivity_ViewBinding<T> {
  @Override
  public void unbind() {
    // The target is captured before super.unbind runs. After unbind, every bound view field in the
    // activity is null.
    final DynamicDetailActivity target = (DynamicDetailActivity) this.target;
    super.unbind();

    target.mEtComment = null;
    target.mTvCommentCount = null;
    target.mTvLikeCount = null;
    target.mTvShareCount = null;
    target.mRvComment = null;
    target.mSrlComment = null;
    target.mIvLike = null;
    target.mTvPublishComment = null;
    target.mLlButtonParent = null;
    target.mLlParent = null;
    target.mRlComment = null;

    // Each listener is set to null before its reference is dropped, so the view no longer holds
    // the activity through the anonymous click handler.
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
  }

  private View viewPublish;

  private View viewLike;

  private View viewComment;

  private View viewShare;

  /**
   * With ButterKnife's Finder, a missing or wrongly typed view fails at bind time, and the error
   * message uses the description string.
   */
  public DynamicDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mEtComment = finder.findRequiredViewAsType(source, R.id.et_comment, "field 'mEtComment'", NoEmojiEditText.class);
    target.mTvCommentCount = finder.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'mTvCommentCount'", TextView.class);
    target.mTvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", TextView.class);
    target.mTvShareCount = finder.findRequiredViewAsType(source, R.id.tv_share_count, "field 'mTvShareCount'", TextView.class);
    target.mRvComment = finder.findRequiredViewAsType(source, R.id.rv_comment, "field 'mRvComment'", RecyclerView.class);
    target.mSrlComment = finder.findRequiredViewAsType(source, R.id.srl_comment, "field 'mSrlComment'", SmartRefreshLayout.class);
    target.mIvLike = finder.findRequiredViewAsType(source, R.id.iv_like, "field 'mIvLike'", ImageView.class);
    // tv_publish is both a field and a click target, so it is found once, cast for the field and
    // given a listener.
    view = finder.findRequiredView(source, R.id.tv_publish, "field 'mTvPublishComment' and method 'onViewClicked'");
    target.mTvPublishComment = finder.castView(view, R.id.tv_publish, "field 'mTvPublishComment'", TextView.class);
    viewPublish = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap on publish calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLlButtonParent = finder.findRequiredViewAsType(source, R.id.ll_button_parent, "field 'mLlButtonParent'", LinearLayout.class);
    target.mLlParent = finder.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    target.mRlComment = finder.findRequiredViewAsType(source, R.id.rl_comment, "field 'mRlComment'", RelativeLayout.class);
    // The like, comment and share containers are bound only for clicks; no activity field holds
    // them.
    view = finder.findRequiredView(source, R.id.cl_like, "method 'onViewClicked'");
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_comment, "method 'onViewClicked'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cl_share, "method 'onViewClicked'");
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }
}
