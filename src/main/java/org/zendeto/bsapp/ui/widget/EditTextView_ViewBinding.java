/*
 * Assigns the title label and emoji-filtering edit field of an EditTextView by resource id when it
 * is constructed, and nulls both references and its own target on unbind.
 */
package org.zendeto.bsapp.ui.widget;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class EditTextView_ViewBinding<T extends EditTextView> implements Unbinder {
  protected T target;

  public EditTextView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mTvTitle = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", NoEmojiEditText.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mEtContent = null;

    this.target = null;
  }
}
