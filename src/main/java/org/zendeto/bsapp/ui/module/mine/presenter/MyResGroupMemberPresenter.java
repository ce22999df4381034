/*
 * Presenter for the member ranking screen. It loads one page at a time of member ranks for a group
 * and time range, and it also fetches the code values used as rank types. Both requests go through
 * BasePresenter.request. Results go to IResGroupMemberView, and errors are only logged.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.IResGroupMemberView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class MyResGroupMemberPresenter extends BasePresenter {

    private IResGroupMemberView mILoadDataView;

    private final DiscoveryApi mDiscoveryApi;

    public MyResGroupMemberPresenter(IResGroupMemberView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);

    }

    /**
     * The time bounds and groupId are sent as given. currentPage is 1-based and decides below
     * whether the result replaces the list or is appended to it.
     */
    public void getMemberRankList(String startTime, String endTime, String groupId, final int
            currentPage) {
        request(mDiscoveryApi.getMemberRank
                (getToken(), startTime, endTime, groupId,currentPage), new BaseObserver
                (mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List dataList = resultEntity.getData();

                // On page 1 with an empty list, showNoData runs first and then loadData still runs
                // with that empty list, so the view sees both calls.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(dataList)) {
                        mILoadDataView.showNoData();
                    }
                        mILoadDataView.loadData(dataList);

                } else {

                    // Later pages are appended even when they are empty.
                    mILoadDataView.loadMoreData(dataList);
                }
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MyResGroupMemberPresenter.class, "获取成员排行榜:error" + error);
            }
        });
    }

    /**
     * Fetches the values for one code and gives them to the view as rank types. An empty result
     * returns early, so the view keeps its previous rank types.
     */
    public void getCodeValue(final String code) {
        request(mCommonApi.getCodeValue(getToken(), code), new BaseObserver(mILoadDataView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<String> data = (List<String>) resultEntity.getData();
                if (ValidationUtil.isEmpty(data)) {
                    return;
                }
                mILoadDataView.setRankType(data);
            }

            @Override
            public void onError(String error) {
                LogUtils.e(MyResGroupMemberPresenter.class,  "获取编码值error：" + error);
            }
        });
    }
}
