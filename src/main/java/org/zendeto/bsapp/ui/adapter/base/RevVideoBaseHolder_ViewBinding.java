/*
 * Looks up the required SampleVideo under source and assigns it to the holder's player field,
 * failing if the view is absent. unbind nulls that field and the target, so a second unbind
 * throws.
 */
package org.zendeto.bsapp.ui.adapter.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.widget.SampleVideo;

public class RevVideoBaseHolder_ViewBinding<T extends RevVideoBaseHolder> implements Unbinder {
  protected T target;

  public RevVideoBaseHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.gsyVideoPlayer = finder.findRequiredViewAsType(source, R.id.video_item_player, "field 'gsyVideoPlayer'", SampleVideo.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.gsyVideoPlayer = null;

    this.target = null;
  }
}
