/*
 * Loads one member's sign-up detail for an activity and starts payment for it, passing both
 * results to the view, and builds the price label. Both network calls go through the inherited
 * request with the session token from getToken and a BaseObserver bound to the same view. Each
 * success handler uses only the first element of the returned data list, and errors are only
 * logged. convertPayStr relies on the static setColor to tint the amount with the button_red color
 * resource.
 */
package org.zendeto.bsapp.ui.module.exercise.presenter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.PayEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseSignDetailEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseSignDetailView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class ExerciseSignDetailPresenter extends BasePresenter {

    private IExerciseSignDetailView mIExerciseSignDetailView;
    private final ExerciseApi mExerciseApi;

    public  ExerciseSignDetailPresenter(IExerciseSignDetailView iExerciseSignDetailView){
        super(iExerciseSignDetailView);
        this.mIExerciseSignDetailView = iExerciseSignDetailView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
    }

    /**
     * The API takes memberId before activityId, so the argument order here differs from the order
     * in the call below.
     */
    public void getSignUpDetail(String activityId, boolean isOpen, String memberId){
        request(mExerciseApi.getSignUpDetail(getToken(), memberId, activityId, isOpen),
                new BaseObserver<ResultEntity<ExerciseSignDetailEntity>>(mIExerciseSignDetailView) {

            @Override
            public void onSuccess(ResultEntity<ExerciseSignDetailEntity> resultEntity) {
                List<ExerciseSignDetailEntity> data = resultEntity.getData();
                // A null or empty data list returns without calling setSignUpDetail, so the view
                // keeps whatever it last showed.
                if(ValidationUtil.isEmpty(data)){
                    return;
                }
                ExerciseSignDetailEntity exerciseSignDetailEntity = data.get(0);
                mIExerciseSignDetailView.setSignUpDetail(exerciseSignDetailEntity);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(ExerciseDetailPresenter.class, "获取活动报名列表" + "error:" + error);
            }
        });
    }

    /**
     * Unlike getSignUpDetail, this call passes activityId before memberId to the API. Only the
     * first PayEntity reaches startWxPay, and an empty result starts no payment.
     */
    public void pay(String activityId, boolean isOpen, String memberId){
        request(mExerciseApi.pay(getToken(), activityId, isOpen, memberId),
                new BaseObserver<ResultEntity<PayEntity>>(mIExerciseSignDetailView) {

                    @Override
                    public void onSuccess(ResultEntity<PayEntity> resultEntity) {
                        List<PayEntity> data = resultEntity.getData();
                        if(ValidationUtil.isEmpty(data)){
                            return;
                        }
                        PayEntity payEntity = data.get(0);
                        mIExerciseSignDetailView.startWxPay(payEntity);
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(ExerciseDetailPresenter.class, "获取活动报名列表" + "error:" + error);
                    }
                });
    }

    /**
     * 转换支付金额显示文字，金额为0时显示免费
     */
    public String convertPayStr(Context context, double paySum) {
        String payStr = CommonUtil.formatDoubleNumber(paySum);
        // The comparison with 0 is exact, so only a true zero shows the free label and any small
        // non-zero amount takes the priced branch. The formatting above runs in both cases, but
        // only the priced branch uses it.
        if (paySum == 0) {
            String free = "免费";
            return setColor(context, free, 0, free.length()).toString();
        } else {
            payStr += "元";
            // The end index is length - 1 so the trailing unit character is not colored. For
            // example, if the formatted amount is "12.5", the text "12.5元" gets the span over
            // indexes 0 to 4, which covers just the digits.
            return setColor(context, payStr, 0, payStr.length() - 1).toString();
        }
    }

    /**
     * Wraps content in a SpannableStringBuilder and applies one foreground span in the button_red
     * resource color to the range from start up to end. Both indexes must lie within content, or
     * setSpan throws IndexOutOfBoundsException.
     */
    public static CharSequence setColor(Context context, String content, int start, int end) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(content);
        int color = context.getResources().getColor(R.color.button_red);
        ForegroundColorSpan span = new ForegroundColorSpan(color);
        // SPAN_EXCLUSIVE_INCLUSIVE extends the span over text inserted later at its end, but not
        // over text inserted at its start.
        spanBuilder.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spanBuilder;
    }
}
