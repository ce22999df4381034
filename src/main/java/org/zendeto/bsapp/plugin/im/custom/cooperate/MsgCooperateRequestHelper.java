/*
 * Runs the cooperation actions started from chat messages against ResourceApi and reports success
 * to an IMsgCooperateRequestView. The actions are abandon, finish, accept, re-cooperate and
 * abandon invite. Each one sends the user's token plus its request body through request, which
 * adds the network retry, runs on the io scheduler and calls back on the main thread. Success
 * handlers dismiss the dialog that started the action, if one was given, and notify the view; the
 * error overrides only log. processFinishHand checks the deal amount and uploads any certificate
 * images before it calls finishHand.
 */
package org.zendeto.bsapp.plugin.im.custom.cooperate;

import android.app.Activity;
import android.graphics.Bitmap;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.AcceptHandEntity;
import org.zendeto.bsapp.network.BaseMsgObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.network.RetryWhenNetworkException;
import org.zendeto.bsapp.ui.module.resource.presenter.MySupplyPresenter;
import org.zendeto.bsapp.ui.widget.dialog.AbandonDialog;
import org.zendeto.bsapp.ui.widget.dialog.ReCooperateDialog;
import org.zendeto.bsapp.ui.widget.dialog.TipDialog;
import org.zendeto.bsapp.ui.widget.dialog.UploadDialog;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.util.manager.UserManager;
import org.zendeto.bsapp.vo.resource.AbandonHandVO;
import org.zendeto.bsapp.vo.resource.FinishHandVO;
import org.zendeto.bsapp.vo.resource.InviteAbandonVO;

public class MsgCooperateRequestHelper implements Serializable {

    /**
     * The view that receives every success callback. It is fixed at construction and shared by all
     * actions.
     */
    private IMsgCooperateRequestView mView;
    private final ResourceApi mResourceApi;
    private static final int retryCount = 1;//重试次数
    private static final long retryDelay = 100;//延迟
    private static final long retryIncreaseDelay = 10;//叠加延迟

    public MsgCooperateRequestHelper(IMsgCooperateRequestView view) {
        mView = view;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * retryWhen has to wrap the source before the scheduler operators, so each retry makes the
     * network call again on the io pool. The observer's callbacks then run on the main thread,
     * where dialogs and views can be touched.
     */
    protected void request(Observable<?> observer, Observer observerResult) {
        observer.retryWhen(new RetryWhenNetworkException(retryCount, retryDelay, retryIncreaseDelay))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observerResult);
    }

    protected String getToken() {
        return UserManager.instance.getUserToken();
    }

