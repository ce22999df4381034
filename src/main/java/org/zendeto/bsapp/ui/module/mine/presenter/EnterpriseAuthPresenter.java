/*
 * Drives the enterprise certification screen: choosing or previewing the business licence photo,
 * checking the form, uploading the photo to OSS and submitting the request. For the certified or
 * pending status the stored licence is only previewed. Any other status asks for storage and
 * camera permissions and then opens the photo picker. validateAndSubmit checks every text field,
 * requires a new bitmap or an existing image URL, drops repeated taps, and submits with either the
 * uploaded URL or the existing one. A successful submit marks the cached user as pending before
 * notifying the view.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.Button;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.mine.EnterpriseAuthEntity;
import org.zendeto.bsapp.entity.mine.UserEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.adapter.item.ImageItem;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IEnterpriseAuthView;
import org.zendeto.bsapp.util.AntiShakeUtils;
import org.zendeto.bsapp.util.CameraUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.StringUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.util.permission.PermissionUtils;
import org.zendeto.bsapp.vo.mine.EnterpriseAuthVO;

/**
 * 企业认证业务类
 */
public class EnterpriseAuthPresenter extends BasePresenter {

    /**
     * Retrofit service for the certification endpoints, created once in the constructor.
     */
    private final UserApi mUserApi;
    private IEnterpriseAuthView mIEnterpriseCertView;

    public EnterpriseAuthPresenter(IEnterpriseAuthView view) {
        super(view);
        mIEnterpriseCertView = view;
        mUserApi = RetrofitHelper.create(UserApi.class);
    }

    // 点击添加营业执照
    public void clickAddLicense(Activity activity, String authenticationStatus, EnterpriseAuthEntity enterpriseAuthBean) {
        // With an empty status neither the preview nor the picker opens.
        if (StringUtils.isEmpty(authenticationStatus)) {
            return;
        }

        // Certified or pending records can only be viewed, not replaced. If the entity is null
        // here, nothing happens.
        if ("已认证".equals(authenticationStatus) || "认证中".equals(authenticationStatus)) {
            if (enterpriseAuthBean != null) {
                List<ImageItem> dataList = new ArrayList<>();
                ImageItem item1 = new ImageItem();
                item1.setImagePath(enterpriseAuthBean.getLicensePic());
                dataList.add(item1);
                // Opens the viewer at index 0 of a one-item list that holds the stored licence
                // path.
                CameraUtil.picMultiplePictures(activity, 0, dataList);
            }
        } else {
            addPhoto(activity);
        }
    }

