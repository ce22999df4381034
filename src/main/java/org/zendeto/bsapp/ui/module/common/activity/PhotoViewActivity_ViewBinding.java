/*
 * Runs the base binding first, then looks up the pager and the progress bar by id, failing if
 * either view is missing or of the wrong type. unbind calls the base unbind before it clears both
 * fields of the captured target.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class PhotoViewActivity_ViewBinding<T extends PhotoViewActivity> extends BaseActivity_ViewBinding<T> {
  public PhotoViewActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mVpPhoto = finder.findRequiredViewAsType(source, R.id.vp_photo, "field 'mVpPhoto'", ViewPager.class);
    target.mPbProgress = finder.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.mVpPhoto = null;
    target.mPbProgress = null;
  }
}
