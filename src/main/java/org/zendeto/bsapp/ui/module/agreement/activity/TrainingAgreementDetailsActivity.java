/*
 * Shows one training agreement and, if it is still unsigned, lets the user sign it. initViews
 * reads "protocol_id" and asks the presenter for details, which come back through setDetails. A
 * signed agreement loads its PDF. An unsigned one loads a web page built from the entity id and
 * user token, and reveals the bottom signing area and the confirm button. Tapping the signature
 * image asks for storage permission and opens HorizontalPaintActivity. The image returned under
 * request code 260 becomes paintBitmap. Confirming requires the agree checkbox and that bitmap,
 * then hands both to the presenter, whose answer arrives in signSuccess.
 */
package org.zendeto.bsapp.ui.module.agreement.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.permissions.RxPermissions;

import org.zendeto.bsapp.BuildConfig;
import org.zendeto.bsapp.R;
import org.zendeto.bsapp.entity.agreement.TrainingAgreementEntity;
import org.zendeto.bsapp.ui.module.agreement.presenter.TrainingAgreementDetailsPresenter;
import org.zendeto.bsapp.ui.module.agreement.view.ITrainingAgreementDetailsView;
import org.zendeto.bsapp.ui.module.base.activity.BaseToolbarActivity;
import org.zendeto.bsapp.util.DialogUtil;
import org.zendeto.bsapp.util.GlobalUtil;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.WebLoadUtil;
import org.zendeto.bsapp.util.manager.UserManager;

/**
 * 培训服务协议详情页
 */
public class TrainingAgreementDetailsActivity extends BaseToolbarActivity<TrainingAgreementDetailsPresenter> implements ITrainingAgreementDetailsView {

    @BindView(R.id.wv_goods_detail)
    WebView mWvDetails;
    @BindView(R.id.cb_agree)
    CheckBox cb_agree;
    @BindView(R.id.iv_paint)
    ImageView iv_paint;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    private RxPermissions mRxPermissions;
    private String protocolId;
    /**
     * Non-null only after a signature image has been decoded. Both confirmAgreement and onBack
     * depend on it.
     */
    private Bitmap paintBitmap;

    @Override
    protected TrainingAgreementDetailsPresenter createPresenter() {
        return new TrainingAgreementDetailsPresenter(this);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle(getString(R.string.training_agreement));
        // The toolbar back button goes through onBack, so both back paths share the discard
        // prompt.
        setLeftMenu(R.drawable.common_back, this::onBack);
        setRightText(getString(R.string.sure), getResources().getColor(R.color.white), new OnMenuClickListener() {
            @Override
            public void onMenuClick() {
                confirmAgreement();
            }
        });
        mTvRightOne.setBackgroundResource(R.drawable.round_red_4);
        mTvRightOne.setPadding(GlobalUtil.dp2px(10), GlobalUtil.dp2px(5), GlobalUtil.dp2px(10), GlobalUtil.dp2px(5));
        // Hidden until setDetails finds an unsigned agreement, so a signed one cannot be confirmed
        // again.
        mTvRightOne.setVisibility(View.GONE);
    }

    private void onBack() {
        // A signature in progress triggers a prompt before leaving. Without one, the screen simply
        // closes.
        if (paintBitmap != null) {
            DialogUtil.showAlertDialog(TrainingAgreementDetailsActivity.this, "是否放弃签署协议？", (dialog, which) -> {
                dialog.dismiss();
                finish();
            });
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void initViews() {
        mRxPermissions = new RxPermissions(this);
        protocolId = getIntent().getStringExtra("protocol_id");
        // Details load asynchronously, and the screen fills in when the presenter calls
        // setDetails.
        mPresenter.getProtocolDetails(protocolId);
    }

    @OnClick(R.id.iv_paint)
    public void onClickPaint() {
        mRxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    // If permission is denied, nothing happens and no message is shown.
                    if (!granted) {
                        return;
                    }

                    Intent intent = new Intent(this, HorizontalPaintActivity.class);
                    intent.putExtra("crop", false);       // 是否需要截图
                    intent.putExtra("format", "PNG");     // 文件保存格式
                    // This request code must match the check in onActivityResult.
                    startActivityForResult(intent, 260);
                });
    }

    private void confirmAgreement() {
        // The checks run in order, so the agree checkbox is reported before a missing signature.
        if (!cb_agree.isChecked()) {
            ToastUtils.showShortCenterToast("请先阅读并同意该协议");
            return;
        }

        if (paintBitmap == null) {
            ToastUtils.showShortCenterToast("请签署该协议");
            return;
        }

        mPresenter.confirmAgreement(this, protocolId, paintBitmap);
    }

    @Override
    protected void onDestroy() {
        if (mWvDetails != null) {
            mWvDetails.stopLoading();
            ((ViewGroup) mWvDetails.getParent()).removeView(mWvDetails);
            mWvDetails.removeAllViews();
            mWvDetails.setWebChromeClient(null);
            mWvDetails.setWebViewClient(null);
            unregisterForContextMenu(mWvDetails);
            mWvDetails.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 手写签名image
        if (requestCode == 260 && resultCode == RESULT_OK) {
            // decodeFile returns null when the path cannot be decoded. paintBitmap then becomes
            // null and the hint stays visible.
            paintBitmap = BitmapFactory.decodeFile(data.getStringExtra("path"));
            if (paintBitmap != null) {
                iv_paint.setImageBitmap(paintBitmap);
                tv_hint.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_training_agreement_details;
    }

    @Override
    public void setDetails(TrainingAgreementEntity details) {
        // 只有已签署的才加载pdf
        if ("Y".equals(details.getIsSignature())) {
            WebLoadUtil.loadPdfUrl(mWvDetails, details.getProtocolUrl());
        } else {
            // The unsigned page is addressed by the entity id from the details, not by the
            // intent's protocol id.
            WebLoadUtil.loadUrl(mWvDetails, getProtocolUrl(details.getEntityId()));
            ll_bottom.setVisibility(View.VISIBLE);// 未签署时才显示签署入口
            mTvRightOne.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void signSuccess(boolean isConfirm, String errorMsg) {
        if (isConfirm) {
            // The result is set before finish so the calling screen receives RESULT_OK.
            setResult(RESULT_OK);
            finish();
            ToastUtils.showShortCenterToast("签署成功");
        } else {
            ToastUtils.showShortCenterToast(errorMsg);
        }
    }

    private String getProtocolUrl(String protocolId) {
        // For entity id 42, this yields the base URL followed by "?entityId=42&phoneToken=" and
        // the current user's token.
        return BuildConfig.RAIN_AGREEMNENT_BASE_URL + "?entityId=" + protocolId
                + "&phoneToken=" + UserManager.instance.getUserToken();
    }
}