    // 添加照片
    public void addPhoto(final Activity context) {
        // Request code 1000 covers all three permissions together. A denial, including one marked
        // "never ask again", only shows a toast.
        PermissionUtils.requestPermissions(context, 1000, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, new PermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                // 打开对话框，相机打开拍照
                CameraUtil.openDialogNoCut(context, 0, 1);
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean neverAskAgain) {
                ToastUtils.showLongCenterToast(context, context.getResources().getString(R.string.tip_deny_camera_permission));
            }
        });
    }

    // 验证数据文本，并提交认证
    public void validateAndSubmit(final Button button, final Activity context, final String annualSales, final String companyName, final String name, final String identity, final String uscc, final String legalName, final String companyNum, final ArrayList<Bitmap> uploadList, final String imgUrl) {
        // Each value is checked against the label at the same index, so both arrays must keep the
        // same order. For example, companyNum, at index 3, is paired with the company-size label.
        boolean validText = StringUtils.validText(new String[]{companyName, name, identity, companyNum, annualSales, legalName, uscc},
                new String[]{"企业名称", "提交人姓名", "身份证", "公司规模", "年营业额", "法人", "统一社会信用代码"},
                context);

        if (!validText) {
            return;
        }

        // A licence is required: either new bitmaps or the URL of an image already on the server.
        if (ValidationUtil.isEmpty(uploadList) && StringUtils.isEmpty(imgUrl)) {
            ToastUtils.showShortCenterToast(context, "营业执照不能为空！");
            return;
        }

        // 避免多次重复点击
        if (AntiShakeUtils.isInvalidClick(button, 4000)) {
            return;
        }

        // Newly picked bitmaps take precedence over imgUrl when both are present.
        if (!ValidationUtil.isEmpty(uploadList)) {
            OSSUtil.uploadImgs(context, uploadList, new OSSUtil.OnImgsCompleteListener() {
                @Override
                public void imgsComplete(List<String> imgs, List<String> errorList) {
                    if (!ValidationUtil.isEmpty(errorList)) {
                        ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
                    } else if (imgs.size() == uploadList.size()) {
                        // Only the first uploaded URL is used as the licence picture, even if more
                        // bitmaps were sent.
                        EnterpriseAuthVO enterpriseAuthVO = getEnterpriseAuthVO(imgs.get(0), annualSales, companyName, name, identity, uscc, legalName, companyNum);
                        submit(enterpriseAuthVO);
                    }
                }
            });
        } else if (!ValidationUtil.isEmpty(imgUrl)) {
            // No new picture was chosen, so the existing licence URL is resubmitted with the
            // edited fields.
            EnterpriseAuthVO enterpriseAuthVO = getEnterpriseAuthVO(imgUrl, annualSales, companyName, name, identity, uscc, legalName, companyNum);
            submit(enterpriseAuthVO);
        }
    }

    /**
     * Copies the form values into the request object. licensePic is either the fresh OSS URL or
     * the existing image URL.
     */
    @NonNull
    private EnterpriseAuthVO getEnterpriseAuthVO(String licensePic, String annualSales, String companyName, String name, String identity, String uscc, String legalName, String companyNum) {
        EnterpriseAuthVO enterpriseAuthVO = new EnterpriseAuthVO();
        enterpriseAuthVO.setAnnualSales(annualSales);
        enterpriseAuthVO.setCompanyName(companyName);
        enterpriseAuthVO.setName(name);
        enterpriseAuthVO.setIdentity(identity);
        enterpriseAuthVO.setUscc(uscc);
        enterpriseAuthVO.setLegalName(legalName);
        enterpriseAuthVO.setCompanyNum(companyNum);
        enterpriseAuthVO.setLicensePic(licensePic);
        return enterpriseAuthVO;
    }

    // 获取企业认证详情
    public void getEnterpriseAuth() {
        // Only the first entity of the returned list goes to the view. An empty list leaves the
        // view unchanged.
        request(mUserApi.getEnterpriseAuth(getToken()), new BaseObserver<ResultEntity>(mIEnterpriseCertView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<EnterpriseAuthEntity> dataList = result.getData();
                if (!ValidationUtil.isEmpty(dataList)) {
                    mIEnterpriseCertView.setEnterpriseCertData(dataList.get(0));
                }
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(EnterpriseAuthPresenter.class, "获取认证数据:error" + msg);
            }
        });
    }

    // 提交数据
    private void submit(EnterpriseAuthVO enterpriseAuthVO) {
        // The server call is made only after the licence URL is known, because the request body
        // needs licensePic.
        request(mUserApi.submitEnterpriseAuth(getToken(), enterpriseAuthVO), new BaseObserver<ResultEntity>(mIEnterpriseCertView, BaseObserver.STATUS_NORMAL) {
            @Override
            public void onSuccess(ResultEntity result) {
                // Writes the pending status into the cached user and saves it, so later screens
                // see the new status without fetching the profile again.
                UserEntity userInfo = UserManager.instance.getUserInfo();
                userInfo.setAuthenticationStatus("认证中");
                UserManager.instance.saveUserInfo(userInfo);
                mIEnterpriseCertView.submitSuccessfulCallback();
            }

            @Override
            public void onError(String msg) {
                LogUtils.e(EnterpriseAuthPresenter.class, "提交企业认证:error" + msg);
            }
        });
    }
}
