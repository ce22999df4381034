/*
 * Binds the TabLayout and RecyclerView from the layout into the activity's mTlGrade and mRvList
 * fields after the parent binding has run, and clears both fields again on unbind.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;

public class MyAllClassmateActivity_ViewBinding<T extends MyAllClassmateActivity>
        extends BaseToolbarActivity_ViewBinding<T> {

    public MyAllClassmateActivity_ViewBinding(T activity, Finder finder, Object source) {
        super(activity, finder, source);

        activity.mTlGrade = finder.findRequiredViewAsType(source, R.id.tl_grade, "field 'mTlGrade'", TabLayout.class);
        activity.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {

        // The target is held in a local so that the same activity's fields are nulled after
        // super.unbind() has run.
        T activity = target;
        super.unbind();

        activity.mTlGrade = null;
        activity.mRvList = null;
    }
}
