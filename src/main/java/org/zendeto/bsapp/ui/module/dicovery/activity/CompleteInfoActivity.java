/*
 * Form for a student's personal info for one grade. initViews reads the "has_complete_info" and
 * "grade_id" extras and builds a DynamicFieldAdapter with a fixed list of field definitions. It
 * then passes that adapter to CompleteInfoPresenter.getStudentInfo. Pressing save hands the grade
 * id and the same adapter to validateAndSave. On success, successSave marks the grade as filled in
 * the cached user info, stores it, and finishes with RESULT_OK.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.adapter.common.DynamicFieldAdapter;
import org.zendeto.bsapp.ui.adapter.common.DynamicFieldConstant;
import org.zendeto.bsapp.ui.adapter.item.DynamicFieldItem;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dicovery.presenter.CompleteInfoPresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.ICompleteInfoView;
import org.zendeto.bsapp.util.DividerItemDecoration;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 功能：学员个人信息完善
 */

public class CompleteInfoActivity extends BaseToolbarActivity<CompleteInfoPresenter> implements ICompleteInfoView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.btn_save)
    Button mBtnSave;
    /**
     * Shared with the presenter for both loading and saving, so it must exist before
     * getStudentInfo or validateAndSave is called.
     */
    private DynamicFieldAdapter mDynamicFieldAdapter;
    /**
     * Two different checks read this value. The save button shows only for "N", and fields are
     * editable unless it is "Y". A missing extra (null) therefore hides the button but leaves the
     * fields editable.
     */
    private String mHasCompleteInfo;
    private String mGradeId;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.fill_out_user_info));
        setLeftMenu(R.drawable.common_back, new BaseToolbarActivity.OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected CompleteInfoPresenter createPresenter() {
        return new CompleteInfoPresenter(this);
    }

    @Override
    protected void initViews() {
        Intent data = getIntent();
        mHasCompleteInfo = data.getStringExtra("has_complete_info");
        mGradeId = data.getStringExtra("grade_id");
        mBtnSave.setVisibility("N".equals(mHasCompleteInfo) ? View.VISIBLE : View.GONE);
        setDynamicData();
        // Must follow setDynamicData, which creates mDynamicFieldAdapter; called earlier, it would
        // receive null.
        mPresenter.getStudentInfo(mDynamicFieldAdapter);

    }

    private void setDynamicData() {
        mRvList.setHasFixedSize(true);
        mRvList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvList.addItemDecoration(new DividerItemDecoration(this, 0, getResources().getDimensionPixelOffset(R.dimen.px_1), getResources().getColor(R.color.divide)));
        // Copies the layout ids into an array in the iteration order of the values collection; the
        // array is sized from that same collection.
        int[] layouts = new int[DynamicFieldConstant.DYNAMTIC_LAYOUT.values().size()];
        int index = 0;
        for (int value : DynamicFieldConstant.DYNAMTIC_LAYOUT.values()) {
            layouts[index++] = value;
        }
        // 已完善信息后字段不可再编辑
        boolean canEdit = !"Y".equals(mHasCompleteInfo);
        // The field list is not passed here; it is supplied below through setData.
        mDynamicFieldAdapter = new DynamicFieldAdapter(this, null, layouts);
        mRvList.setAdapter(mDynamicFieldAdapter);
        List<DynamicFieldItem> dataList = new ArrayList<>();
        // Name and mobile are always passed false for editing, whatever canEdit is.
        dataList.add(new DynamicFieldItem("LABEL", "name", "姓名", false, true));
        dataList.add(new DynamicFieldItem("RADIO", "sex", "性别", canEdit, true));
        dataList.add(new DynamicFieldItem("RADIO", "position", "现任职位", canEdit, true));
        dataList.add(new DynamicFieldItem("LABEL", "mobile", "联系电话", false, true));
        dataList.add(new DynamicFieldItem("PHONE", "mobile1", "备用电话", canEdit, false, 32));
        dataList.add(new DynamicFieldItem("INPUT", "wechat", "微信", canEdit, true, 100));
        dataList.add(new DynamicFieldItem("RADIO", "shirtSize", "衣服尺码", canEdit, true));
        dataList.add(new DynamicFieldItem("RADIO", "province", "籍贯", canEdit, true));
        dataList.add(new DynamicFieldItem("INPUT", "identityName", "身份证名称", canEdit, true, 32));
        dataList.add(new DynamicFieldItem("INPUT", "identity", "身份证号码", canEdit, true, 18));
        dataList.add(new DynamicFieldItem("DATE", "birthday", "出生日期", canEdit, true));
        dataList.add(new DynamicFieldItem("RADIO", "education", "学历", canEdit, true));
        dataList.add(new DynamicFieldItem("RADIO", "married", "婚姻状况", canEdit, true));
        dataList.add(new DynamicFieldItem("INPUT", "childrenDetail", "子女性别和年龄", canEdit, true, 100));
        dataList.add(new DynamicFieldItem("INPUT", "contactor", "紧急联络人", canEdit, true, 32));
        dataList.add(new DynamicFieldItem("PHONE", "contactorPhone", "紧急联络人电话", canEdit, true, 20));
        dataList.add(new DynamicFieldItem("INPUT", "taboo", "个人禁忌", canEdit, true, 100));
        dataList.add(new DynamicFieldItem("CHECKBOX", "hobby", "个人爱好", canEdit, true, 32));
        dataList.add(new DynamicFieldItem("TEXTAREA", "resources", "您拥有哪些资源可以与同学分享", canEdit, true, 200));
        dataList.add(new DynamicFieldItem("TEXTAREA", "needResources", "您希望在示例学院获得什么资源", canEdit, true, 200));
        dataList.add(new DynamicFieldItem("CHECKBOX", "intentionProject", "个人感兴趣项目", canEdit, true));
        dataList.add(new DynamicFieldItem("INPUT", "companyName", "企业名称", canEdit, true, 100));
        // This key holds two comma-separated field keys for a two-level industry choice.
        dataList.add(new DynamicFieldItem("SECONDSELECT", "industryLevel1,industryLevel2", "所属行业", canEdit, true));
        dataList.add(new DynamicFieldItem("RADIO", "size", "企业人数", canEdit, true));
        dataList.add(new DynamicFieldItem("RADIO", "saleAmount", "年营业额", canEdit, true));
        dataList.add(new DynamicFieldItem("INPUT", "products", "主营产品", canEdit, true, 100));
        dataList.add(new DynamicFieldItem("RADIO", "establishmentPeriod", "公司成立年限", canEdit, true));
        dataList.add(new DynamicFieldItem("TEXTAREA", "companyAddress", "公司详细地址", canEdit, true, 200));
        dataList.add(new DynamicFieldItem("RADIO", "hasJoinClub", "是否已加入商协会", canEdit, true));
        dataList.add(new DynamicFieldItem("INPUT", "clubName", "商协会名称", canEdit, true, 100));
        dataList.add(new DynamicFieldItem("INPUT", "clubPostion", "商协会职位", canEdit, true));
        dataList.add(new DynamicFieldItem("CHECKBOX", "teamIntentionProject", "团队意向项目", canEdit, true));
        mDynamicFieldAdapter.setData(dataList);
    }

    @Override
    public void successSave() {
        // Only the first grade whose id equals mGradeId is flagged "Y". If none matches, nothing
        // is flagged, but the user info is still saved and the screen still finishes.
        List<UserEntity.GradeVO> gradeList = UserManager.instance.getUserInfo().getGradeList();
        for (UserEntity.GradeVO gradeVO : gradeList) {
            if (mGradeId.equals(gradeVO.getGradeId())) {
                gradeVO.setHasFillInf("Y");
                break;
            }
        }
        // Writes back the user info object just modified, so the "Y" flag is kept beyond this
        // screen.
        UserManager.instance.saveUserInfo(UserManager.instance.getUserInfo());
        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_save)
    public void onViewClicked() {
        // A missing grade id makes the button do nothing, with no message to the user.
        if (ValidationUtil.isEmpty(mGradeId)) {
            return;
        }
        mPresenter.validateAndSave(mGradeId, this, mDynamicFieldAdapter);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_complete_info;
    }
}
