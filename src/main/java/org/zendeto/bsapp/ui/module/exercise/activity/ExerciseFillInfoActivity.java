/*
 * Collects sign-up details for one exercise and submits them. The exercise detail comes from the
 * intent, or else the presenter fetches it by exercise id and delivers it to setExerciseDetail.
 * Both paths end in setDynamicData, which builds the adapter from a fixed head layout plus the
 * dynamic field layouts. Non-group activities show the form's own fields, while group activities
 * get the presenter's fixed fields and, through setCodeValues, a COMPANY_POSITION list. On submit,
 * required fields are checked and values are keyed by form label; signSuccessful opens the sign
 * detail screen, posts a paid or unpaid status event and closes.
 */
package org.zendeto.bsapp.ui.module.exercise.activity;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.exercise.CustomizingCommonFieldEntity;
import org.zendeto.bsapp.entity.exercise.ExerciseDetailEntity;
import org.zendeto.bsapp.eventbus.exercise.ExerciseSignStatusEvent;
import org.zendeto.bsapp.ui.adapter.exercise.ExerciseSignDynamicAdapter;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.exercise.presenter.ExerciseFillInfoPresenter;
import org.zendeto.bsapp.ui.module.exercise.util.ExerciseConstant;
import org.zendeto.bsapp.ui.module.exercise.view.IExerciseFillInfoView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;

