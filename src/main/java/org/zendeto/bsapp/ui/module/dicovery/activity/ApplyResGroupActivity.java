/*
 * Form screen for applying to join a resource group. initViews takes the group from the launching
 * intent and the name and phone from the stored user, then asks the presenter for the MEMBER_SHIP
 * code value, which comes back through setCodeValues as the fee. Tapping the group row loads all
 * groups through the presenter, and setGroupList then opens a single-choice dialog whose chosen
 * index selects the group. The apply button passes the field values, the fee and the agreement
 * flag to the presenter. applySuccessful then opens the result screen in the unpaid state and
 * closes this one.
 */
package org.zendeto.bsapp.ui.module.dicovery.activity;

import android.text.InputType;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.dicovery.presenter.ApplyResGroupPresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IApplyResGroupView;
import org.zendeto.bsapp.ui.module.mine.activity.AgreementActivity;
import org.zendeto.bsapp.ui.widget.EditTextView;
import org.zendeto.bsapp.ui.widget.TextItemView;
import org.zendeto.bsapp.ui.widget.dialog.SingleChooseDialogView;
import org.zendeto.bsapp.util.IntentUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.dicovery.ResourceGroupVO;

/**
 * 申请加入资源群
 */
public class ApplyResGroupActivity extends BaseToolbarActivity<ApplyResGroupPresenter> implements IApplyResGroupView {

    @BindView(R.id.tiv_group_name)
    TextItemView mTivGroupName;
    @BindView(R.id.et_name)
    EditTextView mEtName;
    @BindView(R.id.et_phone)
    EditTextView mEtPhone;
    @BindView(R.id.et_industry)
    EditTextView mEtIndustry;
    @BindView(R.id.et_company)
    EditTextView mEtCompany;
    @BindView(R.id.et_email)
    EditTextView mEtEmail;
    @BindView(R.id.et_recommender_phone)
    EditTextView mEtRecommenderPhone;
    @BindView(R.id.tiv_fee)
    TextItemView mTivFee;
    @BindView(R.id.cb_agree)
    CheckBox mCbAgree;
    // 选中的行业群
    private ResourceGroupVO mResourceGroupVO;
    /**
     * Latest group list from setGroupList. The dialog's selected position indexes into it, so it
     * must stay in the same order as the names shown.
     */
    private List<ResourceGroupVO> mResourceGroupVOS;
    /**
     * Created on first use and reused for later group picks; onDestroy dismisses and drops it.
     */
    private SingleChooseDialogView mSingleChooseDialogView;
    /**
     * First MEMBER_SHIP code value. It stays null until setCodeValues gets a non-empty list, and
     * it is sent to the presenter as the annual fee as it stands.
     */
    private String mFee;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.apply_to_join_club));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected ApplyResGroupPresenter createPresenter() {
        return new ApplyResGroupPresenter(this);
    }

    @Override
    protected void initViews() {
        // The phone comes from the stored user and cannot be edited here. The name is editable by
        // default and is locked below when the user already has one.
        mEtPhone.setEditable(false);
        mEtName.setEditable(true);
        mEtRecommenderPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        // 接收申请加入资源群
        mResourceGroupVO = (ResourceGroupVO) getIntent().getSerializableExtra("res_group_vo");
        // The intent may carry no group; the row is then left blank until the user picks one from
        // the dialog.
        if (mResourceGroupVO != null) {
            mTivGroupName.setTextContent(mResourceGroupVO.getName());
        }
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo != null) {
            mEtName.setTextContent(userInfo.getName());
            mEtPhone.setTextContent(userInfo.getPhone());
            // Only a blank stored name leaves the field editable: an empty name keeps it editable,
            // and a set name makes it read-only.
            mEtName.setEditable(StringUtils.isEmpty(userInfo.getName()));
        }
        // 获取资费
        mPresenter.getCodeValue("MEMBER_SHIP");
    }

    @Override
    public void setGroupList(List<ResourceGroupVO> resList) {
        mResourceGroupVOS = resList;
        // An empty or missing list still replaces the stored one but opens no dialog, so the
        // current selection is kept.
        if (ValidationUtil.isEmpty(resList)) {
            return;
        }

        // Names are collected in list order, so dialog position i maps back to resList.get(i).
        List<String> names = new ArrayList<>();
        for (int i = 0; i < resList.size(); i++) {
            names.add(resList.get(i).getName());
        }
        showSingleDialog(names, mTivGroupName);
    }

    @Override
    public void setCodeValues(String type, List<String> codeValues) {
        if (!ValidationUtil.isEmpty(codeValues)) {
            // Only the first value is used as the fee. For example, ["300", ...] gives mFee "300"
            // and the row text 现行标准300元/年度.
            mFee = codeValues.get(0);
            mTivFee.setTextContent("现行标准" + mFee + "元/年度");
        }
    }

    @Override
    public void applySuccessful(String applyId) {
        // 申请成功，跳转到审核状态界面
        String[] keys = new String[] {"apply_group_status", "apply_id"};
        // Status "2" makes the result screen load the unpaid detail and offer the abandon action.
        String[] values = new String[] {"2", applyId};
        IntentUtil.showIntent(this, ApplyResGroupResultActivity.class, keys, values);
        // This form is closed, so going back from the result screen does not return to an already
        // submitted form.
        finish();
    }

    @OnClick({R.id.tiv_group_name, R.id.btn_apply, R.id.tv_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tiv_group_name:
                // 点击行业群选择
                mPresenter.getAllResGroup();
                break;
            case R.id.btn_apply:
                // 生产订单
                ResourceGroupVO resourceGroupVO = mResourceGroupVO;
                String name = mEtName.getTextContent();
                String annualFee = mFee;
                String recommenderPhone = mEtRecommenderPhone.getTextContent();
                String email = mEtEmail.getTextContent();
                String industry = mEtIndustry.getTextContent();
                String company = mEtCompany.getTextContent();
                boolean agree = mCbAgree.isChecked();
                // The activity does no checks of its own. The presenter receives every value as
                // read from the form, including the agreement flag and a possibly null fee.
                mPresenter.applyGroup(this, resourceGroupVO, name, recommenderPhone, email, annualFee, industry, company,
                        agree);
                break;
            case R.id.tv_agreement:
                // The agreement_type extra tells the agreement screen which agreement text to
                // show.
                String[] keys = new String[] {"agreement_type"};
                String[] values = new String[] {"agreement_join_group"};
                IntentUtil.showIntent(ApplyResGroupActivity.this, AgreementActivity.class, keys, values);
                break;
            default:
                break;
        }
    }

    public void showSingleDialog(List<String> names, TextItemView tivContent) {
        if (mSingleChooseDialogView == null) {
            mSingleChooseDialogView = new SingleChooseDialogView(this);
        }
        mSingleChooseDialogView.show();
        mSingleChooseDialogView.setData(names);
        mSingleChooseDialogView.setOnClickSureListener(new SingleChooseDialogView.onClickSureListener() {
            @Override
            public void onclickSure(String selectKey, int position) {
                // The listener reads mResourceGroupVOS when the user confirms, so the position is
                // resolved against the most recently received list.
                mResourceGroupVO = mResourceGroupVOS.get(position);
                tivContent.setTextContent(selectKey);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog window does not outlive the activity.
        if (mSingleChooseDialogView != null) {
            mSingleChooseDialogView.dismiss();
            mSingleChooseDialogView = null;
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_apply_resgroup;
    }

}
