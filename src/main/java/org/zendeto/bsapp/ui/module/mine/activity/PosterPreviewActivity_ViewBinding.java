/*
 * Butter Knife binding for PosterPreviewActivity. The constructor finds every annotated view by
 * id, assigns it to the activity's fields and routes the gallery, text-position and upload buttons
 * to onViewClicked. unbind reverses each step: it nulls those fields and removes the click
 * listeners. Any required view that is missing from the layout makes the finder fail during
 * binding rather than leaving a null field.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class PosterPreviewActivity_ViewBinding<T extends PosterPreviewActivity> extends BaseToolbarActivity_ViewBinding<T> {
  /**
   * Button views kept only so unbind can remove their click listeners.
   */
  private View btnUploadView;
  private View btnGalleryView;
  private View btnTextPosView;

  /**
   * Runs after the base binding has bound the toolbar views, so this class only handles views
   * declared in the activity.
   */
  public PosterPreviewActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mIvImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvCredit = finder.findRequiredViewAsType(source, R.id.tv_credit, "field 'mTvCredit'", TextView.class);
    target.mTvContri = finder.findRequiredViewAsType(source, R.id.tv_contri, "field 'mTvContri'", TextView.class);
    target.mLlCredit = finder.findRequiredViewAsType(source, R.id.ll_credit, "field 'mLlCredit'", LinearLayout.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mLlName = finder.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mTvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.mLlIndustry = finder.findRequiredViewAsType(source, R.id.ll_industry, "field 'mLlIndustry'", LinearLayout.class);
    target.mTvResource = finder.findRequiredViewAsType(source, R.id.tv_resource, "field 'mTvResource'", TextView.class);
    target.mLlProvideResource = finder.findRequiredViewAsType(source, R.id.ll_provide_resource, "field 'mLlProvideResource'", LinearLayout.class);
    // The upload button serves as both a field and a click target, so it is found once, cast for
    // the field and also given a listener.
    View view = finder.findRequiredView(source, R.id.btn_upload, "field 'mBtnUpload' and method 'onViewClicked'");
    target.mBtnUpload = finder.castView(view, R.id.btn_upload, "field 'mBtnUpload'", Button.class);
    btnUploadView = view;
    // Clicks pass through Butter Knife's debouncing listener, which filters rapid repeats before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvIndustryTitle = finder.findRequiredViewAsType(source, R.id.tv_industry_title, "field 'mTvIndustryTitle'", TextView.class);
    // Gallery and text-position buttons have no field in the activity; only their clicks are
    // bound.
    view = finder.findRequiredView(source, R.id.btn_gallery, "method 'onViewClicked'");
    btnGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_text_pos, "method 'onViewClicked'");
    btnTextPosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is captured before super.unbind() so its fields can still be cleared after the
    // base binding is released.
    PosterPreviewActivity target = this.target;
    super.unbind();

    target.mIvImg = null;
    target.mTvCredit = null;
    target.mTvContri = null;
    target.mLlCredit = null;
    target.mTvName = null;
    target.mTvCompany = null;
    target.mTvPosition = null;
    target.mLlName = null;
    target.mTvIndustry = null;
    target.mLlIndustry = null;
    target.mTvResource = null;
    target.mLlProvideResource = null;
    target.mBtnUpload = null;
    target.mTvIndustryTitle = null;

    // Listeners are removed so the released views no longer call back into the activity.
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    btnGalleryView.setOnClickListener(null);
    btnGalleryView = null;
    btnTextPosView.setOnClickListener(null);
    btnTextPosView = null;
  }
}
