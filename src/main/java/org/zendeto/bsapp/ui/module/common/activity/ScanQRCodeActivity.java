/*
 * Scans QR codes from the camera or from a gallery image and passes each decoded string to
 * ScanQRCodePresenter. ZXingView preview and recognition run between onStart and onStop, and
 * results arrive in onScanQRCodeSuccess, which shows loading and asks the presenter to parse the
 * string. The toolbar's right text checks permissions and then opens PictureSelector for one
 * image. onActivityResult decodes that image's compressed file with the same view, so gallery
 * images go through the view's delegate as well. Presenter failures come back through onErrorCode,
 * which shows an account dialog or resumes scanning depending on the code.
 */
package org.zendeto.bsapp.ui.module.common.activity;

import android.Manifest;
import android.content.Intent;

import butterknife.BindView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.ui.module.base.utils.BaseAccountUtil;
import org.zendeto.bsapp.ui.module.dicovery.presenter.ScanQRCodePresenter;
import org.zendeto.bsapp.ui.module.dicovery.view.IScanQRCodeView;
import org.zendeto.bsapp.util.CommonUtil;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.permission.PermissionUtils;

/**
 * 二维码扫描界面
 */
public class ScanQRCodeActivity extends BaseToolbarActivity<ScanQRCodePresenter>
                implements QRCodeView.Delegate, IScanQRCodeView {

    @BindView(R.id.zxingview)
    ZXingView mZXingView;
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        setTitle(getString(R.string.scan_qrcode));

        setLeftMenu(R.drawable.common_back, new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                finish();
            }
        });

        // The gallery opens only after openGallery's permission request is granted.
        setRightText(getString(R.string.poster_gallery), () -> openGallery());

    }

    @Override
    protected ScanQRCodePresenter createPresenter() {
        return new ScanQRCodePresenter(this);
    }

    @Override
    protected void initViews() {
        mZXingView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        // The camera starts on every onStart and is released in onStop, so coming back from the
        // gallery or from the background restarts the preview.
        super.onStart();
        mZXingView.startCamera(); // 打开后置摄像头开始预览，但是并未开始识别
        mZXingView.startSpotAndShowRect(); // 显示扫描框，并开始识别
    }

    @Override
    protected void onStop() {
        super.onStop();
        mZXingView.stopSpot(); // 停止识别
        mZXingView.stopCamera(); // 关闭摄像头预览，并且隐藏扫描框
    }

    @Override
    protected void onDestroy() {
        // The scan view is released before the base teardown.
        mZXingView.onDestroy(); // 销毁二维码扫描控件
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        LogUtils.e(ScanQRCodeActivity.class, "result:" + result);

        // Null results are ignored. In this class, recognition is restarted in onStart, in
        // onActivityResult and in onErrorCode for code 3000.
        if (result != null) {
            showLoading(true);
            mPresenter.parseQrcode(this, result);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera failure is only logged and the screen stays open.
        LogUtils.e(ScanQRCodeActivity.class, "打开相机出错！");
    }

    @Override
    public void onScanError() {
        // Both onScanError and onScanFinish close the screen.
        finish();
    }

    @Override
    public void onScanFinish() {
        finish();
    }

    private void openGallery() {
        // Uses request code 1000. When permission is granted, it opens a picker limited to exactly
        // one image. Any denial shows a toast, whatever the value of isNeverRequest.
        PermissionUtils.requestPermissions(this, 1000,
                        new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.CAMERA},
                        new PermissionUtils.OnPermissionListener() {
                            @Override
                            public void onPermissionGranted() {
                                PictureSelector.create(ScanQRCodeActivity.this)
                                                .openGallery(PictureMimeType.ofImage())
                                                .theme(R.style.picture_orange_style)
                                                .maxSelectNum(1) // 最大图片选择数量 int
                                                .minSelectNum(1) // 最小选择数量 int
                                                .enableCrop(false)
                                                .compress(true)
                                                .minimumCompressSize(500)// 小于500K的图片不压缩
                                                .forResult(PictureConfig.CHOOSE_REQUEST);
                            }

                            @Override
                            public void onPermissionDenied(String[] deniedPermissions,
                                            boolean isNeverRequest) {
                                ToastUtils.showLongCenterToast(ScanQRCodeActivity.this,
                                                getString(R.string.tip_deny_gallery_permission));
                            }
                        });
    }

    @Override
    public void onErrorCode(ResultEntity resultEntity) {
        // Loading is hidden and the error text is converted from HTML before the toast.
        hideLoading();
        ToastUtils.showShortCenterToast(this, CommonUtil.getTextByHtml(resultEntity.getError()));
        // The logged-in code opens the account-invalid dialog and code 3000 resumes recognition.
        // Any other code leaves scanning as it is.
        if (BaseObserver.ACCOUNT_LOGGED_IN == resultEntity.getCode()) {
            BaseAccountUtil.showAccountInvalidDialog(this, mPresenter);
        } else if (3000 == resultEntity.getCode()) {
            mZXingView.startSpotAndShowRect();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Recognition resumes for every result, cancelled ones included, before the result code is
        // checked.
        mZXingView.startSpotAndShowRect();

        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY:
                    break;
                case PictureConfig.CHOOSE_REQUEST:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // A null or empty selection is ignored, and only the first item is used, which
                    // matches maxSelectNum(1).
                    if (!ValidationUtil.isEmpty(selectList)) {
                        String imgPath = selectList.get(0).getCompressPath();
                        mZXingView.decodeQRCode(imgPath);
                    }
                    break;
            }
        }
    }
}
