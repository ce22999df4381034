/*
 * Loads one page of answers for a question and routes it to the view. Page 1 is treated as the
 * first page: it also publishes the total answer count and chooses between the empty state and a
 * fresh list, while later pages are appended.
 */
package org.zendeto.bsapp.ui.module.knowledge.presenter;

import java.util.List;

import org.zendeto.bsapp.api.KnowledgeApi;
import org.zendeto.bsapp.entity.common.ResultEntity;
import org.zendeto.bsapp.entity.knowledge.AnswerEntity;
import org.zendeto.bsapp.eventbus.knowledge.UpdateAnswerNumberEvent;
import org.zendeto.bsapp.network.BaseObserver;
import org.zendeto.bsapp.network.RetrofitHelper;
import org.zendeto.bsapp.ui.module.base.presenter.BasePresenter;
import org.zendeto.bsapp.ui.module.base.view.ILoadDataView;
import org.zendeto.bsapp.util.LogUtils;
import org.zendeto.bsapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述:回答列表列表
 * 
 */
public class AnswerListPresenter extends BasePresenter {
	
	private KnowledgeApi mKnowledgeApi;
	private ILoadDataView<List<AnswerEntity>> mILoadDataView;
	
	public AnswerListPresenter(ILoadDataView<List<AnswerEntity>> iLoadDataView) {
		super(iLoadDataView);
		this.mILoadDataView = iLoadDataView;
		mKnowledgeApi = RetrofitHelper.create(KnowledgeApi.class);
	}
	
	public void getIssueAnswers(String issueId, int currentPage) {
		request(
				mKnowledgeApi.getIssueAnswers(getToken(), issueId, currentPage),
				new BaseObserver(mILoadDataView) {
				
					@Override
					public void onSuccess(ResultEntity result) {
						List<AnswerEntity> data = result.getData();
						// On page 1 the total row count is posted as an UpdateAnswerNumberEvent,
						// so subscribers showing the answer count update with each first-page
						// load.
						if (currentPage == 1) {
							EventBus.getDefault().post(
									new UpdateAnswerNumberEvent(result.getQueryPage()
											.getTotalRows()));
							if (ValidationUtil.isEmpty(data)) {
								mILoadDataView.showNoData();
							} else {
								mILoadDataView.loadData(data);
							}
						} else {
							// Later pages go to loadMoreData even when empty, without the
							// empty-state check.
							mILoadDataView.loadMoreData(data);
						}
					}
				
					@Override
					public void onError(String message) {
						// Errors are only logged; the view gets no callback from here.
						LogUtils.e(AnswerListPresenter.class, "回答列表:error" + message);
					}
				});
	}
}
