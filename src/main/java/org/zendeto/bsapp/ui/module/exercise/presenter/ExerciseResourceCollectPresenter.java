/*
 * Presenter for the activity resource-collection form: it loads saved answers, merges them with
 * the local user profile, loads the city hierarchy and submits the form. getResourceCollect always
 * ends in fillLocalUserInfo, with the first server entry or with null when the list is empty or
 * the call fails. The view therefore gets a pre-filled form either way. Save and update share the
 * same success and failure callbacks, and failures are passed to the view as well as logged.
 */
package org.zendeto.bsapp.ui.module.exercise.presenter;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseCollectEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseJson4ObjObserver;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.JsonUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseResourceCollectView;
import org.zendeto.bsapp.ui.module.mine.presenter.UserEditPresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * @desc 资源收集Presenter
 */
public class ExerciseResourceCollectPresenter extends BasePresenter {

    private final ExerciseApi mExerciseApi;
    private IExerciseResourceCollectView mIExerciseResourceCollectView;

    public ExerciseResourceCollectPresenter(
            IExerciseResourceCollectView iExerciseResourceCollectView) {
        super(iExerciseResourceCollectView);
        mIExerciseResourceCollectView = iExerciseResourceCollectView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
    }

    /**
     * 获取资源收集
     */
    public void getResourceCollect(String id) {
        // Both the empty result and the error path still fill the form from the local profile, so
        // the view always gets a fillView call.
        request(mExerciseApi.getResourceCollect(getToken(), id),
                new BaseObserver(mIExerciseResourceCollectView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<ExerciseCollectEntity> data = result.getData();
                        if (ValidationUtil.isEmpty(data)) {
                            fillLocalUserInfo(null);
                            return;
                        }
                        ExerciseCollectEntity exerciseCollectEntity = data.get(0);
                        fillLocalUserInfo(exerciseCollectEntity);
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseEvaluatePresenter.class, "获取资源收集表error:" + msg);
                        fillLocalUserInfo(null);
                    }
                });
    }

    /**
     * Needs UserManager to hold user info, since userInfo is read without a null check. A null
     * entity is replaced by a new one so every field comes from the profile. The same entity
     * object is then passed to fillView.
     */
    private void fillLocalUserInfo(ExerciseCollectEntity entity) {
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (null == entity) {
            entity = new ExerciseCollectEntity();
        }
        // Each field is passed to ValidationUtil.replaceEmpty with the server value first and the
        // local profile value second.
        entity.setName(ValidationUtil.replaceEmpty(entity.getName(), userInfo.getName()));
        entity.setPhone(ValidationUtil.replaceEmpty(entity.getPhone(), userInfo.getPhone()));
        entity.setCompanyName(
                ValidationUtil.replaceEmpty(entity.getCompanyName(), userInfo.getCompanyName()));
        entity.setCompanyAddress(
                ValidationUtil.replaceEmpty(entity.getCompanyAddress(), userInfo.getAddress()));
        // Grade is built from the profile only when the entity has none: the grade names are
        // joined with commas, e.g. grades A, B, C give "A,B,C". With no grade list it becomes the
        // empty string.
        if (ValidationUtil.isEmpty(entity.getGrade())) {
            String gradeStr = "";
            if (userInfo.getGradeList() != null) {
                for (UserEntity.GradeVO gradeVO : userInfo.getGradeList()) {
                    if (userInfo.getGradeList().indexOf(gradeVO) == 0) {
                        gradeStr = gradeVO.getGradeName();
                    } else {
                        gradeStr += "," + gradeVO.getGradeName();
                    }
                }
            }
            entity.setGrade(gradeStr);
        }
        mIExerciseResourceCollectView.fillView(entity);
    }

    /**
     * 获取城市联动表
     */
    public void getCity() {
        // Requests the "ADDRESS_LEVEL" hierarchy through the inherited mCommonApi, using
        // BaseJson4ObjObserver instead of BaseObserver. The first returned string is converted by
        // JsonUtil.convert2SecondMap into a map from a key to its list of entries for setCity.
        request(mCommonApi.getLevelValue(getToken(), "ADDRESS_LEVEL"),
                new BaseJson4ObjObserver(mIExerciseResourceCollectView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<String> data = result.getData();
                        if (ValidationUtil.isEmpty(data)) {
                            return;
                        }
                        // Entries after the first are ignored; an empty list ends with no setCity
                        // call.
                        HashMap<String, List<String>> map = JsonUtil.convert2SecondMap(data.get(0));
                        mIExerciseResourceCollectView.setCity(map);
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(UserEditPresenter.class, "获取类型报错：error:" + msg);
                    }
                });
    }

    /**
     * 保存数据收集表单
     */
    public void saveResourceCollect(ExerciseCollectEntity exerciseCollectEntity) {
        // Unlike the other requests here, a failure is reported to the view through onSubmitFail
        // before it is logged, so the form can react to the error message.
        request(mExerciseApi.saveResourceCollect(getToken(), exerciseCollectEntity),
                new BaseObserver(mIExerciseResourceCollectView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        mIExerciseResourceCollectView.onSubmitSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        mIExerciseResourceCollectView.onSubmitFail(msg);
                        LogUtils.e(UserEditPresenter.class, "保存数据收集表单报错：error:" + msg);
                    }
                });

    }

    /**
     * 更新表单
     */
    public void updateResourceCollect(ExerciseCollectEntity exerciseCollectEntity) {
        // Uses the same onSubmitSuccess and onSubmitFail callbacks as saveResourceCollect, so the
        // view cannot tell from the callback whether a save or an update finished.
        request(mExerciseApi.updateResourceCollect(getToken(), exerciseCollectEntity),
                new BaseObserver(mIExerciseResourceCollectView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        mIExerciseResourceCollectView.onSubmitSuccess();
                    }

                    @Override
                    public void onError(String msg) {
                        mIExerciseResourceCollectView.onSubmitFail(msg);
                        LogUtils.e(UserEditPresenter.class, "更新数据收集表单报错：error:" + msg);
                    }
                });
    }
}
