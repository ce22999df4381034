/*
 * Wires ChooseAddressActivity's layout views to the activity's fields after the base toolbar
 * binding runs, and sends taps on the current-position icon and the tv_cancle button to the
 * activity's onViewClicked. The constructor looks up each view by resource id through the Finder,
 * which fails if a required view is missing or has another type. It keeps the two clickable views
 * so unbind can detach their listeners. unbind must follow the constructor: it releases the base
 * binding, nulls every bound field and removes both click listeners.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.tencentmap.mapsdk.map.MapView;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class ChooseAddressActivity_ViewBinding<T extends ChooseAddressActivity> extends BaseToolbarActivity_ViewBinding<T> {
    /**
     * Holds the current-position view so unbind can remove its click listener; mTarget1 does the
     * same for the tv_cancle button.
     */
    private View mTarget;
    private View mTarget1;

    public ChooseAddressActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mMapView = finder.findRequiredViewAsType(source,
                R.id.map_view, "field 'mMapView'", MapView.class);
        target.mEtAddress = finder.findRequiredViewAsType(source,
                R.id.et_address, "field 'mEtAddress'", NoEmojiEditText.class);
        target.mIvCenter = finder.findRequiredViewAsType(source,
                R.id.iv_center, "field 'mIvCenter'", ImageView.class);
        View view;
        // The view is looked up once as a plain View and then cast, so the same reference serves
        // the field, the listener and mTarget; the description names both field and method for the
        // error message.
        view = finder.findRequiredView(source, R.id.iv_current_position,
                "field 'mIvCurrentPosition' and method 'onViewClicked'");
        target.mIvCurrentPosition = finder.castView(view, R.id.iv_current_position, "field 'mIvCurrentPosition'", ImageView.class);
        mTarget = view;
        // DebouncingOnClickListener ignores repeat taps that arrive before it re-enables itself on
        // the main thread, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRlSearch = finder.findRequiredViewAsType(source,
                R.id.rl_search, "field 'mRlSearch'", RelativeLayout.class);
        view = finder.findRequiredView(source, R.id.tv_cancle, "field 'mTvCancle' and method 'onViewClicked'");
        target.mTvCancle = finder.castView(view, R.id.tv_cancle, "field 'mTvCancle'", Button.class);
        mTarget1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mRvList = finder.findRequiredViewAsType(source,
                R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mSrlAddress = finder.findRequiredViewAsType(source,
                R.id.srl_address, "field 'mSrlAddress'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The target is kept in a local before super.unbind, so the fields below can still be
        // cleared through it once the base binding is released.
        T target = this.target;

        super.unbind();

        target.mMapView = null;
        target.mEtAddress = null;
        target.mIvCenter = null;
        target.mIvCurrentPosition = null;
        target.mRlSearch = null;
        target.mTvCancle = null;
        target.mRvList = null;
        target.mSrlAddress = null;
        // Detaching the anonymous listeners stops the views from holding a reference back to the
        // activity.
        mTarget.setOnClickListener(null);
        mTarget = null;
        mTarget1.setOnClickListener(null);
        mTarget1 = null;
    }
}
