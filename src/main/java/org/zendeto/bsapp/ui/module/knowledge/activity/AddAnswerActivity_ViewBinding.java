/*
 * Connects AddAnswerActivity's view fields to the layout and the submit button to onSubmit, and
 * undoes both on unbind. The constructor calls the base binding first, then looks up each required
 * view by id. A missing or wrongly typed view fails binding with the given field description.
 */
package org.zendeto.bsapp.ui.module.knowledge.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class AddAnswerActivity_ViewBinding<T extends AddAnswerActivity> extends BaseToolbarActivity_ViewBinding<T> {

    private View btnSubmitView;

    public AddAnswerActivity_ViewBinding(final T target, Finder finder, Object source) {
        super(target, finder, source);
        target.mEtContent = finder.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", NoEmojiEditText.class);
        target.mRvImg = finder.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
        View view;
        // The button is found once, cast into mBtnSubmit and kept in btnSubmitView, so unbind can
        // remove the click listener later.
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onSubmit'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        // Clicks go through a debouncing listener, so rapid repeat taps are filtered before
        // onSubmit runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubmit();
            }
        });
        target.mTvQuestionContent = finder.findRequiredViewAsType(source, R.id.tv_question_content, "field 'mTvQuestionContent'", TextView.class);
    }

    @Override
    public void unbind() {
        // target is copied to a local before super.unbind(), so the fields can still be nulled
        // whatever the base does to this.target.
        T target = this.target;
        super.unbind();
        target.mEtContent = null;
        target.mRvImg = null;
        target.mBtnSubmit = null;
        target.mTvQuestionContent = null;

        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
