/*
 * Binds the history activity's radio group field and routes taps on the back view through a
 * debouncing listener to onClickBack. Both views are required. unbind clears the field and removes
 * the click listener.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseActivity_ViewBinding;

public class KnowledgeHistoryActivity_ViewBinding<T extends KnowledgeHistoryActivity>
        extends BaseActivity_ViewBinding<T> {

    private View ivBackView;


    public KnowledgeHistoryActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mRgContainer = finder
                .findRequiredViewAsType(source, R.id.rg_container, "field 'mRgContainer'",
                        RadioGroup.class);
        // The back view has no field; it is kept only so unbind can remove its listener.
        View view = finder.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBack();
            }
        });

    }

    /**
     * The target is read before the base class unbinds, and the fields are then cleared on it.
     */
    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mRgContainer = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;

    }


}
