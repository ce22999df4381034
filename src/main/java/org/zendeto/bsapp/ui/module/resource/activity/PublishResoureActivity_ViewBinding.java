/*
 * Wires the views of a PublishResoureActivity into its fields and sends clicks on three views to
 * its onViewClicked method, then undoes all of that in unbind. The constructor finds each view by
 * resource id through the Finder, and a missing required view makes binding fail. It keeps the
 * three clickable views in its own fields so that their listeners can be cleared later. unbind
 * first lets the base binding release its part, then nulls the target's fields and detaches the
 * listeners.
 */
package org.zendeto.bsapp.ui.module.resource.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.FixedEditText;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.ui.widget.TagSelectView;

public class PublishResoureActivity_ViewBinding<T extends PublishResoureActivity> extends BaseActivity_ViewBinding<T> {

  /**
   * These hold the views that got listeners, because unbind must still reach them after the
   * target's fields are nulled; rl_keyword has no target field, so this is its only reference.
   */
  private View ivCancleView;
  private View btnRepublishView;
  private View rlKeywordView;

  public PublishResoureActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    view = finder.findRequiredView(source, R.id.iv_cancle, "field 'mIvCancle' and method 'onViewClicked'");
    target.mIvCancle = finder.castView(view, R.id.iv_cancle, "field 'mIvCancle'", ImageView.class);
    ivCancleView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not run onViewClicked twice. All three listeners call the same method, and the clicked view
    // passed in is the only thing that tells the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", FixedEditText.class);
    target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mTsvCity = finder.findRequiredViewAsType(source, R.id.tsv_city, "field 'mTsvCity'", TagSelectView.class);
    target.mTsvDate = finder.findRequiredViewAsType(source, R.id.tsv_date, "field 'mTsvDate'", TagSelectView.class);
    view = finder.findRequiredView(source, R.id.btn_republish, "field 'mBtnRepublish' and method 'onViewClicked'");
    target.mBtnRepublish = finder.castView(view, R.id.btn_republish, "field 'mBtnRepublish'", Button.class);
    btnRepublishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtPhone = finder.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", NoEmojiEditText.class);
    target.mRvKeyword = finder.findRequiredViewAsType(source, R.id.rv_keyword, "field 'mRvKeyword'", RecyclerView.class);
    target.mTvTip = finder.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    // rl_keyword is bound only for its click, which is why the description names a method and no
    // field.
    view = finder.findRequiredView(source, R.id.rl_keyword, "method 'onViewClicked'");
    rlKeywordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken before super.unbind so the fields below can still be cleared even if the
    // base class drops its own reference.
    T target = this.target;

    super.unbind();

    target.mIvCancle = null;
    target.mEtContent = null;
    target.mRvImg = null;
    target.mTsvCity = null;
    target.mTsvDate = null;
    target.mBtnRepublish = null;
    target.mEtPhone = null;
    target.mRvKeyword = null;
    target.mTvTip = null;

    // The listeners are removed because each anonymous listener captures the target activity and
    // would otherwise keep it reachable from the view.
    ivCancleView.setOnClickListener(null);
    ivCancleView = null;
    btnRepublishView.setOnClickListener(null);
    btnRepublishView = null;
    rlKeywordView.setOnClickListener(null);
    rlKeywordView = null;
  }
}
