/*
 * Drives the screen that lists the handshake (docking) requests on one published resource. It
 * turns each view action into a ResourceApi call through BasePresenter.request, always passing
 * getToken() and an observer bound to the same IMyRepublishHandView. Results go back to that view,
 * and failures are only logged. The list follows one paging rule: page 1 replaces the contents and
 * later pages append. Finishing a handshake has two stages: processFinishHand checks the amount
 * and may upload a certificate image through OSSUtil, then it hands a FinishHandVO to finishHand.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.R;
import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.resource.AcceptHandEntity;
import org.zendeto.bsapp.entity.resource.BosumCircleEntity;
import org.zendeto.bsapp.entity.resource.MyPublishHandEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.OSSUtil;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IMyRepublishHandView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ToastUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.resource.AbandonHandVO;
import org.zendeto.bsapp.vo.resource.FinishHandVO;

public class MyPublishHandPresenter extends BasePresenter {

    private IMyRepublishHandView mIMyRepublishHandView;
    /**
     * Built once in the constructor through RetrofitHelper and shared by every request this
     * presenter makes.
     */
    private final ResourceApi mResourceApi;

    public MyPublishHandPresenter(IMyRepublishHandView iMyRepublishHandView) {
        super(iMyRepublishHandView);
        this.mIMyRepublishHandView = iMyRepublishHandView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * 获取资源详情
     */
    public void getResourceDetail(String resourceId) {
        // Only the first entity of the returned list is shown. An empty or null list leaves the
        // view unchanged, and errors are only logged.
        request(mResourceApi.getResourceDetail(getToken(), resourceId),
                new BaseObserver<ResultEntity<BosumCircleEntity>>(mIMyRepublishHandView) {

                    @Override
                    public void onSuccess(ResultEntity<BosumCircleEntity> resultEntity) {
                        List<BosumCircleEntity> data = resultEntity.getData();
                        if (!ValidationUtil.isEmpty(data)) {
                            mIMyRepublishHandView.setResourceDetail(data.get(0));
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MyPublishHandPresenter.class, "获取资源详情:error" + msg);
                    }
                });
    }

    /**
     * @Description: 获取对接列表(握手列表)
     */
    public void getMyRepublishList(Object bosumCircle, int currentPage, String resourceId) {
        // With no header object or no resource id, nothing is requested, so the view gets no
        // callback at all.
        if (bosumCircle == null || ValidationUtil.isEmpty(resourceId)) {
            return;
        }
        // The page-1 list starts with bosumCircle itself, so the view gets the resource as row 0
        // followed by the handshake entries, e.g. [circle, hand1, hand2]. The list is built before
        // the request and captured by the observer.
        ArrayList objects = new ArrayList<>();
        objects.add(bosumCircle);
        request(mResourceApi.getMyPublishHandList(getToken(),resourceId,currentPage),
                new BaseObserver<ResultEntity<MyPublishHandEntity>>(mIMyRepublishHandView) {

                    @Override
                    public void onSuccess(ResultEntity<MyPublishHandEntity> resultEntity) {
                        List<MyPublishHandEntity> data = resultEntity.getData();

                        // Page 1 replaces the view's contents. Any other page passes the raw
                        // server list to loadMoreData, even when it is empty or null.
                        if (currentPage == 1) {
                            if (!ValidationUtil.isEmpty(data)) {
                                objects.addAll(data);
                            }

                            if (ValidationUtil.isEmpty(objects)) {
                                mIMyRepublishHandView.showNoData();
                            } else {
                                mIMyRepublishHandView.loadData(objects);
                            }
                        } else {
                            mIMyRepublishHandView.loadMoreData(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MyPublishHandPresenter.class, "获取对接列表(握手列表):error" + msg);
                    }
                });
    }

    /**
     * @Description: 再次邀约
     */
    public void inviteHand(String resOperateId) {
        request(mResourceApi.inviteHand(getToken(), resOperateId),
                new BaseObserver<ResultEntity<String>>(mIMyRepublishHandView) {

                    @Override
                    public void onSuccess(ResultEntity<String> resultEntity) {
                        mIMyRepublishHandView.inviteSuccessful();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MyPublishHandPresenter.class, "放弃对接:error" + msg);
                    }
                });
    }

    /**
     * @Description: 处理完成对接
     */
    public void processFinishHand(Activity context, String amount, MyPublishHandEntity manage, String resourceId,
                                  List<Bitmap> uploadList) {
        // An empty or unparsable amount falls back to 0, so "abc", "" and "-5" all end at the
        // toast below, while "12.5" passes.
        double dealAmount = 0;
        try {
            if (!ValidationUtil.isEmpty(amount)) {
                dealAmount = Double.parseDouble(amount);
            }
        } catch (NumberFormatException e) {
            dealAmount = 0;
        }
        if (dealAmount <= 0) {
            ToastUtils.showShortCenterToast(context, context.getString(R.string.deal_amount_must_big_0));
            return;
        }

        FinishHandVO finishHandVO = new FinishHandVO();
        finishHandVO.setResOperateId(manage.getResOperateId());
        // Parsing again cannot throw here, since this same string already parsed to a positive
        // value above.
        finishHandVO.setResourceDealAmount(Double.parseDouble(amount));
        finishHandVO.setResourceId(resourceId);

        // With images, the finish request waits for the OSS upload callback. With none, it is sent
        // at once and carries no certificate URL.
        if (!ValidationUtil.isEmpty(uploadList)) {
            // 上传过图片
            OSSUtil.uploadImgs(context, uploadList, new OSSUtil.OnImgsCompleteListener() {
                @Override
                public void imgsComplete(List<String> successUrlList, List<String> errorPathList) {
                    // Any failed path stops the whole finish with a toast, and nothing is sent to
                    // the server.
                    if (!ValidationUtil.isEmpty(errorPathList)) {
                        ToastUtils.showShortCenterToast(context, context.getString(R.string.img_upload_failed));
                        return;
                    }
                    // The request goes out only when every bitmap produced a URL, and only the
                    // first URL is stored as the certificate. For example, two uploaded images
                    // give two URLs, and only the first is sent.
                    if (successUrlList.size() == uploadList.size()) {
                        finishHandVO.setResourceCertificateUrl(successUrlList.get(0));
                        finishHand(finishHandVO);
                    }
                }
            });
        } else {
            finishHand(finishHandVO);
        }
    }

    /**
     * @Description: 放弃对接
     */
    public void abandonHand(AbandonHandVO abandonHandVO) {
        request(mResourceApi.abandonHand(getToken(), abandonHandVO),
                new BaseObserver<ResultEntity<String>>(mIMyRepublishHandView) {

                    @Override
                    public void onSuccess(ResultEntity<String> resultEntity) {
                        mIMyRepublishHandView.abandonSuccessful();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MyPublishHandPresenter.class, "放弃对接:error" + msg);
                    }
                });
    }

    /**
     * @Description: 完成对接
     */
    public void finishHand(FinishHandVO finishHandVO) {
        // Called directly or from the upload callback in processFinishHand. The view is told on
        // any successful response, whatever the data holds.
        request(mResourceApi.finishHand(getToken(), finishHandVO),
                new BaseObserver<ResultEntity<String>>(mIMyRepublishHandView) {

                    @Override
                    public void onSuccess(ResultEntity<String> resultEntity) {
                        mIMyRepublishHandView.finishHandSuccessful();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MyPublishHandPresenter.class, " 完成对接:error" + msg);
                    }
                });
    }

    /**
     * The position is passed straight back so the view can update the row that was acted on.
     */
    public void acceptHand(String resOperateId,int pos) {
        // The id is sent as a single-entry map under the key "resOperateId", not as a plain
        // argument.
        Map<String, String> params = new HashMap<>();
        params.put("resOperateId", resOperateId);

        request(mResourceApi.acceptHand(getToken(), params),
                new BaseObserver<ResultEntity<AcceptHandEntity>>(mIMyRepublishHandView) {

                    @Override
                    public void onSuccess(ResultEntity<AcceptHandEntity> resultEntity) {
                        // Only the first accepted entity is reported, and an empty list means no
                        // callback.
                        List<AcceptHandEntity> list = resultEntity.getData();
                        if (!ValidationUtil.isEmpty(list)) {
                            mIMyRepublishHandView.acceptHandSuccessful(list.get(0),pos);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MyPublishHandPresenter.class, " 完成对接:error" + msg);
                    }
                });
    }
}
