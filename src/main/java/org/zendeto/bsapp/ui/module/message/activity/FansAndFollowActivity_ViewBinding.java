/*
 * Binds FansAndFollowActivity's radio button and radio group fields to their layout views, and
 * routes back-button clicks to onViewClicked through a debouncing listener. unbind runs the base
 * binding's own unbind, then reverses both.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvNoToolbarActivity_ViewBinding;

public class FansAndFollowActivity_ViewBinding<T extends FansAndFollowActivity> extends BaseRvNoToolbarActivity_ViewBinding<T> {
    /**
     * Kept so that unbind can detach the click listener from the back view.
     */
    private View view2131296907;

    public FansAndFollowActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // Each lookup is required, so a layout lacking any of these ids fails at bind time instead
        // of leaving a null field.
        target.mRbFans = finder.findRequiredViewAsType(source, R.id.rb_fans, "field 'mRbFans'", RadioButton.class);
        target.mRbFollow = finder.findRequiredViewAsType(source, R.id.rb_follow, "field 'mRbFollow'", RadioButton.class);
        target.mRgContainer = finder.findRequiredViewAsType(source, R.id.rg_container, "field 'mRgContainer'", RadioGroup.class);
        view2131296907 = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131296907.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Captured before super.unbind, so the clearing below does not depend on the inherited
        // target afterwards.
        FansAndFollowActivity target = this.target;

        super.unbind();

        target.mRbFans = null;
        target.mRbFollow = null;
        target.mRgContainer = null;
        view2131296907.setOnClickListener(null);
        view2131296907 = null;
    }
}
