/*
 * Presenter for the sign-up form of an activity: it loads the activity detail and code lists,
 * submits the filled form, and builds the fixed profile fields of the form. Requests go through
 * the inherited request with a BaseObserver bound to the view, pass the first or whole result data
 * on success, and only log on error. addGroupFixField fills the list from the locally stored user
 * with a SELECT position field whose options are empty. A later getCodeValue result is meant to be
 * attached with setPositionValues, which matches on the same FIELD_POSITION constant, so the two
 * must keep using the same key.
 */
package org.zendeto.bsapp.ui.module.exercise.presenter;

import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.api.ExerciseApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.exercise.CustomizingCommonFieldEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseDetailEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseFillInfoView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * @desc 活动填写报名信息Presenter
 */
public class ExerciseFillInfoPresenter extends BasePresenter {

    private final ExerciseApi mExerciseApi;
    private IExerciseFillInfoView mIExerciseFillInfoView;

    /**
     * Keys stored as each field's form label; setPositionValues finds the position field by
     * FIELD_POSITION, so changing that value breaks the lookup.
     */
    private static final String FIELD_NAME = "contactName";
    private static final String FIELD_MOBILE = "contactMobile";
    private static final String FIELD_COMPANY = "companyName";
    private static final String FIELD_POSITION = "position";
    private static final String FIELD_INDUSTRY = "industry";

    public ExerciseFillInfoPresenter(IExerciseFillInfoView iExerciseFillInfoView) {
        super(iExerciseFillInfoView);
        mIExerciseFillInfoView = iExerciseFillInfoView;
        mExerciseApi = RetrofitHelper.create(ExerciseApi.class);
    }

    /**
     * @desc: 报名
     */
    public void signUp(String id, boolean isURlEncryption, HashMap<String, String> map,
            boolean isParamEncode) {
        // Only the first returned string is passed to signSuccessful; an empty list gives no
        // callback and an error is only logged.
        request(mExerciseApi.signUp(getToken(), id, isURlEncryption,
                map, isParamEncode), new BaseObserver(mIExerciseFillInfoView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<String> data = result.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mIExerciseFillInfoView.signSuccessful(data.get(0));
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(ExerciseFillInfoPresenter.class, "活动报名error:" + msg);
            }
        });
    }

    /**
     * Same flow as the detail screen: the first entry goes to setExerciseDetail, an empty list or
     * an error gives no view call.
     */
    public void getExerciseDetail(boolean isEncrypt, String id) {
        request(mExerciseApi.getExerciseDetail(getToken(), isEncrypt, id),
                new BaseObserver(mIExerciseFillInfoView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<ExerciseDetailEntity> data = result.getData();
                        if (!ValidationUtil.isEmpty(data)) {
                            mIExerciseFillInfoView.setExerciseDetail(data.get(0));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseFillInfoPresenter.class, "获取活动详情error:" + msg);
                    }
                });
    }

    public void getCodeValue(String code) {
        // The requested code is passed back with the values so the view can tell which list
        // arrived when several lookups are in flight.
        request(mCommonApi.getCodeValue(getToken(), code),
                new BaseObserver(mIExerciseFillInfoView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<String> data = result.getData();
                        if (ValidationUtil.isEmpty(data)) {
                            return;
                        }
                        mIExerciseFillInfoView.setCodeValues(code, data);
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(ExerciseFillInfoPresenter.class, "获取编码值error：" + msg);
                    }
                });
    }


    /**
     * add group field
     */
    public void addGroupFixField(List<CustomizingCommonFieldEntity> list) {
        // With no stored user the list is left unchanged and no fixed fields are added.
        UserEntity info = UserManager.instance.getUserInfo();
        if (info == null) {
            return;
        }
        // Appends five fields in display order; the phone field is read-only ("Y") while the
        // others stay editable ("N"). The position field uses type SELECT with null options until
        // setPositionValues fills them.
        addCustomField(list, "姓名", info.getName(), FIELD_NAME, "INPUT", "N", null);
        addCustomField(list, "手机号", info.getPhone(), FIELD_MOBILE, "INPUT", "Y", null);
        addCustomField(list, "公司名称", info.getCompanyName(), FIELD_COMPANY,
                "INPUT", "N", null);
        addCustomField(list, "职位", info.getCompanyPosition(), FIELD_POSITION,
                "SELECT", "N", null);
        addCustomField(list, "行业",
                StringUtils.showIndustry2(info.getIndustryOne(), info.getIndustryTwo()),
                FIELD_INDUSTRY, "INPUT", "N", null);
    }

    /**
     * add field
     */
    private void addCustomField(List<CustomizingCommonFieldEntity> list, String attributeLabel,
            String field, String label, String type, String readOnly, List<String> codeValues) {
        // Builds one required field and appends it to the caller's list. Note the argument order:
        // field becomes the user value and label becomes the form label. Each call appends, so
        // running addGroupFixField twice on one list duplicates every field.
        CustomizingCommonFieldEntity customizingCommonFieldEntity =
                new CustomizingCommonFieldEntity();
        customizingCommonFieldEntity.setAttributeLabel(attributeLabel);
        customizingCommonFieldEntity.setFormLabel(label);
        customizingCommonFieldEntity.setUserValue(field);
        customizingCommonFieldEntity.setAttributeType(type);
        customizingCommonFieldEntity.setReadOnly(readOnly);
        customizingCommonFieldEntity.setIsRequired("Y");
        customizingCommonFieldEntity.setCodeValues(codeValues);
        list.add(customizingCommonFieldEntity);
    }

    /**
     * set position
     */
    public void setPositionValues(List<CustomizingCommonFieldEntity> list, List<String> codeValue) {
        // Only the first entry whose form label equals FIELD_POSITION gets the values; if none
        // matches, the list is unchanged.
        for (CustomizingCommonFieldEntity entity : list) {
            if (FIELD_POSITION.equals(entity.getFormLabel())) {
                entity.setCodeValues(codeValue);
                break;
            }
        }
    }
}
