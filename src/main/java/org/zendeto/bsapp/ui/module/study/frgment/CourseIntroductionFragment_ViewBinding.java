/*
 * Butter Knife binding for CourseIntroductionFragment. The constructor assigns the six view fields
 * from source after the base binding runs, and unbind sets them back to null so the fragment stops
 * holding those views.
 */
package org.zendeto.bsapp.ui.module.study.frgment;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class CourseIntroductionFragment_ViewBinding<T extends CourseIntroductionFragment> extends BaseFragment_ViewBinding<T> {

    public CourseIntroductionFragment_ViewBinding(T target, Finder finder, Object source) {
    	// The base binding runs first, so any fields it owns are set before this subclass's
    	// fields.
    	super(target, finder, source);
    	// findRequiredViewAsType fails if the id is missing from the layout or the view's class
    	// does not match, so the layout must contain all six views.
    	target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_price = finder.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.tv_old_price = finder.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
        target.tv_play_count = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tv_play_count'", TextView.class);
        target.tv_desc = finder.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
        target.wv_course_detail = finder.findRequiredViewAsType(source, R.id.wv_course_detail, "field 'wv_course_detail'", WebView.class);
    }

    @Override
    public void unbind() {
        // target is captured before super.unbind, so the fields can still be cleared if the base
        // class drops its own reference.
        CourseIntroductionFragment target = this.target;
        super.unbind();
        target.tv_title = null;
        target.tv_price = null;
        target.tv_old_price = null;
        target.tv_play_count = null;
        target.tv_desc = null;
        target.wv_course_detail = null;
    }
}
