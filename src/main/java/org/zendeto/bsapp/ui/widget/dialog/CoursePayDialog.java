/*
 * Dialog shown full width at the screen bottom that displays a course's price, coupon state and
 * total, opens a coupon picker and reports a pay tap to a listener. onCreate binds the views and
 * fills price and total from the entity's discount price. Then, when the entity's isDiscount is
 * "Y", it applies the stored useFreeCoupon flag through setFreeCoupon, which callers may also use
 * later to switch the total. The entity must be set before onCreate, which calls its getters with
 * no null check.
 */
package org.zendeto.bsapp.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.study.CourseVideoInfoEntity;
import org.zendeto.bsapp.ui.module.study.activity.UseCourseCouponActivity;
import org.zendeto.bsapp.util.IntentUtil;

public class CoursePayDialog extends Dialog {

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_discount_price)
    TextView tv_discount_price;

    /**
     * Whether the free-order coupon is applied; it may be set before the views exist and is read
     * again in onCreate and on a pay tap.
     */
    private boolean useFreeCoupon = false;

    @BindView(R.id.tv_total)
    TextView tv_total;

    private OnClickListener mOnClickListener;

    private CourseVideoInfoEntity mCourseVideoInfoEntity;

    private Activity mContext;

    public CoursePayDialog(Activity context, CourseVideoInfoEntity courseVideoInfoEntity) {
        super(context, R.style.dlg_style);
        // 设置宽度为屏宽、靠近屏幕底部。
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.mCourseVideoInfoEntity = courseVideoInfoEntity;
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_pay);
        ButterKnife.bind(this);
        // Price and total start out equal, both built by appending the raw discount price to ￥. No
        // fixed two-decimal format is applied here, unlike the ￥0.00 written for a free coupon.
        tv_price.setText("￥"+mCourseVideoInfoEntity.getLocal_DiscountPrice());
        tv_total.setText("合计：￥"+mCourseVideoInfoEntity.getLocal_DiscountPrice());
        // Any value other than exactly "Y", null included, counts as no coupon: the discount line
        // gets the no-coupon text in gray, and the stored flag is not applied.
        if(!"Y".equals(mCourseVideoInfoEntity.getIsDiscount())){
            tv_discount_price.setText("暂无可用优惠券");
            tv_discount_price.setTextColor(getContext().getResources().getColor(R.color.text_color_666));
        }else{
            setFreeCoupon(useFreeCoupon);
        }
    }

    /**
     * Only replaces the entity; the texts set in onCreate stay until setFreeCoupon rewrites the
     * total.
     */
    public void setCourseVideoInfoEntity(CourseVideoInfoEntity courseVideoInfoEntity) {
        this.mCourseVideoInfoEntity = courseVideoInfoEntity;
    }

    /**
     * Before the dialog is first shown only the flag is kept; onCreate shows it. With status true the
     * total reads "合计：￥0.00" whatever the price.
     */
    public void setFreeCoupon(boolean status){
        this.useFreeCoupon = status;
        if (tv_discount_price == null) {
            return;
        }
        if(status){
            tv_discount_price.setText("免单");
            tv_total.setText("合计：￥0.00");
        }else{
            tv_discount_price.setText("");
            tv_total.setText("合计：￥"+mCourseVideoInfoEntity.getLocal_DiscountPrice());
        }
    }

    @OnClick({R.id.tv_discount_price, R.id.btn_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_discount_price:
                // 使用优惠券
                if("Y".equals(mCourseVideoInfoEntity.getIsDiscount())) {
                    // Only when isDiscount is "Y" does a tap on the discount line call
                    // IntentUtil.showIntentWithCode. It passes this activity,
                    // UseCourseCouponActivity, code 280 and the course id under key course_id;
                    // otherwise the tap does nothing.
                    IntentUtil.showIntentWithCode(mContext, UseCourseCouponActivity.class, 280,
                            new String[]{"course_id"}, new String[]{mCourseVideoInfoEntity.getCourseId()});
                }
                break;
            case R.id.btn_pay:
                // Without a listener a pay tap has no effect, and in every case this dialog stays
                // open.
                if (mOnClickListener != null) {
                    if(useFreeCoupon){
                        mOnClickListener.onBuy(mCourseVideoInfoEntity.getLocal_DiscountPrice());
                    }else{
                        mOnClickListener.onBuy(0);
                    }
                }
                break;
        }
    }

    public void setClickListener(OnClickListener clickListener) {
        this.mOnClickListener = clickListener;
    }

    public interface OnClickListener {
        void onBuy(double amount);
    }
}
