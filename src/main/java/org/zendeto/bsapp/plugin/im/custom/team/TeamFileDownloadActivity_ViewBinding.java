/*
 * Binds the team-file download screen's views to the activity's fields and routes taps on the
 * start-download button and the pause icon to the activity's one onViewClicked handler. The
 * constructor runs the base toolbar binding first, then looks up each required view by id. unbind
 * reverses this: it clears the fields and detaches both listeners.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CornerImageView;

public class TeamFileDownloadActivity_ViewBinding<T extends TeamFileDownloadActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Holds the clickable start-download view, because unbind nulls the target's own field before it
   * removes this listener.
   */
  private View view1;
  private View view2;

  public TeamFileDownloadActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", CornerImageView.class);
    target.mTvFileName = finder.findRequiredViewAsType(source, R.id.tv_file_name, "field 'mTvFileName'", TextView.class);
    // The raw View is fetched first because the listener needs it. castView then gives the field
    // its Button type, and the description names both the field and the handler.
    view = finder.findRequiredView(source, R.id.tv_start_download, "field 'mTvStartDownload' and method 'onViewClicked'");
    target.mTvStartDownload = finder.castView(view, R.id.tv_start_download, "field 'mTvStartDownload'", Button.class);
    view1 = view;
    // ButterKnife's debouncing listener drops rapid repeat taps. Both views call the same handler,
    // which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPbProgress = finder.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.iv_pause, "field 'mIvPause' and method 'onViewClicked'");
    target.mIvPause = finder.castView(view, R.id.iv_pause, "field 'mIvPause'", ImageView.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvProgress = finder.findRequiredViewAsType(source, R.id.tv_progress, "field 'mTvProgress'", TextView.class);
    target.mClProgress = finder.findRequiredViewAsType(source, R.id.cl_progress, "field 'mClProgress'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // This reads the target into a local before super.unbind(), so the field clears below still
    // reach the activity whatever the base class does with its own reference.
    T target = this.target;

    super.unbind();

    target.mIvCover = null;
    target.mTvFileName = null;
    target.mTvStartDownload = null;
    target.mPbProgress = null;
    target.mIvPause = null;
    target.mTvProgress = null;
    target.mClProgress = null;

    // unbind must run only once, since view1 and view2 are null after this and a second call would
    // throw.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