public class ExerciseFillInfoActivity extends BaseToolbarActivity<ExerciseFillInfoPresenter> implements
        IExerciseFillInfoView {

    @BindView(R.id.rv_info)
    RecyclerView mRvInfo;
    @BindView(R.id.btn_sign)
    Button mBtnSign;
    private ExerciseSignDynamicAdapter mExerciseSignDynamicAdapter;
    private ExerciseDetailEntity mExerciseDetailEntity;
    private String mExerciseId;
    private boolean mFromErp;
    /**
     * Whether this sign-up also signs the user in; it is read from the intent and passed both to
     * the presenter and to the next screen.
     */
    private boolean mIsSignIn;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.fill_out_user_info));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected ExerciseFillInfoPresenter createPresenter() {
        return new ExerciseFillInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        Intent intent = getIntent();
        mExerciseDetailEntity = (ExerciseDetailEntity) intent.getSerializableExtra("exercise_detail");
        mExerciseId = intent.getStringExtra("exercise_id");
        mFromErp = intent.getBooleanExtra("exercise_from_erp", false);
        mIsSignIn = intent.getBooleanExtra("is_sign_and_sign_in", false);
        mBtnSign.setTag(R.id.last_click_time);
        mRvInfo.setHasFixedSize(true);
        mRvInfo.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvInfo.addItemDecoration(new DividerItemDecoration(this, 0,
                getResources().getDimensionPixelOffset(R.dimen.px_1), getResources().getColor(R.color.divide2)));
        // If the intent has no detail and no id, nothing loads and the adapter stays null, so the
        // sign button does nothing.
        if (mExerciseDetailEntity == null) {
            // 获取活动详情信息
            if (!StringUtils.isEmpty(mExerciseId)) {
                mPresenter.getExerciseDetail(mFromErp, mExerciseId);
            }
        } else {
            setDynamicData();
        }
    }

    @OnClick(R.id.btn_sign)
    public void onViewClicked() {
        // The click is ignored before the adapter exists, and also when AntiShakeUtils judges it
        // invalid for the 4000 ms interval on this button.
        if (mExerciseSignDynamicAdapter == null || AntiShakeUtils.isInvalidClick(mBtnSign, 4000L)) {
            return;
        }
        List<CustomizingCommonFieldEntity> fieldEntityList = mExerciseSignDynamicAdapter.getData();
        if (!ValidationUtil.isEmpty(fieldEntityList) && mExerciseDetailEntity != null && !StringUtils
                .isEmpty(mExerciseDetailEntity.getActivityId())) {
            HashMap<String, String> paramMap = new HashMap<>();
            for (CustomizingCommonFieldEntity commonFieldEntity : fieldEntityList) {
                // A field without a form label has no parameter key, so it is skipped and is
                // neither validated nor sent.
                if (ValidationUtil.isEmpty(commonFieldEntity.getFormLabel())) {
                    continue;
                }
                // A required field ('Y') with an empty user value stops the whole submit with a
                // toast naming that field; the first such field in list order is the one reported.
                if ("Y".equals(commonFieldEntity.getIsRequired()) && StringUtils
                        .isEmpty(commonFieldEntity.getUserValue())) {
                    ToastUtils.showShortCenterToast(this, commonFieldEntity.getAttributeLabel() + "不能为空!");
                    return;
                }
                paramMap.put(commonFieldEntity.getFormLabel(), commonFieldEntity.getUserValue());
            }
            mPresenter.signUp(mExerciseDetailEntity.getActivityId(), mFromErp, paramMap, mIsSignIn);
        }
    }

    @Override
    public void signSuccessful(String signId) {
        // 跳转到报名详情页面
        Intent intent = new Intent(this, ExerciseSignDetailActivity.class);
        intent.putExtra("exercise_sign_id", signId);
        intent.putExtra("exercise_show_success_tip", true);
        intent.putExtra("is_sign_and_sign_in", mIsSignIn);
        intent.putExtra("exercise_from_erp", mFromErp);
        // The next screen gets the exercise id from the loaded detail when there is one, and from
        // the intent's id otherwise.
        if (!ValidationUtil.isEmpty(mExerciseDetailEntity)) {
            intent.putExtra("exercise_id", mExerciseDetailEntity.getActivityId());
        } else {
            intent.putExtra("exercise_id", mExerciseId);
        }
        startActivity(intent);

        // 发送报名状态事件
        String signStatus = mExerciseDetailEntity.getActivityFee() > 0 ? "未付款" : "已付款";
        ExerciseSignStatusEvent event = new ExerciseSignStatusEvent();
        event.setSignStatus(signStatus);
        EventBus.getDefault().post(event);

        finish();
    }

    @Override
    public void setExerciseDetail(ExerciseDetailEntity exerciseDetailEntity) {
        this.mExerciseDetailEntity = exerciseDetailEntity;
        // 设置动态数据
        setDynamicData();
    }

    @Override
    public void setCodeValues(String code, List<String> codeValues) {
        // Only COMPANY_POSITION is handled, and other codes or an empty value list are ignored.
        // The presenter merges the values into the adapter's current fields, and then the list is
        // redrawn.
        switch (code) {
            case "COMPANY_POSITION":
                if (!ValidationUtil.isEmpty(codeValues)) {
                    mPresenter.setPositionValues(mExerciseSignDynamicAdapter.getData(), codeValues);
                    mExerciseSignDynamicAdapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void setDynamicData() {
        // 设置固定headView 和动态数据
        int[] layouts = new int[ExerciseConstant.DYNAMTIC_LAYOUT.values().size() + 1];
        layouts[0] = R.layout.item_exercise_fill_info_head;
        int index = 1;
        for (Integer layout : ExerciseConstant.DYNAMTIC_LAYOUT.values()) {
            layouts[index] = layout;
            index++;
        }
        mExerciseSignDynamicAdapter = new ExerciseSignDynamicAdapter(this, mExerciseDetailEntity, layouts);
        mRvInfo.setAdapter(mExerciseSignDynamicAdapter);

        // setData
        List<CustomizingCommonFieldEntity> data = new ArrayList<>();
        data.add(new CustomizingCommonFieldEntity()); //第一项为headView，不需要数据
        // isFromGroup picks where the fields come from: 'N' uses the custom form fields if there
        // are any, and 'Y' uses the presenter's fixed group fields. Any other value leaves only
        // the head row.
        if ("N".equals(mExerciseDetailEntity.getIsFromGroup())) {
            if (mExerciseDetailEntity.getCustomizingCommonForm() != null && !ValidationUtil
                    .isEmpty(mExerciseDetailEntity.getCustomizingCommonForm().getCustomizingCommonField())) {
                data.addAll(mExerciseDetailEntity.getCustomizingCommonForm().getCustomizingCommonField());
            }
        } else if ("Y".equals(mExerciseDetailEntity.getIsFromGroup())) {
            // 集团活动：获取职位选项并添加固定字段
            mPresenter.getCodeValue("COMPANY_POSITION");
            // The code values come back through setCodeValues, which reads the adapter created
            // above, so this request has to come after the adapter is created.
            mPresenter.addGroupFixField(data);
        }
        mExerciseSignDynamicAdapter.setData(data);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_exercise_fill_info;
    }

}