    /**
     * dialog may be null. On success it is dismissed before the view is told. On error it stays
     * open, because onError only logs.
     */
    public void abandonHand(CooperateClickVO cooperateClickVO, AbandonHandVO abandonHandVO, AbandonDialog dialog) {
        request(mResourceApi.abandonHand(getToken(), abandonHandVO), new BaseMsgObserver(mView) {
            @Override
            public void onSuccess(ResultEntity result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                MsgCooperateRequestHelper.this.mView.abandonSuccessful(cooperateClickVO);
            }

            // This empty override replaces whatever BaseMsgObserver does on completion for this
            // call. The same applies to finishHand, recooperateHand and abandonInvite, but not to
            // acceptHand.
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MsgCooperateRequestHelper.class, "放弃对接:error" + errorMsg);
            }
        });
    }

    public void finishHand(CooperateClickVO cooperateClickVO, FinishHandVO finishHandVO, UploadDialog uploadDialog) {
        request(mResourceApi.finishHand(getToken(), finishHandVO), new BaseMsgObserver(mView) {
            // Unlike the other actions, this handler tells the view first and dismisses the upload
            // dialog afterwards.
            @Override
            public void onSuccess(ResultEntity result) {
                MsgCooperateRequestHelper.this.mView.finishHandSuccessful(cooperateClickVO);
                if (uploadDialog != null) {
                    uploadDialog.dismiss();
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MsgCooperateRequestHelper.class, " 完成对接:error" + errorMsg);
            }
        });
    }

    /**
     * map is sent to acceptHand exactly as the caller built it. pos plays no part in the request
     * and is only passed back to acceptHandSuccessful.
     */
    public void acceptHand(CooperateClickVO supplyCooperateClickVO, HashMap<String, String> map, int pos, TipDialog tipDialog) {
        Observable<?> observable = mResourceApi.acceptHand(getToken(), map);
        request(observable, new BaseMsgObserver(mView) {
            @Override
            public void onSuccess(ResultEntity result) {
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                List data = result.getData();
                // If data is empty the dialog is still dismissed, but the view hears nothing.
                // Otherwise the first element is handed over as the AcceptHandEntity.
                if (!ValidationUtil.isEmpty(data)) {
                    MsgCooperateRequestHelper.this.mView.acceptHandSuccessful(supplyCooperateClickVO, (AcceptHandEntity) data.get(0), pos);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MsgCooperateRequestHelper.class, " 接受对接:error" + errorMsg);
            }
        });
    }

    public void recooperateHand(CooperateClickVO supplyCooperateClickVO, String contactId, ReCooperateDialog dialog) {
        // Re-cooperating calls cooperateResource with the clicked message's resource id and
        // contactId. reacceptCooperateSuccessful fires only when the response data is non-empty,
        // and the dialog is dismissed in both cases.
        request(mResourceApi.cooperateResource(getToken(), supplyCooperateClickVO.getResouceId(), contactId), new BaseMsgObserver(mView) {
            @Override
            public void onSuccess(ResultEntity result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                List data = result.getData();
                if (ValidationUtil.isEmpty(data)) {
                    return;
                }
                MsgCooperateRequestHelper.this.mView.reacceptCooperateSuccessful(supplyCooperateClickVO);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MsgCooperateRequestHelper.class, " 重新对接:error" + errorMsg);
            }
        });

    }

    public void abandonInvite(CooperateClickVO cooperateClickVO, InviteAbandonVO inviteAbandonVO, AbandonDialog dialog) {
        // Same flow as abandonHand, but it uses the abandonInvite endpoint with an
        // InviteAbandonVO. It reports through the same abandonSuccessful callback, so the view
        // cannot tell the two apart.
        request(mResourceApi.abandonInvite(getToken(), inviteAbandonVO), new BaseMsgObserver(mView) {
            @Override
            public void onSuccess(ResultEntity result) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                MsgCooperateRequestHelper.this.mView.abandonSuccessful(cooperateClickVO);
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MySupplyPresenter.class, "放弃邀约对接:error" + errorMsg);
            }
        });

    }

    /**
     * Checks the amount first and then finishes. An empty, non-numeric, zero or negative dealMoney
     * shows a toast and stops: "0" or "abc" stops, while "12.5" continues and sets the deal amount
     * to 12.5. A null finishHandVO returns silently, with no toast.
     */
    public void processFinishHand(Activity context, String dealMoney, FinishHandVO finishHandVO, List<Bitmap> uploadList, UploadDialog uploadDialog,
                                  CooperateClickVO cooperateClickVO) {
        boolean invalidAmount;
        try {
            // parseDouble throws NumberFormatException on non-numeric text. That exception is
            // caught and treated as an invalid amount, so the second parse further down only runs
            // on text that has already parsed once.
            invalidAmount = ValidationUtil.isEmpty(dealMoney) || (Double.parseDouble(dealMoney) <= 0);
        } catch (NumberFormatException e) {
            invalidAmount = true;
        }
        if (invalidAmount) {
            ToastUtils.showShortCenterToast(context, context.getString(R.string.deal_amount_must_big_0));
            return;
        }
        if (finishHandVO == null) {
            return;
        }
        finishHandVO.setResourceDealAmount(Double.parseDouble(dealMoney));
        // With images, finishHand waits for OSSUtil.uploadImgs to report back. With no images it
        // is called straight away.
        if (!ValidationUtil.isEmpty(uploadList)) {
            OSSUtil.uploadImgs(context, uploadList, new OSSUtil.OnImgsCompleteListener() {
                @Override
                public void imgsComplete(List<String> imgUrl, List<String> errorImgUrl) {
                    // Any failed image shows a toast and returns, so finishHand is never called
                    // and the upload dialog stays open.
                    if (!ValidationUtil.isEmpty(errorImgUrl)) {
                        ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
                        return;
                    }
                    // finishHand runs only when the number of URLs equals the number of bitmaps.
                    // Only the first URL becomes the certificate, so three uploaded images still
                    // send just imgUrl.get(0).
                    if (imgUrl.size() == uploadList.size()) {
                        //图片上传完成
                        finishHandVO.setResourceCertificateUrl(imgUrl.get(0));
                        finishHand(cooperateClickVO, finishHandVO, uploadDialog);
                    }
                }
            });
        } else {
            finishHand(cooperateClickVO, finishHandVO, uploadDialog);
        }
    }
}
