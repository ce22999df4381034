/*
 * Wires PrivateMsgActivity's views to its fields: two RecyclerViews and the NoEmojiEditText are
 * looked up by id, and the send button gets a debouncing click listener that calls
 * onViewClicked(). unbind() undoes this by clearing those fields and the listener.
 */
package org.zendeto.bsapp.ui.module.message.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class PrivateMsgActivity_ViewBinding<T extends PrivateMsgActivity> extends BaseToolbarActivity_ViewBinding<T> {
    private View view2131296428;

    public PrivateMsgActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);

        target.mRvContact = finder.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvContact'", RecyclerView.class);
        target.mRvSelected = finder.findRequiredViewAsType(source, R.id.rv_selected, "field 'mRvSelected'", RecyclerView.class);
        target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", NoEmojiEditText.class);
        // The send button is kept in a field only so unbind() can detach its listener;
        // findRequiredView fails with an exception if the layout has no such view.
        view2131296428 = finder.findRequiredView(source, R.id.btn_send, "method 'onViewClicked'");
        view2131296428.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() so the activity's fields can still be cleared
        // after the base binding has unbound.
        PrivateMsgActivity target = (PrivateMsgActivity) this.target;

        super.unbind();

        target.mRvContact = null;
        target.mRvSelected = null;
        target.mEtContent = null;

        view2131296428.setOnClickListener(null);
        view2131296428 = null;
    }
}
