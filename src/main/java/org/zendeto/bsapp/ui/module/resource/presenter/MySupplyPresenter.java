/*
 * Backs the supply list: it pages the user's supply list and sends the user's answers to
 * handshakes and invitations. Each answer is one ResourceApi call made through
 * BasePresenter.request with the session token. Results go back to IMySupplyView and errors are
 * only logged. Both abandon paths end in the same abandonSuccessful callback, so the view cannot
 * tell which one finished.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.zendeto.bsapp.api.ResourceApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.resource.view.IMySupplyView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.resource.AbandonHandVO;
import org.zendeto.bsapp.vo.resource.InviteAbandonVO;

/**
 * 描述:我的供应
 *
 */
public class MySupplyPresenter extends BasePresenter {

    private IMySupplyView mIMySupplyView;
    /**
     * Created once per presenter and reused by all five requests.
     */
    private final ResourceApi mResourceApi;

    public MySupplyPresenter(IMySupplyView iMySupplyView) {
        super(iMySupplyView);
        this.mIMySupplyView = iMySupplyView;
        mResourceApi = RetrofitHelper.create(ResourceApi.class);
    }

    /**
     * @Description: 获取供应列表
     */
    public void getMySupplyList(int currentPage) {
        request(mResourceApi.getMySupplyList(getToken(), currentPage),
                new BaseObserver(mIMySupplyView) {

                    @Override
                    public void onSuccess(ResultEntity resultEntity) {
                        List data = resultEntity.getData();
                        // Page 1 either shows the empty state or replaces the list. Any later page
                        // is appended as returned, even when it is empty.
                        if (currentPage == 1) {
                            if (ValidationUtil.isEmpty(data)) {
                                mIMySupplyView.showNoData();
                            } else {
                                mIMySupplyView.loadData(data);
                            }
                        } else {
                            mIMySupplyView.loadMoreData(data);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MySupplyPresenter.class, "获取我对接的列表:error" + msg);
                    }
                });
    }

    /**
     * @Description: 重新对接
     */
    public void recooperateHand(String resourceId, String resOperateId) {
        // Both ids are sent. The success callback fires only when the data list is non-empty, so
        // an empty success stays silent.
        request(mResourceApi.cooperateResource(getToken(),resourceId, resOperateId),
                new BaseObserver<ResultEntity<String>>(mIMySupplyView) {

                    @Override
                    public void onSuccess(ResultEntity<String> resultEntity) {
                        if (!ValidationUtil.isEmpty(resultEntity.getData())) {
                            mIMySupplyView.reacceptCooperateSuccessful();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MySupplyPresenter.class, " 重新对接:error" + msg);
                    }
                });
    }

    /**
     * @Description: 放弃邀约
     */
    public void abandonInvite(InviteAbandonVO inviteAbandonVO) {
        request(mResourceApi.abandonInvite(getToken(), inviteAbandonVO),
                new BaseObserver<ResultEntity<String>>(mIMySupplyView) {

                    @Override
                    public void onSuccess(ResultEntity<String> resultEntity) {
                        // Same view callback as abandonHand below.
                        mIMySupplyView.abandonSuccessful();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MySupplyPresenter.class, "放弃邀约对接:error" + msg);
                    }
                });
    }

    /**
     * @Description: 放弃对接
     */
    public void abandonHand(AbandonHandVO abandonHandVO) {
        request(mResourceApi.abandonHand(getToken(), abandonHandVO),
                new BaseObserver<ResultEntity<String>>(mIMySupplyView) {

                    @Override
                    public void onSuccess(ResultEntity<String> resultEntity) {
                        mIMySupplyView.abandonSuccessful();
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MySupplyPresenter.class, "放弃对接:error" + msg);
                    }
                });
    }

    public void acceptInvite(String resOperateId) {
        Map<String, String> params = new HashMap<>();
        params.put("resOperateId", resOperateId);

        // Uses the same acceptHand endpoint and single-key "resOperateId" map as the handshake
        // screen. Here the reply is read as strings, and the presenter only checks that something
        // came back.
        request(mResourceApi.acceptHand(getToken(), params),
                new BaseObserver<ResultEntity<String>>(mIMySupplyView) {

                    @Override
                    public void onSuccess(ResultEntity<String> resultEntity) {
                        if (!ValidationUtil.isEmpty(resultEntity.getData())) {
                            mIMySupplyView.acceptInviteSuccessful();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        LogUtils.e(MySupplyPresenter.class, " 接受邀约:error" + msg);
                    }
                });
    }
}
