/*
 * Binds the list views of BaseRvNoToolbarActivity on top of the base activity binding. The
 * constructor fills the refresh container and RecyclerView fields, and unbind clears them after
 * the base binding has unbound.
 */
package org.zendeto.bsapp.ui.module.base.activity;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.zendeto.bsapp.R;

public class BaseRvNoToolbarActivity_ViewBinding<T extends BaseRvNoToolbarActivity> extends
        BaseActivity_ViewBinding<T> {

    public BaseRvNoToolbarActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // findRequiredViewAsType fails when srl_list or rv_list is missing or has another type, so
        // every layout for this activity must hold both.
        target.mSrlContainer = finder.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlContainer'",
                SmartRefreshLayout.class);
        target.mRvList = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'",
                RecyclerView.class);
    }

    @Override
    public void unbind() {
        BaseRvNoToolbarActivity target = (BaseRvNoToolbarActivity)this.target;

        super.unbind();
        target.mSrlContainer = null;
        target.mRvList = null;
    }
}
