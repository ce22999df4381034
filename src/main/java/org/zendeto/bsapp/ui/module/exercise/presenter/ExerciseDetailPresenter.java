/*
 * Presenter for the activity detail screen, holding the network calls and display helpers behind
 * one view. Each request method builds a call from the ExerciseApi proxy, or from the inherited
 * mCommonApi, with the token from getToken. It runs the call through the inherited request (or
 * request2) with a BaseObserver bound to the same view. On success it unwraps result.getData() and
 * hands the view either the first element or the whole list, and on error it only logs.
 * convertPayStr and setColor build a red-coloured price label, and showMapDialog wires a
 * route-choice dialog to the inherited route helpers.
 */
package org.zendeto.bsapp.ui.module.exercise.presenter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.exercise.DynamicInviteCardEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseDetailEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseDetailView;
import org.zendeto.bsapp.ui.widget.dialog.MapDialog;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @desc 活动详情Presenter
 */
public class ExerciseDetailPresenter extends BasePresenter {

    /**
     * Created once in the constructor through RetrofitHelper and shared by every request method of
     * this presenter.
     */
    private final ExerciseApi mExerciseApi;
    /**
     * The view is kept here with its own type so callbacks can call detail-specific methods; the
     * same object is also passed to super for the shared request plumbing.
     */
    private IExerciseDetailView mIExerciseDetailView;

    public ExerciseDetailPresenter(IExerciseDetailView IExerciseDetailView) {
        super(IExerciseDetailView);
        mIExerciseDetailView = IExerciseDetailView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
    }

