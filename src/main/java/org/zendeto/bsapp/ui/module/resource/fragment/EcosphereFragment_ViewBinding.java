/*
 * Attaches EcosphereFragment's views and click handlers and detaches them again. The constructor
 * looks up each required view by id in the source, casts it where a type is needed, and stores it
 * in the fragment's field. It wires the notice view to onNoticeClicked and six entry views to
 * onViewClick. unbind clears the fragment fields and removes every listener this class set.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;

public class EcosphereFragment_ViewBinding<T extends EcosphereFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * The seven clicked views are kept here so that unbind can remove the listeners it installed.
   */
  private View noticeView;

  private View introView;

  private View academicView;

  private View associationView;

  private View memberView;

  private View squareView;

  private View friendsCircleView;

  /**
   * Each findRequiredView call names the field or method it serves. That text describes the view
   * in the error raised when the id cannot be found.
   */
  public EcosphereFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mBannerView = finder.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", MZBannerView.class);
    target.cv_banner = finder.findRequiredViewAsType(source, R.id.cv_banner, "field 'cv_banner'", CardView.class);
    View view;
    // The notice view is both a bound field and a click target, so it is found once and then cast
    // to TextView.
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'mTvNotice' and method 'onNoticeClicked'");
    target.mTvNotice = finder.castView(view, R.id.tv_notice, "field 'mTvNotice'", TextView.class);
    noticeView = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so each handler runs at most once per
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoticeClicked();
      }
    });
    target.tl_title = finder.findRequiredViewAsType(source, R.id.tl_title, "field 'tl_title'", TabLayout.class);
    target.vp_content = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
    target.v_divide = finder.findRequiredView(source, R.id.v_divide, "field 'v_divide'");
    target.mStatusBarFix = finder.findRequiredView(source, R.id.status_bar_fix, "field 'mStatusBarFix'");
    // The six entry views all call the same onViewClick with the clicked view. That method then
    // switches on the view's id.
    view = finder.findRequiredView(source, R.id.tv_intro, "method 'onViewClick'");
    introView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_academic, "method 'onViewClick'");
    academicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_association, "method 'onViewClick'");
    associationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_member, "method 'onViewClick'");
    memberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_square, "method 'onViewClick'");
    squareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_friends_circle, "method 'onViewClick'");
    friendsCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  /**
   * target is copied to a local before super.unbind(), so the fields below are cleared on that
   * reference whatever the base class resets.
   */
  @Override
  public void unbind() {
    T target = this.target;
    super.unbind();

    target.mBannerView = null;
    target.cv_banner = null;
    target.mTvNotice = null;
    target.tl_title = null;
    target.vp_content = null;
    target.v_divide = null;
    target.mStatusBarFix = null;

    // Removing each listener drops the anonymous classes' hold on the fragment after unbinding.
    noticeView.setOnClickListener(null);
    noticeView = null;
    introView.setOnClickListener(null);
    introView = null;
    academicView.setOnClickListener(null);
    academicView = null;
    associationView.setOnClickListener(null);
    associationView = null;
    memberView.setOnClickListener(null);
    memberView = null;
    squareView.setOnClickListener(null);
    squareView = null;
    friendsCircleView.setOnClickListener(null);
    friendsCircleView = null;
  }
}
