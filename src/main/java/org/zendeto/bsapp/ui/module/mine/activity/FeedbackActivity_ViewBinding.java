/*
 * Looks up the feedback input for FeedbackActivity and routes taps on the submit button to its
 * no-argument onViewClicked; unbind clears the field and the listener.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseToolbarActivity_ViewBinding<T> {
    /**
     * The button is not stored on the activity; this reference exists only so unbind can detach
     * its listener.
     */
    private View btnSubmitView;

    public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mEtFeedback = finder.findRequiredViewAsType(source, R.id.et_feedback, "field 'mEtFeedback'", NoEmojiEditText.class);
        View view;
        view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        btnSubmitView = view;
        // Debounced, so a second tap that arrives before the first is dispatched does not submit
        // the same feedback twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        super.unbind();
        target.mEtFeedback = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
