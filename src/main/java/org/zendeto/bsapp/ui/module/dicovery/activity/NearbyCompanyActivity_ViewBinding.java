/*
 * Binds the radio group into mRgContainer and wires the back button to onBackClick, on top of the
 * base activity binding; unbind clears both.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class NearbyCompanyActivity_ViewBinding<T extends NearbyCompanyActivity>
        extends BaseActivity_ViewBinding<T> {

    /**
     * Kept so that unbind can detach the click listener.
     */
    private View ivBack;

    public NearbyCompanyActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mRgContainer = finder.findRequiredViewAsType(source, R.id.rg_container, "field 'mRgContainer'", RadioGroup.class);

        ivBack = finder.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
        // ButterKnife's debouncing listener drops a click that comes right after another, so rapid
        // taps do not call onBackClick twice.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    public void unbind() {

        T target = this.target;
        super.unbind();

        target.mRgContainer = null;

        ivBack.setOnClickListener(null);
        ivBack = null;
    }
}
