/*
 * Connects an enterprise authentication screen to its layout. The constructor looks up seven
 * NoEmojiEditText inputs, an add image and a submit button by resource id, stores them in the
 * activity's fields, and wires both clickable views to the activity's single onViewClicked(View)
 * handler. unbind() reverses each step by clearing the fields and detaching the listeners, so
 * after it the binding holds no views.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity_ViewBinding;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;

public class EnterpriseAuthActivity_ViewBinding<T extends EnterpriseAuthActivity> extends BaseToolbarActivity_ViewBinding<T> {

    /**
     * Kept only so unbind can remove the click listener; the activity itself gets the cast
     * ImageView through mIvAdd.
     */
    private View ivAddView;
    private View btnSubmitView;

    public EnterpriseAuthActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // Each lookup fails with an error naming the quoted field if the id is missing from the
        // layout or the view has another type, so layout changes must keep these ids and widget
        // types.
        target.mEtCompany = finder.findRequiredViewAsType(source, R.id.et_company, "field 'mEtCompany'", NoEmojiEditText.class);
        target.mEtName = finder.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", NoEmojiEditText.class);
        target.mEtIdNumber = finder.findRequiredViewAsType(source, R.id.et_id_number, "field 'mEtIdNumber'", NoEmojiEditText.class);
        target.mEtCompanySize = finder.findRequiredViewAsType(source, R.id.et_company_size, "field 'mEtCompanySize'", NoEmojiEditText.class);
        target.mEtAnnualSale = finder.findRequiredViewAsType(source, R.id.et_annual_sale, "field 'mEtAnnualSale'", NoEmojiEditText.class);
        target.mEtLegalPerson = finder.findRequiredViewAsType(source, R.id.et_legal_person, "field 'mEtLegalPerson'", NoEmojiEditText.class);
        target.mEtCreditCode = finder.findRequiredViewAsType(source, R.id.et_credit_code, "field 'mEtCreditCode'", NoEmojiEditText.class);
        // This one view backs both a field and a click handler, which is why the description used
        // in the error message names both.
        View view = finder.findRequiredView(source, R.id.iv_add, "field 'mIvAdd' and method 'onViewClicked'");
        target.mIvAdd = finder.castView(view, R.id.iv_add, "field 'mIvAdd'", ImageView.class);
        ivAddView = view;
        // The debouncing listener drops a tap that arrives while an earlier one is still being
        // dispatched, so a fast double tap calls onViewClicked once; the view is passed so the
        // shared handler can tell the add image from the submit button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'onViewClicked'");
        target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'", Button.class);
        btnSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local before super.unbind() so the clearing below still
        // reaches the same activity, whatever the parent does with its own reference.
        T target = this.target;
        super.unbind();
        target.mEtCompany = null;
        target.mEtName = null;
        target.mEtIdNumber = null;
        target.mEtCompanySize = null;
        target.mEtAnnualSale = null;
        target.mEtLegalPerson = null;
        target.mEtCreditCode = null;
        target.mIvAdd = null;
        target.mBtnSubmit = null;
        ivAddView.setOnClickListener(null);
        ivAddView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
