/*
 * Fills the activity's bound view fields from its layout and connects the container's clicks to
 * onViewClicked, then undoes both in unbind. The constructor looks up each view by id and reports
 * a missing one by naming the field in its message. The container view is kept in view7f090105 so
 * that unbind can remove its listener.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class MsgAssistantDetailActivity_ViewBinding<T extends MsgAssistantDetailActivity> extends BaseToolbarActivity_ViewBinding<T> {
  private View view7f090105;

  public MsgAssistantDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mTvMessageTitle = finder.findRequiredViewAsType(source, R.id.tv_message_title, "field 'mTvMessageTitle'", TextView.class);
    target.mTvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    // The container is looked up once and used for both the mClContainer field and the click
    // listener, as its message string names both.
    view = finder.findRequiredView(source, R.id.cl_container, "field 'mClContainer' and method 'onViewClicked'");
    target.mClContainer = finder.castView(view, R.id.cl_container, "field 'mClContainer'", ConstraintLayout.class);
    view7f090105 = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one has
    // been handled, so a fast double tap opens the target screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mWvDetail = finder.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", WebView.class);
    target.mIvMore = finder.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local before super.unbind(), so the fields below are cleared on
    // that copy whatever the base class does.
    T target = this.target;
    super.unbind();

    target.mTvMessageTitle = null;
    target.mTvContent = null;
    target.mClContainer = null;
    target.mWvDetail = null;
    target.mIvMore = null;

    // Removing the listener stops the container from holding a callback into the activity after
    // unbind.
    view7f090105.setOnClickListener(null);
    view7f090105 = null;
  }
}
