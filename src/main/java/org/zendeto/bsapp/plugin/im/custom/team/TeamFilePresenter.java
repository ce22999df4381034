/*
 * Fetches one page of a team's files from the IM API, using the session token, and passes the
 * result to the load-data view. The first page either fills the list or shows the empty state, and
 * later pages are appended.
 */
package org.zendeto.bsapp.plugin.im.custom.team;

import java.util.List;

import org.zendeto.bsapp.api.IMApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

public class TeamFilePresenter extends BasePresenter {

    private final IMApi mImApi;
    private ILoadDataView mILoadDataView;

    public TeamFilePresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        // The Retrofit API proxy is created once per presenter and reused for every page request.
        mImApi = RetrofitHelper.create(IMApi.class);
    }

    public void getTeamFile(String teamId, int currentPage, String fileName) {
        request(mImApi.getTeamFile(getToken(), teamId, fileName, currentPage),
                new BaseObserver(mILoadDataView, BaseObserver.STATUS_NORMAL) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List userList = result.getData();
                        // Page 1 with an empty result calls showNoData instead of loadData. Page 2
                        // or later goes to loadMoreData even when empty, so the view must detect
                        // the end of the data.
                        if (currentPage == 1) {
                            if (!ValidationUtil.isEmpty(userList)) {
                                mILoadDataView.loadData(userList);
                            } else {
                                mILoadDataView.showNoData();
                            }
                        } else {
                            mILoadDataView.loadMoreData(userList);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Failures are only logged here, so this observer sends no error callback
                        // to the view.
                        LogUtils.e(TeamFilePresenter.class, "获取群组文件:error" + msg);
                    }
                });
    }
}
