/*
 * Connects the detail activity's layout to its fields and click handlers. The constructor runs the
 * base class binding, then looks up each view by id, stores it on the target and attaches click
 * listeners for the apply link and the enter button. unbind calls the base unbind first, then
 * clears the same fields and listeners.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.CornerImageView;

public class ResourceGroupDetailActivity_ViewBinding<T extends ResourceGroupDetailActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewTvApply;

  private View viewBtnEnter;

  public ResourceGroupDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each required lookup fails with the quoted description if the id is missing or the view has
    // another type, so layout mismatches surface at bind time.
    target.mIvCover = finder.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", CornerImageView.class);
    target.mTvAmount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'mTvAmount'", TextView.class);
    target.mTvIntro = finder.findRequiredViewAsType(source, R.id.tv_intro, "field 'mTvIntro'", TextView.class);
    target.mWvDetail = finder.findRequiredViewAsType(source, R.id.wv_detail, "field 'mWvDetail'", WebView.class);
    View view = finder.findRequiredView(source, R.id.tv_apply, "field 'mTvApply' and method 'onViewClicked'");
    target.mTvApply = finder.castView(view, R.id.tv_apply, "field 'mTvApply'", TextView.class);
    viewTvApply = view;
    // Debouncing listeners ignore further taps until the main loop has run once after the first,
    // so a quick double tap sends one presenter request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_enter, "field 'mBtnEnter' and method 'enter'");
    target.mBtnEnter = finder.castView(view, R.id.btn_enter, "field 'mBtnEnter'", Button.class);
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.enter();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is taken into a local before super.unbind runs, and the clears below use that
    // local.
    T target = this.target;

    super.unbind();

    target.mIvCover = null;
    target.mTvAmount = null;
    target.mTvIntro = null;
    target.mWvDetail = null;
    target.mTvApply = null;
    target.mBtnEnter = null;

    // Removing listeners drops the references that would let a detached view call back into the
    // finished activity.
    viewTvApply.setOnClickListener(null);
    viewTvApply = null;
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
