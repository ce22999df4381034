/*
 * Connects a MineShopFragment to its inflated layout through Butter Knife. The constructor lets
 * the parent binding run first, then loads the avatar, name and phone views into the fragment's
 * fields. It also attaches debounced click listeners: taps on the address entry go to onAddress,
 * and taps on the five order entries go to onCheckOrder along with the tapped view. unbind undoes
 * all of this after the parent's unbind has run, so the fragment and this binding keep no view
 * references afterwards.
 */
package org.zendeto.bsapp.ui.module.shop.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.fragment.BaseToolbarFragment_ViewBinding;
import org.zendeto.bsapp.ui.widget.CircleImageView;

public class MineShopFragment_ViewBinding<T extends MineShopFragment> extends
        BaseToolbarFragment_ViewBinding<T> {
    /**
     * view1 to view6 keep the clickable views only so that unbind can reach them again to detach
     * their listeners.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;

    public MineShopFragment_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        // findRequiredViewAsType fails at bind time if the id is missing or the view has another
        // type, and the quoted field name appears in that error.
        target.mHeadImageView = finder.findRequiredViewAsType(source, R.id.civ_avatar,
                "field 'mHeadImageView'", CircleImageView.class);
        target.mTvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'",
                TextView.class);
        target.mTvPhone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'",
                TextView.class);
        view1 = finder.findRequiredView(source, R.id.tv_address, "method 'onAddress'");
        // Butter Knife's debouncing listener calls doClick instead of onClick and drops a click
        // that comes right after another, so a quick double tap opens a screen only once.
        view1.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onAddress();
            }
        });
        // This entry and the four status entries below share onCheckOrder. The view passed in is
        // the only thing that tells the shared handler which entry was tapped.
        view2 = finder.findRequiredView(source, R.id.tv_check_order, "method 'onCheckOrder'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckOrder(v);
            }
        });
        view3 = finder.findRequiredView(source, R.id.tv_need_pay, "method 'onCheckOrder'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckOrder(v);
            }
        });
        view4 = finder
                .findRequiredView(source, R.id.tv_need_transport, "method 'onCheckOrder'");
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckOrder(v);
            }
        });
        view5 = finder.findRequiredView(source, R.id.tv_need_receive, "method 'onCheckOrder'");
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckOrder(v);
            }
        });
        view6 = finder.findRequiredView(source, R.id.tv_order_finished, "method 'onCheckOrder'");
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCheckOrder(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before the parent's unbind runs, and the fields are
        // cleared through that local.
        T target = this.target;

        super.unbind();

        target.mHeadImageView = null;
        target.mTvName = null;
        target.mTvPhone = null;
        // Each listener is removed before its reference is dropped, so a view that outlives the
        // binding no longer calls into the fragment.
        this.view1.setOnClickListener(null);
        this.view1 = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
        this.view5.setOnClickListener(null);
        this.view5 = null;
        this.view6.setOnClickListener(null);
        this.view6 = null;
    }
}
