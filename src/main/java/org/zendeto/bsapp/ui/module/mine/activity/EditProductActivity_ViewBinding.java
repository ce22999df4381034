/*
 * Binds the five views EditProductActivity uses (grid, description, link, agreement checkbox and
 * agreement text) after its base toolbar bindings, and clears them in unbind.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class EditProductActivity_ViewBinding<T extends EditProductActivity> extends BaseToolbarActivity_ViewBinding<T> {
  public EditProductActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each findRequiredViewAsType throws, naming the field, if its id is missing from the layout
    // or has another view type.
    target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mEtDesc = finder.findRequiredViewAsType(source, R.id.et_desc, "field 'mEtDesc'", NoEmojiEditText.class);
    target.mEtLink = finder.findRequiredViewAsType(source, R.id.et_link, "field 'mEtLink'", NoEmojiEditText.class);
    target.mCbAgree = finder.findRequiredViewAsType(source, R.id.cb_agree, "field 'mCbAgree'", CheckBox.class);
    target.mTvAgreement = finder.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before the base unbind, so its fields can still be nulled
    // afterwards.
    T target = this.target;
    super.unbind();

    target.mRvImg = null;
    target.mEtDesc = null;
    target.mEtLink = null;
    target.mCbAgree = null;
    target.mTvAgreement = null;
  }
}
