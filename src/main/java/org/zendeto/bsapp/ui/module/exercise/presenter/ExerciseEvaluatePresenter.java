/*
 * Presenter for rating an activity and reading back an existing rating, tied to one
 * IExerciseEvaluateView. Both methods send an ExerciseApi call with the token from getToken
 * through the inherited request, using a BaseObserver bound to the view. A submit reports success
 * without reading the body. A lookup passes only the first returned evaluation, and both only log
 * on error.
 */
package org.zendeto.bsapp.ui.module.exercise.presenter;

import java.util.List;

import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseEvaluateEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseEvaluateView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @desc 活动评价Presenter
 */
public class ExerciseEvaluatePresenter extends BasePresenter {

    private final ExerciseApi mExerciseApi;
    private IExerciseEvaluateView mIExerciseEvaluateView;

    public ExerciseEvaluatePresenter(IExerciseEvaluateView mIExerciseEvaluateView) {
        super(mIExerciseEvaluateView);
        this.mIExerciseEvaluateView = mIExerciseEvaluateView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
    }

    /**
     * @desc: 活动评价
     * @params: id 活动编号，score 分值，content 评价内容
     */
    public void evaluate(String id, float score, String content, boolean isURlEncryption) {
        // The score is sent as a float exactly as given; this method does no range check. Any
        // success response triggers evaluateSuccessful whatever the body holds.
        request(mExerciseApi.exerciseEvaluate(getToken(), id, score, content, isURlEncryption),
                new BaseObserver(mIExerciseEvaluateView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        mIExerciseEvaluateView.evaluateSuccessful();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseEvaluatePresenter.class, "活动评价error:" + msg);
                    }
                });
    }

    /**
     * @desc: 查询活动评价
     * @params: id 活动编号
     */
    public void getEvaluate(String id) {
        request(mExerciseApi.getEvaluate(getToken(), id),
                new BaseObserver(mIExerciseEvaluateView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<ExerciseEvaluateEntity> data = result.getData();
                        // An empty list means the view gets no checkEvaluate call, so it keeps
                        // whatever state it had before the lookup.
                        if (ValidationUtil.isEmpty(data)) {
                            return;
                        }
                        // Only the first evaluation is used; any further entries are ignored.
                        mIExerciseEvaluateView.checkEvaluate(data.get(0));
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseEvaluatePresenter.class, "查询活动评价error:" + msg);
                    }
                });
    }
}
