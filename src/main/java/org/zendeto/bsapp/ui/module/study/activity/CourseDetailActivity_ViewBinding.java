/*
 * Connects CourseDetailActivity to its layout: the constructor looks up each required view, stores
 * it in the matching activity field, and attaches click listeners that call the activity's handler
 * methods. Each clickable view is also kept in a private field so unbind can remove its listener
 * later. unbind clears the activity's view fields and those listeners after the base binding's own
 * unbind.
 */
package org.zendeto.bsapp.ui.module.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;
import com.tencent.liteav.demo.play.SuperPlayerView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class CourseDetailActivity_ViewBinding<T extends CourseDetailActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Clickable views, held only so unbind can detach their listeners.
   */
  private View view2131297795;

  private View view2131297964;

  private View view2131297896;

  private View view2131296399;

  private View view2131296907;

  private View view2131296988;

  public CourseDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails with the quoted description when the view is missing or of
    // another type, so a layout mismatch shows up on the first bind.
    target.mSuperPlayerView = finder.findRequiredViewAsType(source, R.id.superVodPlayerView, "field 'mSuperPlayerView'", SuperPlayerView.class);
    target.tl_classify = finder.findRequiredViewAsType(source, R.id.tl_classify, "field 'tl_classify'", TabLayout.class);
    target.vp_bottom = finder.findRequiredViewAsType(source, R.id.vp_bottom, "field 'vp_bottom'", ViewPager.class);
    target.iv_cover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'iv_cover'", ImageView.class);
    View view;
    // btn_buy and tv_buy both call onBuy, so either one starts the same action for the current
    // courseStatus.
    view = finder.findRequiredView(source, R.id.btn_buy, "field 'btn_buy' and method 'onBuy'");
    target.btn_buy = finder.castView(view, R.id.btn_buy, "field 'btn_buy'", TextView.class);
    view2131296399 = view;
    // DebouncingOnClickListener drops clicks that follow another one too quickly, so a double tap
    // does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    target.ll_bottom = finder.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.tv_my_course, "field 'tv_my_course' and method 'onMyCourse'");
    target.tv_my_course = finder.castView(view, R.id.tv_my_course, "field 'tv_my_course'", TextView.class);
    view2131297964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyCourse();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_free, "field 'tv_free' and method 'onFree'");
    target.tv_free = finder.castView(view, R.id.tv_free, "field 'tv_free'", TextView.class);
    view2131297896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFree();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tv_buy' and method 'onBuy'");
    target.tv_buy = finder.castView(view, R.id.tv_buy, "field 'tv_buy'", TextView.class);
    view2131297795 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    target.rl_cover = finder.findRequiredViewAsType(source, R.id.rl_cover, "field 'rl_cover'", RelativeLayout.class);
    // The back and share icons have no activity field; only their listeners are bound.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_share, "method 'onShare'");
    view2131296988 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() so its fields can still be cleared
    // through it.
    T target = this.target;
    super.unbind();

    target.mSuperPlayerView = null;
    target.tl_classify = null;
    target.vp_bottom = null;
    target.iv_cover = null;
    target.btn_buy = null;
    target.ll_bottom = null;
    target.tv_my_course = null;
    target.tv_free = null;
    target.tv_buy = null;
    target.rl_cover = null;

    // Removing each listener stops these views from calling into the activity after unbinding.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131297964.setOnClickListener(null);
    view2131297964 = null;
    view2131297896.setOnClickListener(null);
    view2131297896 = null;
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
    view2131296988.setOnClickListener(null);
    view2131296988 = null;
  }
}