    /**
     * @desc: 获取活动详情
     */
    public void getExerciseDetail(boolean isURlEncryption, String id) {
        // Only the first entry of the returned list is shown; when ValidationUtil.isEmpty reports
        // the list empty the view gets no call. Errors are only logged, so on failure the view
        // gets no detail callback from this method.
        request(mExerciseApi.getExerciseDetail(getToken(), isURlEncryption, id),
                new BaseObserver(mIExerciseDetailView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<ExerciseDetailEntity> data = result.getData();
                        if (!ValidationUtil.isEmpty(data)) {
                            mIExerciseDetailView.setExerciseDetail(data.get(0));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseDetailPresenter.class, "获取活动详情error:" + msg);
                    }
                });
    }

    /**
     * @desc: 校验信息完整性
     */
    public void validateInfo(String id, boolean isURlEncryption, boolean paramEncode) {
        request(mExerciseApi.validateInfo(getToken(), id, isURlEncryption, paramEncode),
                new BaseObserver(mIExerciseDetailView) {

                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<String> data = result.getData();
                        if (!ValidationUtil.isEmpty(data)) {
                            // String.valueOf makes the comparison on text whatever the element
                            // holds. A first value of "N" gives setSignUpResult(false, ""); any
                            // other value, e.g. "abc", gives setSignUpResult(true, "abc").
                            if ("N".equals(String.valueOf(data.get(0)))) {
                                mIExerciseDetailView.setSignUpResult(false, "");
                            } else {
                                mIExerciseDetailView.setSignUpResult(true, data.get(0));
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseDetailPresenter.class, "是否完善信息的校验error:" + msg);
                    }
                });
    }

    /**
     * @desc: 获取编码值
     */
    public void getCodeValue(String code) {
        // Uses mCommonApi, inherited rather than declared here; a non-empty list goes whole to
        // setCancleSignReasons, an empty one is dropped without a callback.
        request(mCommonApi.getCodeValue(getToken(), code),
                new BaseObserver(mIExerciseDetailView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<String> data = result.getData();
                        if (ValidationUtil.isEmpty(data)) {
                            return;
                        }

                        mIExerciseDetailView.setCancleSignReasons(data);
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseDetailPresenter.class, "获取编码值error：" + msg);
                    }
                });
    }

    /**
     * @desc: 获取活动报名列表
     */
    public void getSignUpList(String id, boolean isURlEncryption) {
        // The page argument is fixed at 1, so only that page is requested; the data is passed to
        // setSignList without an emptiness check, unlike the other methods here.
        request(mExerciseApi.getSignUpList(getToken(), id, isURlEncryption, 1),
                new BaseObserver(mIExerciseDetailView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List data = result.getData();
                        mIExerciseDetailView.setSignList(data);
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseDetailPresenter.class, "获取活动报名列表error:" + msg);
                    }
                });
    }

    /**
     * @desc: 取消活动报名
     */
    public void cancleSign(String id, String code, boolean isURlEncryption) {
        request(mExerciseApi.cancleSignUp(getToken(), id, code, isURlEncryption),
                new BaseObserver(mIExerciseDetailView) {

                    @Override
                    public void onSuccess(ResultEntity t) {
                        // The response body is ignored; any success response is reported to the
                        // view as a completed cancellation.
                        mIExerciseDetailView.cancleSignUpSuccessful();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseDetailPresenter.class, "取消活动报名error:" + msg);
                    }
                });
    }

    /**
     * @desc: 设置收费状态
     */
    public CharSequence convertPayStr(Context context, double activityCost) {
        // A cost of exactly 0 becomes "免费" coloured in full; any other cost is the formatted
        // number plus "元" with only the number coloured. If formatDoubleNumber gives "25.5", the
        // text is "25.5元" and the span covers indexes 0 to 4, leaving the unit uncoloured.
        String payStr = CommonUtil.formatDoubleNumber(activityCost);
        // Exact double comparison, so only a cost that is exactly zero counts as free.
        if (activityCost == 0) {
            payStr = "免费";
            return setColor(context, payStr, 0, payStr.length());
        }
        payStr += "元";
        // length() - 1 stops the span before the single appended unit character.
        return setColor(context, payStr, 0, payStr.length() - 1);
    }

    /**
     * 改变字体颜色
     */
    public static CharSequence setColor(Context context, String text, int start, int end) {
        // Static so it needs no presenter instance; end is exclusive, and setSpan throws if start
        // or end falls outside the text. SPAN_EXCLUSIVE_EXCLUSIVE means text inserted later at
        // either edge of the range does not take the colour.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources()
                .getColor(R.color.button_red)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * @desc: 获取邀请卡
     */
    public void getPoster(String id, boolean isURlEncryption) {
        request(mExerciseApi.getPoster(getToken(), id, isURlEncryption),
                new BaseObserver(mIExerciseDetailView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<DynamicInviteCardEntity> data = result.getData();
                        if (!ValidationUtil.isEmpty(data)) {
                            mIExerciseDetailView.setPoster(data.get(0));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseDetailPresenter.class, "获取邀请卡error:" + msg);
                    }
                });
    }

    /**
     * @desc: 记录活动分享
     */
    public void recordShare(String id) {
        // Goes through request2 with a BaseObserver given false as its second argument, and
        // success does nothing, so the caller gets no result and a failure is only logged.
        request2(mExerciseApi.shareRecord(getToken(), id),
                new BaseObserver(mIExerciseDetailView, false) {
                    @Override
                    public void onSuccess(ResultEntity t) {
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseDetailPresenter.class, "记录活动分享:" + msg);
                    }
                });
    }

    /**
     * Reuses the given dialog or creates one, so the caller must keep the returned instance to
     * reuse it next time. The listener is replaced on every call, so clicks use the coordinates
     * and address of the latest call. The two buttons dispatch to the inherited comBaiduRoute and
     * comMinimapRoute.
     */
    public MapDialog showMapDialog(MapDialog mapDialog, Context context, double eventLat,
            double eventLng, double myLat, double myLng, String address) {
        if (mapDialog == null) {
            mapDialog = new MapDialog(context);
        }
        mapDialog.show();
        mapDialog.setOnClickListener(new MapDialog.OnClickListener() {
            @Override
            public void onClickBaidu() {
                comBaiduRoute(context, eventLat, eventLng, myLat, myLng, address);
            }

            @Override
            public void onClickGaoDe() {
                comMinimapRoute(context, eventLat, eventLng, myLat, myLng, address);
            }


        });
        return mapDialog;
    }

    /**
     * @desc: 报名
     */
    public void signUp(String id, boolean isURlEncryption, HashMap<String, String> map,
            boolean isParamEncode) {
        // Sends the form map with both encryption flags; only the first returned string reaches
        // signSuccessful, and an empty list gives no callback.
        request(mExerciseApi.signUp(getToken(), id, isURlEncryption, map, isParamEncode),
                new BaseObserver(mIExerciseDetailView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<String> data = result.getData();
                        if (!ValidationUtil.isEmpty(data)) {
                            mIExerciseDetailView.signSuccessful(data.get(0));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseFillInfoPresenter.class, "活动报名error:" + msg);
                    }
                });
    }
}
