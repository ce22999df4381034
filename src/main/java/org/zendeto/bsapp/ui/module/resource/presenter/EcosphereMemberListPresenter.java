/*
 * Fetches one page of a group's member ranking for a given type and hands it to a generic
 * ILoadDataView. Page 1 is handled as a fresh load, later pages are appended, and failures are
 * only logged.
 */
package org.zendeto.bsapp.ui.module.resource.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.discovery.ResGroupMemberEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * @description 生态众成员排行榜列表控制器
 */

public class EcosphereMemberListPresenter extends BasePresenter {

    private ILoadDataView<List<ResGroupMemberEntity>> mListILoadDataView;
    private final DiscoveryApi mDiscoveryApi;

    public EcosphereMemberListPresenter(ILoadDataView<List<ResGroupMemberEntity>> listILoadDataView) {
        super(listILoadDataView);
        mListILoadDataView= listILoadDataView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    /**
     * 获取成员排行榜列表
     */
    public void getMemberRankList(String groupId, String type, final int currentPager) {
        request(mDiscoveryApi.getEcosphereMemberList(getToken(), groupId, type, currentPager),
                new BaseObserver(mListILoadDataView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List<ResGroupMemberEntity> resGroupMemberList = result.getData();
                        // On page 1, an empty result triggers showNoData and is still passed to
                        // loadData, so the view receives both calls. Later pages go straight to
                        // loadMoreData whatever their size.
                        if (currentPager == 1) {
                            if (ValidationUtil.isEmpty(resGroupMemberList)) {
                                mListILoadDataView.showNoData();
                            }
                            mListILoadDataView.loadData(resGroupMemberList);
                        } else {
                            mListILoadDataView.loadMoreData(resGroupMemberList);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(EcosphereMemberListPresenter.class, "共享成员" + ":error" + error);
                    }
                });
    }
}
