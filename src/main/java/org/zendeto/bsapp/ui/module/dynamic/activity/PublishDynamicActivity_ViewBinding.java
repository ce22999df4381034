/*
 * Looks up the activity's content and link fields, image grid and publish button in the source,
 * assigns them to the activity and sends button clicks to onViewClicked. Unbind undoes each of
 * these steps.
 */
package org.zendeto.bsapp.ui.module.dynamic.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class PublishDynamicActivity_ViewBinding<T extends PublishDynamicActivity> extends BaseToolbarActivity_ViewBinding<T> {

  /**
   * Kept so that unbind can detach the click listener from the publish button.
   */
  private View view7f0900aa;
  public PublishDynamicActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", NoEmojiEditText.class);
    target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btn_republish, "field 'mBtnRepublish' and method 'onViewClicked'");
    target.mBtnRepublish = finder.castView(view, R.id.btn_republish, "field 'mBtnRepublish'", Button.class);
    view7f0900aa = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mEtLink = finder.findRequiredViewAsType(source, R.id.et_link, "field 'mEtLink'", NoEmojiEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    // The fields are nulled and the listener cleared, so the views and the button's listener no
    // longer point at the activity after unbinding.
    super.unbind();
    target.mEtContent = null;
    target.mRvImg = null;
    target.mBtnRepublish = null;
    target.mEtLink = null;

    view7f0900aa.setOnClickListener(null);
    view7f0900aa = null;

  }
}
