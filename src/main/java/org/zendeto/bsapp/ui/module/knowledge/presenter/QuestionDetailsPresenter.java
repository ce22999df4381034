/*
 * Backs a question detail screen with two separate requests. One records a "问答" browsing entry for
 * a question id, and both of its callbacks do nothing. The other fetches the question by id and
 * shows the first returned IssueEntity. The two share no state and can be called in either order.
 */
package org.zendeto.bsapp.ui.module.knowledge.presenter;

import java.util.List;

import org.zendeto.bsapp.api.KnowledgeApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.knowledge.IssueEntity;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.knowledge.view.IQuestionDetailsView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.zendeto.bsapp.vo.knowledge.AddKnowledgeRecordVO;

/**
 * Connects the inherited request helper to an IQuestionDetailsView.
 */
public class QuestionDetailsPresenter extends BasePresenter {
    private KnowledgeApi mKnowledgeApi;

    private IQuestionDetailsView mIQuestionDetailsView;

    public QuestionDetailsPresenter(IQuestionDetailsView iQuestionDetailsView) {
        super(iQuestionDetailsView);
        mKnowledgeApi = RetrofitHelper.create(KnowledgeApi.class);
        this.mIQuestionDetailsView = iQuestionDetailsView;
    }

    /**
     * 添加问答浏览记录
     */
    public void addHistory(String id) {
        // This observer is built with mIBaseView from BasePresenter and the flag false, unlike
        // getDetails, which passes the view alone.
        request(mKnowledgeApi.addRecord(getToken(),new AddKnowledgeRecordVO(id,"问答")),new BaseObserver(mIBaseView,false) {
            // Success and failure are both ignored, so recording a view never changes the screen.
            @Override
            public void onSuccess(ResultEntity entity) {
            }
            @Override
            public void onError(String errorMsg) {
            }
        });
    }

    public void getDetails(String id) {
        request(mKnowledgeApi.getQuestionDetail(getToken(),id),new BaseObserver(mIQuestionDetailsView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<IssueEntity> data = result.getData();
                // Only the first entity is shown; an empty response leaves the screen unchanged,
                // and failures are only logged.
                if (!ValidationUtil.isEmpty(data)) {
                    mIQuestionDetailsView.setDetails(data.get(0));
                }
            }

            @Override
            public void onError(String errorMsg) {
                LogUtils.e(QuestionDetailsPresenter.class, "获取问题详情 error" + errorMsg);
            }
        });
    }
}
