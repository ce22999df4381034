/*
 * Wires PosterFragment's annotated view fields and its upload click handler to the views found in
 * the source, and undoes that wiring on unbind. The constructor runs the base binding first, then
 * resolves each view by id. unbind clears the same fields and detaches the click listener held in
 * uploadView.
 */
package org.zendeto.bsapp.ui.module.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class PosterFragment_ViewBinding<T extends PosterFragment> extends BaseFragment_ViewBinding<T> {
  /**
   * Kept only so unbind can remove the click listener and drop the reference.
   */
  private View uploadView;

  public PosterFragment_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required: ButterKnife throws if the id is missing or the view is not of the
    // given type, and the quoted text names the field in that error.
    target.mIvImg = finder.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", ImageView.class);
    target.mTvCredit = finder.findRequiredViewAsType(source, R.id.tv_credit, "field 'mTvCredit'", TextView.class);
    target.mTvContri = finder.findRequiredViewAsType(source, R.id.tv_contri, "field 'mTvContri'", TextView.class);
    target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvCompany = finder.findRequiredViewAsType(source, R.id.tv_company, "field 'mTvCompany'", TextView.class);
    target.mTvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvIndustry = finder.findRequiredViewAsType(source, R.id.tv_industry, "field 'mTvIndustry'", TextView.class);
    target.mTvResource = finder.findRequiredViewAsType(source, R.id.tv_resource, "field 'mTvResource'", TextView.class);
    target.mIvCode = finder.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    target.mLlCredit = finder.findRequiredViewAsType(source, R.id.ll_credit, "field 'mLlCredit'", LinearLayout.class);
    target.mLlName = finder.findRequiredViewAsType(source, R.id.ll_name, "field 'mLlName'", LinearLayout.class);
    target.mLlIndustry = finder.findRequiredViewAsType(source, R.id.ll_industry, "field 'mLlIndustry'", LinearLayout.class);
    target.mLlProvideResource = finder.findRequiredViewAsType(source, R.id.ll_provide_resource, "field 'mLlProvideResource'", LinearLayout.class);
    target.mClContainer = finder.findRequiredViewAsType(source, R.id.cl_container, "field 'mClContainer'", ConstraintLayout.class);
    target.mTvIndustryTitle = finder.findRequiredViewAsType(source, R.id.tv_industry_title, "field 'mTvIndustryTitle'", TextView.class);
    View view;
    // The upload view is looked up once and used for both the field and the click handler, so the
    // description names the method as well.
    view = finder.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onViewClicked'");
    target.mTvUpload = finder.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    uploadView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, cutting duplicate launches of PosterPreviewActivity from a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind(), so the nulling below still reaches the fragment
    // whatever the base class does with its own reference.
    PosterFragment target = this.target;
    super.unbind();

    target.mIvImg = null;
    target.mTvCredit = null;
    target.mTvContri = null;
    target.mTvName = null;
    target.mTvCompany = null;
    target.mTvPosition = null;
    target.mTvIndustry = null;
    target.mTvResource = null;
    target.mIvCode = null;
    target.mLlCredit = null;
    target.mLlName = null;
    target.mLlIndustry = null;
    target.mLlProvideResource = null;
    target.mClContainer = null;
    target.mTvIndustryTitle = null;
    target.mTvUpload = null;

    // Detaching the listener stops the view from calling back into the fragment after unbind.
    uploadView.setOnClickListener(null);
    uploadView = null;
  }
}
