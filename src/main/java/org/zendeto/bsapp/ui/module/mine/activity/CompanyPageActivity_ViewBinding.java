/*
 * Binds CompanyPageActivity's logo, name, introduction, banner, web view and four section
 * containers to the activity's fields after the base toolbar binding. Each lookup goes through the
 * Finder, which fails if the id is missing or the view has another type. video_player is not bound
 * here, because the activity finds that view itself. unbind releases the base binding and then
 * nulls the same ten fields; there are no listeners to detach.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.banner.MZBannerView;

public class CompanyPageActivity_ViewBinding<T extends CompanyPageActivity> extends BaseToolbarActivity_ViewBinding<T> {
    public CompanyPageActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.iv_logo_bg = finder.findRequiredViewAsType(source,
                R.id.iv_logo_bg, "field 'iv_logo_bg'", ImageView.class);
        target.iv_logo = finder.findRequiredViewAsType(source,
                R.id.iv_logo, "field 'iv_logo'", ImageView.class);
        target.tv_company_name = finder.findRequiredViewAsType(source,
                R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
        target.tv_intro = finder.findRequiredViewAsType(source,
                R.id.tv_intro, "field 'tv_intro'", TextView.class);
        target.mBannerView = finder.findRequiredViewAsType(source,
                R.id.banner, "field 'mBannerView'", MZBannerView.class);
        target.wv_more= finder.findRequiredViewAsType(source,
                R.id.wv_more, "field 'wv_more'", WebView.class);

        // These containers are what setCompanyInfo hides when a section's data is empty.
        target.ll_intro= finder.findRequiredViewAsType(source,
                R.id.ll_intro, "field 'll_intro'", LinearLayout.class);
        target.ll_video= finder.findRequiredViewAsType(source,
                R.id.ll_video, "field 'll_video'", LinearLayout.class);
        target.ll_photo= finder.findRequiredViewAsType(source,
                R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
        target.ll_more= finder.findRequiredViewAsType(source,
                R.id.ll_more, "field 'll_more'", LinearLayout.class);

    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind so the fields can still be cleared through it
        // afterwards.
        T target = this.target;

        super.unbind();

        target.iv_logo_bg = null;
        target.iv_logo = null;
        target.tv_company_name = null;
        target.tv_intro = null;
        target.mBannerView = null;
        target.wv_more= null;

        target.ll_intro = null;
        target.ll_video = null;
        target.ll_photo = null;
        target.ll_more = null;

    }
}
