/*
 * Dialog shown full width at the screen bottom that offers five sort orders for a course list.
 * Checking one reports a column name, a direction and the button's label to the listener set by
 * setClickListener, then closes the dialog. The layout is inflated and its buttons are bound in
 * onCreate, so the check handler only runs once the dialog has been created.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import org.zendeto.bsapp.R;

public class CourseOrderDialog extends Dialog {

    private OnClickListener mOnClickListener;

    public CourseOrderDialog(Context context) {
        super(context, R.style.dlg_style);
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        // The params are changed in place on the object that getAttributes returns, before the
        // window is first shown.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_order);
        ButterKnife.bind(this);
    }

    @OnCheckedChanged({R.id.rb_default, R.id.rb_new, R.id.rb_hot, R.id.rb_min_price, R.id.rb_max_price})
    public void onViewClicked(CompoundButton compoundButton, boolean isChecked) {
        // Calls with isChecked false are ignored, so only the button that turns checked reports
        // and dismisses.
        if (isChecked) {
            switch (compoundButton.getId()) {
                case R.id.rb_default:
                    if (mOnClickListener != null) {
                        // The default order sends null for both field and direction. Checking
                        // rb_min_price instead sends couinf.course_pay_amount with asc, so the
                        // listener receives a column and sort-keyword pair.
                        mOnClickListener.onOrderBy(null, null, compoundButton.getText().toString());
                    }
                    break;
                case R.id.rb_new:
                    if (mOnClickListener != null) {
                        mOnClickListener.onOrderBy("couinf.create_date", "desc", compoundButton.getText().toString());
                    }
                    break;
                case R.id.rb_hot:
                    if (mOnClickListener != null) {
                        mOnClickListener.onOrderBy("couinf.course_watch_count", "desc", compoundButton.getText().toString());
                    }
                    break;
                case R.id.rb_min_price:
                    if (mOnClickListener != null) {
                        mOnClickListener.onOrderBy("couinf.course_pay_amount", "asc", compoundButton.getText().toString());
                    }
                    break;
                case R.id.rb_max_price:
                    if (mOnClickListener != null) {
                        mOnClickListener.onOrderBy("couinf.course_pay_amount", "desc", compoundButton.getText().toString());
                    }
                    break;
            }
            // Dismisses even when no listener is set, and the choice is then lost.
            dismiss();
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.mOnClickListener = clickListener;
    }

    public interface OnClickListener {
        /**
         * field and order are null for the default choice; value is the checked button's label
         * text.
         */
        void onOrderBy(String field, String order, String value);
    }
}
