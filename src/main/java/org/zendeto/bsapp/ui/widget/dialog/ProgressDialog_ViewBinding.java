/*
 * Looks up the progress bar, the percentage label and the message text in the source as required
 * views of the given types, and stores them in the ProgressDialog. unbind nulls those three
 * fields.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;

public class ProgressDialog_ViewBinding<T extends ProgressDialog> implements Unbinder {
  protected T target;

  public ProgressDialog_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mPbProgress = finder.findRequiredViewAsType(source, R.id.pb_version_progress, "field 'mPbProgress'", ProgressBar.class);
    target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.tv_text = finder.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPbProgress = null;
    target.mTvProgress = null;
    target.tv_text = null;

    this.target = null;
  }
}
