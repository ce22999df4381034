/*
 * Fills in the tab bar and view pager fields of LetterRecordListActivity from their resource ids
 * after the parent binding has run, and clears them in unbind.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class LetterRecordListActivity_ViewBinding<T extends LetterRecordListActivity> extends BaseToolbarActivity_ViewBinding<T> {
    public LetterRecordListActivity_ViewBinding(T target,
                                                Finder finder, Object source) {
        super(target, finder, source);

        target.mTlTitle = finder.findRequiredViewAsType(source, R.id.tl_title, "field 'mTlTitle'", TabLayout.class);
        target.mVpDetail = finder.findRequiredViewAsType(source, R.id.vp_detail, "field 'mVpDetail'", ViewPager.class);
    }

    @Override
    public void unbind() {
        // Captured before super.unbind() so the two fields can still be cleared on the same
        // activity.
        T target = this.target;
        super.unbind();
        target.mTlTitle = null;
        target.mVpDetail = null;
    }
}
