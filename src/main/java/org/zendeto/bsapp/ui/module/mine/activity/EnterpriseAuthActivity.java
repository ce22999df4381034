/*
 * Shows and submits the enterprise certification form. When a cached user exists, initViews reads
 * its status: an uncertified user gets a submit button, an expired or rejected one gets the status
 * in the title and an update button, and any other status locks all seven fields and hides the
 * button. Except for uncertified users, the presenter then loads the saved record into
 * setEnterpriseCertData, which fills the fields, the license image and licenseUrl. Picking a
 * license clears licenseUrl and fills mUploadList with resized bitmaps, and submit passes both,
 * with the trimmed fields, to the presenter.
 */
package org.zendeto.bsapp.ui.module.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.mine.EnterpriseAuthEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.PICImageLoader;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.mine.presenter.EnterpriseAuthPresenter;
import org.zendeto.bsapp.ui.module.mine.view.IEnterpriseAuthView;
import org.zendeto.bsapp.ui.widget.NoEmojiEditText;
import org.zendeto.bsapp.util.Bimp;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;

public class EnterpriseAuthActivity extends BaseToolbarActivity<EnterpriseAuthPresenter> implements IEnterpriseAuthView {

    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    @BindView(R.id.et_name)
    NoEmojiEditText mEtName;

    @BindView(R.id.et_id_number)
    NoEmojiEditText mEtIdNumber;

    @BindView(R.id.et_company)
    NoEmojiEditText mEtCompany;

    @BindView(R.id.et_credit_code)
    NoEmojiEditText mEtCreditCode;

    @BindView(R.id.et_legal_person)
    NoEmojiEditText mEtLegalPerson;

    @BindView(R.id.et_annual_sale)
    NoEmojiEditText mEtAnnualSale;

    @BindView(R.id.et_company_size)
    NoEmojiEditText mEtCompanySize;

    @BindView(R.id.iv_add)
    ImageView mIvAdd;

    /**
     * The last record the presenter delivered, possibly null; it is passed to clickAddLicense.
     */
    private EnterpriseAuthEntity mAuthEntity;
    /**
     * Null when there is no cached user.
     */
    private String authStatus;
    /**
     * Null until a license is picked; after a pick it holds the resized bitmaps.
     */
    private ArrayList<Bitmap> mUploadList;
    /**
     * URL of the saved license. It is set from the loaded record and cleared when a new image is
     * picked.
     */
    private String licenseUrl;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.enterprise_certification));
        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_enterprise_cerficaition;
    }

    @Override
    protected EnterpriseAuthPresenter createPresenter() {
        return new EnterpriseAuthPresenter(this);
    }

    @Override
    protected void initViews() {
        UserEntity userInfo = UserManager.instance.getUserInfo();
        if (userInfo != null) {
            authStatus = userInfo.getAuthenticationStatus();
            // The statuses are compared as exact strings: 未认证 means not certified, 认证已过期 means
            // expired and 认证未通过 means rejected.
            if ("未认证".equals(authStatus)) {
                mBtnSubmit.setVisibility(View.VISIBLE);
                mBtnSubmit.setText(getString(R.string.submit_certification));
            } else if ("认证已过期".equals(authStatus) || "认证未通过".equals(authStatus)) {
                setTitle(getString(R.string.enterprise_certification) + "(" + authStatus + ")");
                mBtnSubmit.setVisibility(View.VISIBLE);
                mBtnSubmit.setText(getString(R.string.update_auth));
            } else {
                setTitle(getString(R.string.enterprise_certification) + "(" + authStatus + ")");
                // Any other status makes the form read-only.
                CommonUtil.setEditable(new EditText[]{mEtAnnualSale, mEtCompany, mEtCompanySize, mEtCreditCode, mEtIdNumber, mEtLegalPerson, mEtName},
                        false);
                mBtnSubmit.setVisibility(View.GONE);
            }
        }
        // When userInfo is null, authStatus stays null, so this check is true and the record is
        // still requested.
        if (!"未认证".equals(authStatus)) {
            mPresenter.getEnterpriseAuth();
        }
    }

    @OnClick({R.id.btn_submit, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                String et_annual_sale = mEtAnnualSale.getText().toString().trim();
                String et_company = mEtCompany.getText().toString().trim();
                String et_name = mEtName.getText().toString().trim();
                String et_id_number = mEtIdNumber.getText().toString().trim();
                String et_credit_code = mEtCreditCode.getText().toString().trim();
                String et_legal_person = mEtLegalPerson.getText().toString().trim();
                String et_company_size = mEtCompanySize.getText().toString().trim();
                // The submit button itself is passed along with all field values, the picked
                // bitmaps and the current licenseUrl.
                mPresenter.validateAndSubmit(mBtnSubmit, this, et_annual_sale, et_company, et_name,
                        et_id_number, et_credit_code, et_legal_person, et_company_size, mUploadList, licenseUrl);
                break;
            case R.id.iv_add:
                // The presenter decides what tapping the license image does, based on the status
                // and the loaded record.
                mPresenter.clickAddLicense(this, authStatus, mAuthEntity);
                break;
            default:
                break;
        }
    }

    @Override
    public void submitSuccessfulCallback() {
        // The screen closes right after the success toast.
        ToastUtils.showShortCenterToast(this, getString(R.string.apply_successful));
        finish();
    }

    /**
     * 设置企业认证信息数据
     * @param authEntity
     */
    @Override
    public void setEnterpriseCertData(EnterpriseAuthEntity authEntity) {
        // The field is assigned before the null check, so a null result also clears an earlier
        // record.
        mAuthEntity = authEntity;
        if (mAuthEntity == null) {
            return;
        }
        // With licenseUrl set, a submit without a new pick still carries the saved license.
        licenseUrl = mAuthEntity.getLicensePic();
        mEtAnnualSale.setText(mAuthEntity.getAnnualSales());
        mEtCompany.setText(StringUtils.showData(mAuthEntity.getCompanyName()));
        mEtCreditCode.setText(StringUtils.showData(mAuthEntity.getUscc()));
        mEtLegalPerson.setText(StringUtils.showData(mAuthEntity.getLegalName()));
        mEtIdNumber.setText(StringUtils.showData(mAuthEntity.getIdentity()));
        mEtCompanySize.setText(mAuthEntity.getCompanyNum());
        mEtName.setText(StringUtils.showData(mAuthEntity.getName()));
        // The saved license is shown in the same view that a newly picked image replaces.
        PICImageLoader.showNoPre(this, mAuthEntity.getLicensePic(), mIvAdd);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            if (!ValidationUtil.isEmpty(selectList)) {
                licenseUrl = "";//当重新选择图片后，应初始化原有已上传图片网址
                // Each pick starts a new list, so bitmaps from earlier picks are dropped.
                mUploadList = new ArrayList<>();
                for (LocalMedia selectResult : selectList) {
                    Bitmap bitmap;
                    try {
                        bitmap = Bimp.revitionImageSize(selectResult.getCompressPath());
                        // With several images picked, each one replaces the preview and the last
                        // one stays shown.
                        mIvAdd.setImageBitmap(bitmap);
                        mUploadList.add(bitmap);
                    } catch (IOException e) {
                        // A file that cannot be read is skipped, and the remaining images are
                        // still kept.
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
