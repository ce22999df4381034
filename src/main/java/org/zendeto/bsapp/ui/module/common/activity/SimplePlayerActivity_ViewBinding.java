package org.zendeto.bsapp.ui.module.common.activity;

import butterknife.internal.Finder;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class SimplePlayerActivity_ViewBinding<T extends SimplePlayerActivity> extends BaseActivity_ViewBinding<T> {
  public SimplePlayerActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.videoPlayer = finder.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.videoPlayer = null;
  }
}
