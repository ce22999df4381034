/*
 * Loads one page of letter records and hands it to the list view. A flag picks between the letters
 * the user sent and the letters the user received. The page number decides where the result goes:
 * on page 1 it goes to loadData, or to showNoData when empty, and any later page goes to
 * loadMoreData. Errors are only logged here.
 */
package org.zendeto.bsapp.ui.module.mine.presenter;

import java.util.List;

import org.zendeto.bsapp.api.DiscoveryApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.mine.view.ILetterRecordListView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 引荐函、感谢函、拜访函的历史记录：我发出的记录或我收到的信
 */
public class LetterRecordListPresenter extends BasePresenter {

    private ILetterRecordListView mILetterRecordListView;
    /**
     * A Retrofit service built once per presenter and shared by both record endpoints.
     */
    private final DiscoveryApi mDiscoveryApi;

    public LetterRecordListPresenter(ILetterRecordListView iLetterRecordListView) {
        super(iLetterRecordListView);
        mILetterRecordListView = iLetterRecordListView;
        mDiscoveryApi = RetrofitHelper.create(DiscoveryApi.class);
    }

    /**
     * 获取函件列表
     *
     * @param letterType     RECOMMEND_LETTER、THANK_LETTER、INTERVIEW等
     * @param isMineReceived true为我收到的信，false为我的历史记录
     */
    public void getLetterRecordList(int currentPage, String letterType, String groupId, boolean isMineReceived) {
        // Both endpoints take the same token, page, letter type and group id; only isMineReceived
        // chooses which one is called.
        request(isMineReceived
                        ? mDiscoveryApi.getMineReceivedLetterList(getToken(), currentPage, letterType, groupId)
                        : mDiscoveryApi.getLetterRecordList(getToken(), currentPage, letterType, groupId),
                new BaseObserver(mILetterRecordListView) {
                    @Override
                    public void onSuccess(ResultEntity result) {
                        List data = result.getData();
                        if (currentPage == 1) {
                            if (ValidationUtil.isEmpty(data)) {
                                mILetterRecordListView.showNoData();
                            } else {
                                mILetterRecordListView.loadData(data);
                            }
                        } else {
                            // Later pages are passed on as returned, empty or not, without the
                            // empty check used for page 1.
                            mILetterRecordListView.loadMoreData(data);
                        }
                    }

                    @Override
                    public void onError(String error) {
                        LogUtils.e(LetterRecordListPresenter.class, "获取函件记录列表:error" + error);
                    }
                });
    }
}
