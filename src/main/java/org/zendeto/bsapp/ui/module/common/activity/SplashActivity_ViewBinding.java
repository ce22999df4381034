/*
 * Connects SplashActivity's view fields and click handlers to its layout. The constructor looks up
 * each required view by id, stores it on the target, and attaches debounced listeners that call
 * onClick, onClickAD and onCloseAd. unbind clears those fields and removes the listeners, so the
 * activity no longer holds its views.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.ScaleVideoView;

public class SplashActivity_ViewBinding<T extends SplashActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * These three views are kept only so that unbind can detach their click listeners.
   */
  private View viewInhomeBtn;

  private View viewRlAd;

  private View viewIvClose;

  public SplashActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    View view;
    // The description string names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.mViewpager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    target.mLl = finder.findRequiredViewAsType(source, R.id.ll, "field 'mLl'", LinearLayout.class);
    // The view is looked up once and then cast, so the same View instance gets both the field and
    // the click listener.
    view = finder.findRequiredView(source, R.id.inhome_btn, "field 'mInhomeBtn' and method 'onClick'");
    target.mInhomeBtn = finder.castView(view, R.id.inhome_btn, "field 'mInhomeBtn'", Button.class);
    viewInhomeBtn = view;
    // The debouncing listener drops rapid repeated clicks, so one tap on the enter button does not
    // start the flow twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRlStartup = finder.findRequiredViewAsType(source, R.id.rl_startup, "field 'mRlStartup'", RelativeLayout.class);
    target.mStatusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
    // Clicks anywhere on the advert container go to onClickAD.
    view = finder.findRequiredView(source, R.id.rl_ad, "field 'mRlAd' and method 'onClickAD'");
    target.mRlAd = finder.castView(view, R.id.rl_ad, "field 'mRlAd'", RelativeLayout.class);
    viewRlAd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAD();
      }
    });
    target.mIvAd = finder.findRequiredViewAsType(source, R.id.iv_ad, "field 'mIvAd'", ImageView.class);
    // The close icon has its own listener, which calls onCloseAd.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onCloseAd'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseAd();
      }
    });
    target.mVvAd = finder.findRequiredViewAsType(source, R.id.vv_ad, "field 'mVvAd'", ScaleVideoView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();
    // The target's view fields are nulled so the activity keeps no view references after
    // unbinding.
    target.mViewpager = null;
    target.mLl = null;
    target.mInhomeBtn = null;
    target.mRlStartup = null;
    target.mStatusBarFix = null;
    target.mRlAd = null;
    target.mIvAd = null;
    target.mIvClose = null;
    target.mVvAd = null;

    // Each listener is removed before its reference is dropped, so the views no longer reach the
    // activity through click callbacks.
    viewInhomeBtn.setOnClickListener(null);
    viewInhomeBtn = null;
    viewRlAd.setOnClickListener(null);
    viewRlAd = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
