/*
 * Connects the detail list screen's tab strip and pager to the activity's fields and makes the
 * back image call onBack. The back view is stored so unbind can detach its listener after it
 * clears the activity's fields.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class MineDetailListActivity_ViewBinding<T extends MineDetailListActivity> extends BaseActivity_ViewBinding<T> {

    private View ivBackView;

    public MineDetailListActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        View view;
        target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp_content = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", ViewPager.class);
        // Only a click handler is bound here; the activity has no field for this view.
        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        // The activity is copied before the base unbind so that the fields below can still be
        // cleared on it.
        T target = this.target;

        super.unbind();

        target.tab = null;
        target.vp_content = null;

        // Removing the listener drops the view's reference to the activity through the anonymous
        // listener.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
