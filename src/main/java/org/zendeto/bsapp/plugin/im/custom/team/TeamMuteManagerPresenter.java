/*
 * Requests one page of a team's members from the IM API, using the session token. It delivers page
 * 1 through loadData and later pages through loadMoreData.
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

public class TeamMuteManagerPresenter extends BasePresenter {

    private final IMApi mImApi;
    private ILoadDataView mILoadDataView;

    public TeamMuteManagerPresenter(ILoadDataView iLoadDataView) {
        super(iLoadDataView);
        mILoadDataView = iLoadDataView;
        mImApi = RetrofitHelper.create(IMApi.class);
    }

    public void getTeamMember(String teamId, int currentPage) {
        request(mImApi.getTeamMember(getToken(), teamId, currentPage),
                new BaseObserver(mILoadDataView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List teamMembers = result.getData();
                        if (currentPage == 1) {
                            // loadData runs even when page 1 is empty, and showNoData then
                            // follows, so the view gets both calls.
                            mILoadDataView.loadData(teamMembers);
                            if (ValidationUtil.isEmpty(teamMembers)) {
                                mILoadDataView.showNoData();
                            }
                        } else {
                            // Later pages are appended even when empty, which leaves it to the
                            // view to detect the end of paging.
                            mILoadDataView.loadMoreData(teamMembers);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        // Failures are only logged, and this observer does not notify the view.
                        LogUtils.e(TeamMuteManagerPresenter.class, "获取群成员:error" + msg);
                    }
                });
    }
}
