/*
 * Fills BusinessFragment's five view fields from the inflated layout and clears them again on
 * unbind.
 */
package org.zendeto.bsapp.ui.module.resource.fragment;

import android.widget.ViewFlipper;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Finder;

import com.google.android.material.tabs.TabLayout;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseFragment_ViewBinding;

public class BusinessFragment_ViewBinding<T extends BusinessFragment> extends BaseFragment_ViewBinding<T> {
    public BusinessFragment_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // Each lookup throws an exception naming the field when the id is missing or the view has
        // another type, so layout ids and field types must match.
        target.mVpContent = finder.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
        target.mTlTop = finder.findRequiredViewAsType(source, R.id.tl_top, "field 'mTlTop'", TabLayout.class);
        target.mRvMenu = finder.findRequiredViewAsType(source, R.id.rv_menu, "field 'mRvMenu'", RecyclerView.class);
        target.mVfNotice = finder.findRequiredViewAsType(source, R.id.vf_notice, "field 'mVfNotice'", ViewFlipper.class);
        target.mCvNotice = finder.findRequiredViewAsType(source, R.id.cv_notice, "field 'mCvNotice'", CardView.class);
    }

    @Override
    public void unbind() {
        // The target is captured before super.unbind runs. The fields are then nulled, so the
        // fragment keeps no views from a torn-down layout.
        BusinessFragment target = (BusinessFragment) this.target;
        super.unbind();
        target.mVpContent = null;
        target.mTlTop = null;
        target.mRvMenu = null;
        target.mVfNotice = null;
        target.mCvNotice = null;
    }
}
