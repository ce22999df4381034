/*
 * Loads, page by page, the questions the current user has answered, using the inherited token and
 * user id, and passes them to a list view. Page 1 either fills the list or shows the empty state,
 * and later pages are appended; failures are only logged.
 */
package org.zendeto.bsapp.ui.module.knowledge.presenter;

import java.util.List;

import org.zendeto.bsapp.api.KnowledgeApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.knowledge.MineAnswerQuestionEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;

/**
 * 描述: 我回答的问题列表逻辑
 */
public class MineAnswerQuestionListPresenter extends BasePresenter {

    private KnowledgeApi mKnowledgeApi;
    private ILoadDataView<List<MineAnswerQuestionEntity>> mListILoadDataView;
    public MineAnswerQuestionListPresenter(ILoadDataView<List<MineAnswerQuestionEntity>> listILoadDataView) {
        super(listILoadDataView);
        this.mListILoadDataView = listILoadDataView;
        mKnowledgeApi = RetrofitHelper.create(KnowledgeApi.class);
    }

    public void getMineAnswerQuestion(int page) {
        // The callback captures page to decide between replacing and appending.
        request(mKnowledgeApi.getAnswerQuestionList(getToken(), getUserId(), page),new BaseObserver(mListILoadDataView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<MineAnswerQuestionEntity> data = result.getData();
                if (page == 1) {
                    // Unlike the JSON-string presenters, an empty first page only calls showNoData
                    // and never calls loadData.
                    if (ValidationUtil.isEmpty(data)) {
                        mListILoadDataView.showNoData();
                    } else {
                        mListILoadDataView.loadData(data);
                    }
                } else {
                    // Later pages forward the data exactly as received, whether empty or null.
                    mListILoadDataView.loadMoreData(data);
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(MineAnswerQuestionListPresenter.class, "我回答的问题列表:error" + errorMsg);
            }
        });
    }
}
