/*
 * Drives the agreement details screen: it loads one agreement's details and signs it. Signing is a
 * two-step chain. confirmAgreement uploads the signature bitmap through OSSUtil, and only when an
 * upload URL comes back does signingProtocol send that URL to the API. Results reach the view
 * through setDetails, signSuccess and the loading calls.
 */
package org.zendeto.bsapp.ui.module.agreement.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.Arrays;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.UserApi;
import org.zendeto.bsapp.entity.agreement.TrainingAgreementEntity;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.agreement.view.ITrainingAgreementDetailsView;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * Func: 培训协议详情Presenter
 */
public class TrainingAgreementDetailsPresenter extends BasePresenter {

  UserApi mUserApi;

  private ITrainingAgreementDetailsView mITrainingAgreementDetailsView;

  public TrainingAgreementDetailsPresenter(
      ITrainingAgreementDetailsView iTrainingAgreementDetailsView) {
    super(iTrainingAgreementDetailsView);
    mITrainingAgreementDetailsView = iTrainingAgreementDetailsView;
    // Each presenter builds its own Retrofit service for UserApi.
    mUserApi = RetrofitHelper.create(UserApi.class);
  }

  /**
   * 签署协议
   *
   * @param context      上下文
   * @param protocol_id  协议ID
   * @param signatureBmp 签名的bitmap
   */

  public void confirmAgreement(Activity context, final String protocol_id, Bitmap signatureBmp) {
    // A one-element list is uploaded, so only the first success URL is ever used.
    OSSUtil.uploadImgs(context, Arrays.asList(signatureBmp),
        "image/png", ".png",
        new OSSUtil.OnImgsCompleteListener() {
          @Override
          public void imgsComplete(List<String> successUrls, List<String> failContent) {
            // Success and failure lists are checked independently. If no URL succeeds, no sign
            // request is sent and the view gets no signSuccess callback, only the toast.
            if (!ValidationUtil.isEmpty(successUrls)) {
              signingProtocol(protocol_id, successUrls.get(0));
            }
            if (!ValidationUtil.isEmpty(failContent)) {
              ToastUtils.showShortCenterToast(context,
                  context.getString(R.string.img_upload_failed));
            }
          }
        });
  }

  /**
   * 签署协议
   *
   * @param protocol_id 协议ID
   * @param signature   签名图片的服务器路径
   */
  private void signingProtocol(String protocol_id, String signature) {
    // The overlay stays up until the request returns; both callbacks hide it before calling
    // signSuccess.
    mITrainingAgreementDetailsView.showLoading(true);
    request(mUserApi.signingProtocol(getToken(), protocol_id, signature),
        new BaseObserver(mITrainingAgreementDetailsView) {
          @Override
          public void onSuccess(ResultEntity result) {
            mITrainingAgreementDetailsView.hideLoading();
            // On success the message is empty; on error the message from the observer is passed
            // through.
            mITrainingAgreementDetailsView.signSuccess(true, "");
          }

          @Override
          public void onError(String errorMsg) {
            mITrainingAgreementDetailsView.hideLoading();
            mITrainingAgreementDetailsView.signSuccess(false, errorMsg);
          }
        });
  }

  /**
   * 协议详情
   *
   * @param protocol_id 协议ID
   */
  public void getProtocolDetails(String protocol_id) {
    request(mUserApi.getProtocolDetails(getToken(), protocol_id),
        new BaseObserver(mITrainingAgreementDetailsView) {
          @Override
          public void onSuccess(ResultEntity result) {
            List<TrainingAgreementEntity> data = result.getData();
            // Null or empty data leaves the view unchanged, and only the first entity is shown.
            if (!ValidationUtil.isEmpty(data)) {
              mITrainingAgreementDetailsView.setDetails(data.get(0));
            }
          }

          @Override
          public void onError(String errorMsg) {
            // Failures here are only logged; the view gets no callback.
            LogUtils.e(TrainingAgreementListPresenter.class, "获取合同详情errorMsg:" + errorMsg);
          }
        });
  }
}
