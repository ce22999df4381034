/*
 * Binds the WaveSideBar with id sb_list into mSbList, on top of the views the list base binding
 * sets, and nulls it on unbind.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseRvActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.WaveSideBar;

public class MyClassmateActivity_ViewBinding<T extends MyClassmateActivity>
        extends BaseRvActivity_ViewBinding<T> {

    public MyClassmateActivity_ViewBinding(T activity, Finder finder, Object source) {
        super(activity, finder, source);

        activity.mSbList = finder.findRequiredViewAsType(source, R.id.sb_list, "field 'mSbList'", WaveSideBar.class);
    }

    @Override
    public void unbind() {

        // The target is read first so that the field is cleared on the same activity after the
        // parent unbind.
        T activity = target;
        super.unbind();

        activity.mSbList = null;
    }
}
