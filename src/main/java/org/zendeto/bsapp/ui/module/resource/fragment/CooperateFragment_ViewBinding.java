/*
 * Binds CooperateFragment's view for Butter Knife: the constructor runs the base binding first,
 * then assigns mRgContainer. unbind undoes the base binding and clears the field.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.widget.RadioGroup;

import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class CooperateFragment_ViewBinding<T extends CooperateFragment> extends BaseFragment_ViewBinding<T> {

    public CooperateFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // Required lookup: Butter Knife throws if rg_container is missing or is not a RadioGroup.
        target.mRgContainer = finder.findRequiredViewAsType(source, R.id.rg_container, "field 'mRgContainer'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mRgContainer = null;
    }
}
