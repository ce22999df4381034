/*
 * Bottom-anchored filter dialog. Its radio buttons set a course type and a price range, pass the
 * combined choice to OnClickListener.onFilt, and close the dialog. The three filter fields live on
 * the instance, so a price choice keeps the last course type, and the reverse, across showings of
 * the same dialog.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import org.zendeto.bsapp.R;

public class CourseFilterDialog extends Dialog {

    private OnClickListener mOnClickListener;
    /**
     * Null marks a value as unset. rb_free stores empty strings instead, which a listener can tell
     * apart from null.
     */
    private String courseType = null;
    private String startPrice = null;
    private String endPrice = null;

    public CourseFilterDialog(Context context) {
        super(context, R.style.dlg_style);
        Window window = this.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_filter);
        ButterKnife.bind(this);
    }

    @OnCheckedChanged({R.id.rb_all, R.id.rb_1_50, R.id.rb_51_100, R.id.rb_101_500, R.id.rb_501_1000,
            R.id.rb_1001_more, R.id.rb_free, R.id.rb_multi_course, R.id.rb_single_course})
    public void onViewClicked(CompoundButton compoundButton, boolean ischeck) {
        // Only the newly checked button acts. The unchecked event from the button it replaces is
        // ignored, so each selection produces one callback.
        if (ischeck) {
            switch (compoundButton.getId()) {
                case R.id.rb_all:
                    // rb_all resets only the course type; any price range picked earlier stays in
                    // place.
                    courseType = null;
                    break;
                case R.id.rb_1_50:
                    startPrice = "1";
                    endPrice = "50";
                    break;
                case R.id.rb_51_100:
                    startPrice = "51";
                    endPrice = "100";
                    break;
                case R.id.rb_101_500:
                    startPrice = "101";
                    endPrice = "500";
                    break;
                case R.id.rb_501_1000:
                    startPrice = "501";
                    endPrice = "1000";
                    break;
                case R.id.rb_1001_more:
                    // An open upper bound: startPrice is 1001 and endPrice stays null.
                    startPrice = "1001";
                    endPrice = null;
                    break;
                case R.id.rb_free:
                    startPrice = "";
                    endPrice = "";
                    break;
                case R.id.rb_single_course:
                    courseType = "单节课";
                    break;
                case R.id.rb_multi_course:
                    courseType = "系列课";
                    break;
                default:
                    break;
            }
            if (mOnClickListener != null) {
                mOnClickListener.onFilt(courseType, startPrice, endPrice);
            }
            // The dialog closes after every selection, even when no listener is set.
            dismiss();
        }

    }

    public void setClickListener(OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
    }

    public interface OnClickListener {
        void onFilt(String courseType, String startPrice, String endPrice);
    }

}
