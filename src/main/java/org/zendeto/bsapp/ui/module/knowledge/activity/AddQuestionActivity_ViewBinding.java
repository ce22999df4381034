package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

/**
 * Required lookups throw if a view id is missing or has the wrong type.
 */
public class AddQuestionActivity_ViewBinding<T extends AddQuestionActivity> extends BaseToolbarActivity_ViewBinding<T> {

    private View btnSubmitView;

    public AddQuestionActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", NoEmojiEditText.class);
        target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
        View view;
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        // Debounced, so a fast double tap submits once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmit();
            }
        });
    }

    @Override
    public void unbind() {
        // Kept before super.unbind so the bound fields can still be nulled on it.
        T target = this.target;
        super.unbind();
        target.mEtContent = null;
        target.mRvImg = null;
        target.mBtnSubmit = null;

        // Detaching the listener drops the reference from the button back to the activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
